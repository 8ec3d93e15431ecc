/*
 * Opens a dialog from a caller-supplied layout to pick either a date or a time, then lets the
 * caller read the picked value and close the dialog. The hora argument selects the mode: null sets
 * up the date picker and its long-form date label, otherwise the time picker in 24-hour form.
 * abreTelaDataHoraParaEscolha must run first. After that, getData is usable only in date mode,
 * getHora only in time mode, and fechaTela only once the dialog exists.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import util.DataHora;

public class DataHoraTelaGenerica{
	private Context context;
	private int idLayout;
	private ViewGroup root;
	private String data;
	private String hora;
	private AlertDialog dialog;
	private TimePicker timePicker;
	private DatePicker datePicker;
	private TextView tvDataPorExtenso;

	public DataHoraTelaGenerica(Context context, ViewGroup root, int idLayout, String data, String hora){
		this.context = context;
		this.root = root;
		this.idLayout = idLayout;
		this.data = data;
		this.hora = hora;
	}

	/**
	 * When root is not null, LayoutInflater attaches the inflated layout to it and returns root,
	 * so root is what the dialog shows and what is returned.
	 */
	public View abreTelaDataHoraParaEscolha(){
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(idLayout, root);
		open(layout);
		return layout;
	}

	private void open(View layout){
		DatePicker.OnDateChangedListener datePickerOnDateChange = new DatePicker.OnDateChangedListener(){
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth){
				// DatePicker months count from 0, hence the +1 before building the d/M/yyyy text
				// that refreshes the long-form label.
				tvDataPorExtenso.setText(DataHora.getMesPorExtenso(DataHora.formataDataToDate(dayOfMonth + "/" + Integer.toString(monthOfYear + 1) + "/" + year), 0, "EEEE, d 'de' MMMM 'de' yyyy"));
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		dialog = builder.create();
		dialog.show();

		Date date = new Date();
		Calendar calendar = Calendar.getInstance();

		// Essa regra verifica se a hora eh nula, se for data passara como parametro dd/mm/aaaa
		// senao sera passado a data no formato dd/mm/aaaa hora
		if (hora == null){
			// data is expected as dd/MM/yyyy; the current time is appended only so that the
			// date-time parser accepts it.
			date = DataHora.formataDataHoraToDate(data + " " + DataHora.getHora());
			calendar.setTime(date);
			datePicker = (DatePicker)layout.findViewById(R.id.dpDataDialogTela);
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), datePickerOnDateChange);

			tvDataPorExtenso = (TextView)layout.findViewById(R.id.tvDataPorExtensoDataDialogTela);
			tvDataPorExtenso.setText(DataHora.getMesPorExtenso(date, 0, "EEEE, d 'de' MMMM 'de' yyyy"));

		}
		else{
			// Today's date plus hora and ":00" seconds is parsed, so hora is expected as HH:mm.
			date = DataHora.formataDataHoraToDate(DataHora.getData() + " " + hora + ":00");
			calendar.setTime(date);
			timePicker = (TimePicker)layout.findViewById(R.id.tpHoraDialogTela);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			timePicker.setIs24HourView(true);
		}
	}

	/**
	 * Only valid after opening in time mode, when timePicker is set. Hours and minutes are
	 * zero-padded: 9 and 5 give "09:05".
	 */
	public String getHora(){
		String hora = String.valueOf(timePicker.getCurrentHour());
		String minutos = String.valueOf(timePicker.getCurrentMinute());

		if (Integer.parseInt(minutos) < 10){
			minutos = "0" + minutos;
		}
		// Zero-padded like the rest of the app ("09:05"), so "dd/MM/yyyy HH:mm:ss" keeps its fixed
		// positions for the SUBSTR ordering and date-range filters of the visit lists.
		if (Integer.parseInt(hora) < 10){
			hora = "0" + hora;
		}
		return hora + ":" + minutos;
	}

	/**
	 * Builds an unpadded day/month/year string and round-trips it through the formatter to pad it:
	 * day 5 and month index 2 give "5/3/" plus the year, returned as "05/03/" plus the year.
	 * Returns null if parsing fails.
	 */
	public String getData(){
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String data = String.valueOf(datePicker.getDayOfMonth()) + "/" + String.valueOf(datePicker.getMonth() + 1) + "/" + String.valueOf(datePicker.getYear());
		try{
			Date d = df.parse(data);
			data = df.format(d);
		}
		catch (ParseException e){
			e.printStackTrace();
			data = null;
		}
		return data;
	}

	public void fechaTela(){
		// Needs the dialog created by abreTelaDataHoraParaEscolha.
		dialog.dismiss();
	}
}
