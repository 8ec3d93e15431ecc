package br.com.norbedor.android.os;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.norbedor.android.R;

import controladores.ControladorProduto;

import entidades.PedidoVendaItemServ;
import entidades.Produto;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.AlertDialogUtil;

/**
 * Fragmento que contem de dados referente ao Item da OS
 */
public class OSItemFragment extends Fragment {
	private PedidoVendaItemServ pedidoVendaItemServ;
	
	private TextView tvNomeServico;
	private TextView tvQuantidade;
	private EditText edtVlUnitario;
	private TextView tvVlTotal;
	private EditText edtAddDescricao;
	private TextView tvTotal;
	private TextView tvServicoAtual;
	private ImageButton btnVerDescricao;

	private static SimpleDateFormat sdfIn;
	private static SimpleDateFormat sdfOut;
	private EditText edtHrFim;
	private EditText edtHrInicio;
	private Calendar dtInicio;
	private Calendar dtFim;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
							 Bundle savedInstanceState) {
		// Recupera nosso layout através do layout inflater
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.form_os_item, container, false);
		
		// Pans the window instead of resizing it when the keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		// recuperar o OSItem selecionado
		this.pedidoVendaItemServ = (PedidoVendaItemServ) this.getArguments().getSerializable("OSItem");
		
		// recupera produto para descobrir o nome
		Produto p = ControladorProduto.getProdutoPorID(getActivity(), this.pedidoVendaItemServ.getProdutoid());
		
		// The formatters are static and shared by all instances. sdfIn matches the stored item
		// strings; sdfOut drops seconds for display.
		if (sdfIn == null || sdfOut == null) {
			sdfIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdfOut = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		}
		
		// recuperar os elementos referente a parte de OSItem
		this.tvNomeServico = (TextView) rootView.findViewById(R.id.tvNomeServico);
		this.tvQuantidade = (TextView) rootView.findViewById(R.id.tvQuantidade);
		this.edtVlUnitario = (EditText) rootView.findViewById(R.id.edtVlUnitario);
		this.tvVlTotal = (TextView) rootView.findViewById(R.id.tvVlTotal);
		this.edtHrInicio = (EditText) rootView.findViewById(R.id.edtHrInicio);
		this.edtHrFim = (EditText) rootView.findViewById(R.id.edtHrFim);
		this.tvTotal = (TextView) rootView.findViewById(R.id.tvTotal);
		this.edtAddDescricao = (EditText) rootView.findViewById(R.id.edtAddDescricao);
		this.tvServicoAtual = (TextView) rootView.findViewById(R.id.tvServicoAtual);
		this.tvServicoAtual.setText("Serviço " + this.getArguments().getInt("position") + " de " + this.getArguments().getInt("total"));

		this.btnVerDescricao = (ImageButton) rootView.findViewById(R.id.btnVerDescricao);
		this.btnVerDescricao.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Without a service description the button does nothing.
						if (pedidoVendaItemServ.getDsServPedidovendaItemserv() != null) {
							AlertDialogUtil alert = new AlertDialogUtil(getActivity(), pedidoVendaItemServ.getDsServPedidovendaItemserv());
							alert.show();
						}
					}
				}
				);

		// se já tiver hora inicial cadastrada, recupera em dtInicio
		if (this.pedidoVendaItemServ.getDtHrInicialPedvendaitserv() != null &&
				!this.pedidoVendaItemServ.getDtHrInicialPedvendaitserv().equals("")) { 
			// Reuses an existing Calendar so a picked value is kept.
			this.dtInicio = (this.dtInicio == null) ? Calendar.getInstance() : this.dtInicio;
			try {
				this.dtInicio.setTime(this.sdfIn.parse(this.pedidoVendaItemServ.getDtHrInicialPedvendaitserv()));
			} catch (ParseException e) {
				// On a parse failure a newly created Calendar keeps the current time.
				e.printStackTrace();
			}
		}

		// se já tiver hora final cadastrada, recupera em dtFim
		if (this.pedidoVendaItemServ.getDtHrFinalPedvendaitserv() != null &&
				!this.pedidoVendaItemServ.getDtHrFinalPedvendaitserv().equals("")) { 
			this.dtFim = (this.dtFim == null) ? Calendar.getInstance() : this.dtFim;
			try {
				this.dtFim.setTime(this.sdfIn.parse(this.pedidoVendaItemServ.getDtHrFinalPedvendaitserv()));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// popular elementos com seus respectivos valores
		this.tvNomeServico.setText(p.getNomeProduto());
		this.tvQuantidade.setText(this.pedidoVendaItemServ.getQtPedidovendaItemserv() +"");
		// Two decimals in the default locale, e.g. 12.5 shows as 12,50 in a Brazilian locale.
		this.edtVlUnitario.setText(String.format("%.2f", this.pedidoVendaItemServ.getVlUnitPedidovendaItemserv()));
		this.edtVlUnitario.setOnKeyListener(this.vlUnitarioKeyListener);
		this.tvVlTotal.setText(this.pedidoVendaItemServ.getVlTotalPedidovendaItemserv() +"");
		this.edtAddDescricao.setText(this.pedidoVendaItemServ.getDescricaoAdicional());
		
		
		// Atualiza data/hora de inicio e fim
		this.updateDateTimeFields(false);
		
		
		// Relies on updateDateTimeFields having filled both fields from the parsed dates.
		if (this.edtHrInicio.getText().toString().equals("") && 
			this.edtHrFim.getText().toString().equals("")) {
			// se data inicia e fim estiver vazias, tipo NÃO É SERVIÇO de tempo, 
			// sendo assim, deve habilitar vlUnitario para que possa fazer a edição
			this.edtVlUnitario.setEnabled(true);
		} else {
			// se for serviços de tempo, não tera opção de edição do valor
			this.edtVlUnitario.setEnabled(false);
		}
		
		
		// Time fields are editable only while the unit price equals the original one. A changed
		// price means the item was priced by hand.
		if (this.pedidoVendaItemServ.getVlUnitPedidovendaItemserv().equals(
				this.pedidoVendaItemServ.getVlUnitPedidovendaItemservOriginal())) {
			// se VlUnitario for diferente original desativa a edição de tempo (data/hora), então
			// somente se VlUnitario for igual original deve ter a edição de hora liberada
			this.edtHrInicio.setEnabled(true);
			this.edtHrFim.setEnabled(true);
		} else {
			// deve desativar edição de data/hora informada
			this.edtHrInicio.setEnabled(false);
			this.edtHrFim.setEnabled(false);
		}
		
		// seta nossos evento ON CLICK do campo data e hora
		this.edtHrInicio.setOnClickListener(this.dtHrInicioClickListener);
		this.edtHrFim.setOnClickListener(this.dtHrFimClickListener);
		
		// adiciona notificador para capturar o texto inserido na descrição adicional
		this.edtAddDescricao.addTextChangedListener(this.edtAddDescricaoWatcher);
		
		// Must come after the enable calls above so a read-only item ends with description and
		// time fields disabled.
		if (!this.getArguments().getBoolean("enabled")) {
			this.edtAddDescricao.setEnabled(false);
			this.edtHrFim.setEnabled(false);
			this.edtHrInicio.setEnabled(false);
		}
		
		return rootView;
	}

	/**
	 * abre um Date Picker Dialog para definir a data informada
	 * @param data - data que será utilizada pala definição inicial da data
	 * @param callback - elemento que será responsavel pela callback dessa data escolhida 
	 */
	private void openDateTimePicker(Calendar data, DatePickerDialog.OnDateSetListener callback) {
		// With no date yet, the picker starts at today. The caller's field is not assigned here.
		if (data == null) {
			data = Calendar.getInstance();
		}
		// abre uma caixa de mensagem do Android para escolher a data
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, callback, 
													data.get(Calendar.YEAR), data.get(Calendar.MONTH), 
													data.get(Calendar.DAY_OF_MONTH));
		dpd.show();
	}

	/**
	 * abre um Time Pick Dialog para definir a hora informada
	 * @param data - hora que será utilizada como inicial para a definição
	 * @param callback - elemento que será responsavel pela callback da hora 
	 */
	private void openTimePicker(Calendar data, TimePickerDialog.OnTimeSetListener callback) {
		// With no time yet, the picker starts at the current time in 24-hour mode.
		if (data == null) {
			data = Calendar.getInstance();
		}
		
		// abre caixa do picker de hora do Android
		TimePickerDialog tpd = new TimePickerDialog(getActivity(), TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, callback, 
													data.get(Calendar.HOUR_OF_DAY), data.get(Calendar.MINUTE), 
													true);
		tpd.show();
	}

	/**
	 * Atualiza o preenchimento do periodo de data inicio e fim
	 */
	private void updateDateTimeFields(boolean showLog) {
		long totalTime = 0;
		long hour = 0;
		long minutes = 0;
		double quantidade = 0d;
		double valorTotal = 0d;
		
		if (this.dtFim != null && this.dtInicio != null) {
			// Whole minutes between start and end; quantidade is that span in hours. Example:
			// 09:00 to 10:30 gives 90 minutes, quantidade 1.5, shown as 01:30.
			totalTime = (this.dtFim.getTime().getTime() - this.dtInicio.getTime().getTime()) / (60 * 1000);
			quantidade = totalTime / 60d;
		} else {
			// Without both dates the stored quantity is kept.
			Double qtAtual = this.pedidoVendaItemServ.getQtPedidovendaItemserv();
			quantidade = (qtAtual != null) ? qtAtual : 0d;
		}
		
		// A zero or negative span shows 00:00 and leaves the item's stored dates untouched. Its
		// negative quantidade is later replaced by 1.
		if (totalTime <= 0) {
			totalTime = 0;
		} else {
			hour = totalTime / 60;
			// Remainder minutes after whole hours, e.g. 135 minutes gives 2 h 15 min.
			minutes = totalTime - (hour * 60);
			
			// Dates are written back to the item only when end is after start.
			this.pedidoVendaItemServ.setDtHrInicialPedvendaitserv(this.sdfIn.format(this.dtInicio.getTime()));
			this.pedidoVendaItemServ.setDtHrFinalPedvendaitserv(this.sdfIn.format(this.dtFim.getTime()));
		}
		
		if (this.dtInicio != null) {
			this.edtHrInicio.setText(this.sdfOut.format(this.dtInicio.getTime()));
		}
		if (this.dtFim != null) {
			this.edtHrFim.setText(this.sdfOut.format(this.dtFim.getTime()));
		}
		this.tvTotal.setText(String.format(Locale.getDefault(), "%02d:%02d", hour, minutes));

		// Recomputes quantity and total, then has the host activity, which must be an
		// EditarOSActivity, refresh its summary.
		this.atualizaQuantidadeEValorTotalDoItem(quantidade, valorTotal);
		
		((EditarOSActivity)getActivity()).atualizaResumo();
	}
	

	private View.OnClickListener dtHrInicioClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Choosing a time puts the unit price back to the original and locks price editing.
			// This happens before the picker opens, so it holds even if the picker is cancelled.
			pedidoVendaItemServ.setVlUnitPedidovendaItemserv(pedidoVendaItemServ.getVlUnitPedidovendaItemservOriginal());
			edtVlUnitario.setText(String.format("%.2f", pedidoVendaItemServ.getVlUnitPedidovendaItemserv()));
			edtVlUnitario.setEnabled(false);
			openDateTimePicker(dtInicio, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					dtInicio = (dtInicio == null) ? Calendar.getInstance() : dtInicio;
					// Only the date changes here; hour and minute keep their previous values until
					// the time picker returns.
					dtInicio.set(year, monthOfYear, dayOfMonth);
					openTimePicker(dtInicio, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							dtInicio.set(Calendar.HOUR_OF_DAY, hourOfDay);
							dtInicio.set(Calendar.MINUTE, minute);
							// Seconds are zeroed so the stored time matches the minute shown in
							// the field.
							dtInicio.set(Calendar.SECOND, 0);
							
							updateDateTimeFields(true);
						}
					});
				}
			});
		}
	};
	
	private View.OnClickListener dtHrFimClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pedidoVendaItemServ.setVlUnitPedidovendaItemserv(pedidoVendaItemServ.getVlUnitPedidovendaItemservOriginal());
			edtVlUnitario.setText(String.format("%.2f", pedidoVendaItemServ.getVlUnitPedidovendaItemserv()));
			edtVlUnitario.setEnabled(false);
			openDateTimePicker(dtFim, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					dtFim = (dtFim == null) ? Calendar.getInstance() : dtFim;
					dtFim.set(year, monthOfYear, dayOfMonth);
					openTimePicker(dtFim, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
							dtFim.set(Calendar.HOUR_OF_DAY, hourOfDay);
							dtFim.set(Calendar.MINUTE, minute);
							dtFim.set(Calendar.SECOND, 0);
							
							updateDateTimeFields(true);
						}
					});
				}
			});
		}
	};
	
	
	/**
	 * Listener referente ao campo valor unitario, quando apertar tecla
	 * tal qualquer, se tiver hora início/fim deve limpar para permitir
	 * edição do mesmo (recalcular horas)
	 */
	private View.OnKeyListener vlUnitarioKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			try {
				// Runs on every key event. If the text does not parse, the price stays as it was,
				// but the dates below are cleared anyway.
				pedidoVendaItemServ.setVlUnitPedidovendaItemserv(NumberFormat.getInstance().parse(edtVlUnitario.getText().toString()).doubleValue());
				atualizaQuantidadeEValorTotalDoItem(pedidoVendaItemServ.getQtPedidovendaItemserv(), pedidoVendaItemServ.getVlUnitPedidovendaItemserv());
				((EditarOSActivity)getActivity()).atualizaResumo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Editing the price turns the item into a non-time service: both dates are emptied and
			// time editing is locked.
			pedidoVendaItemServ.setDtHrInicialPedvendaitserv("");
			pedidoVendaItemServ.setDtHrFinalPedvendaitserv("");
			dtInicio = null;
			dtFim = null;
			
			edtHrInicio.setText("");
			edtHrFim.setText("");
			
			edtHrInicio.setEnabled(false);
			edtHrFim.setEnabled(false);
			
			// Returning false lets the EditText still receive the key.
			return false;
		}
	};
	
	/**
	 * Updates quantity and total on both the views and the item. The total always uses the unit
	 * price stored on the item.
	 */
	private void atualizaQuantidadeEValorTotalDoItem(Double quantidade, Double vlUnitario) {
		// define quantidade baseada no total de horas/minutos informados
		if (quantidade > 0d) {
			this.tvQuantidade.setText(String.format("%.2f", quantidade));
		} else {
			// Zero or negative quantity is shown and stored as 1, so the total equals the unit
			// price.
			this.tvQuantidade.setText("1,00");
			// se não tiver cadastrado a quantidade, considerar 1,00
			quantidade = 1d;
		}
		
		this.pedidoVendaItemServ.setQtPedidovendaItemserv(quantidade);
		
		// define um valor total baseado na quantidade * valor unitario
		Double vlTotal = this.pedidoVendaItemServ.getVlUnitPedidovendaItemserv() * quantidade;
		
		this.tvVlTotal.setText("R$ " + String.format("%.2f", vlTotal));
		
		this.pedidoVendaItemServ.setVlTotalPedidovendaItemserv(vlTotal);
	}

	/**
	 * TextWatcher para o campo add descricao, para que as alterações sejam comitadas
	 * assim que tem algum movimento no teclado do aparelho
	 */
	private TextWatcher edtAddDescricaoWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		
		@Override
		public void afterTextChanged(Editable s) {
			// comita para objeto OS que está sendo manipulado
			pedidoVendaItemServ.setDescricaoAdicional(edtAddDescricao.getText().toString());
		}
	};
	
}
