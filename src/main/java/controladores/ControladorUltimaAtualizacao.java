/*
 * Keeps a log of synchronisation moments in the ULTIMA_ATUALIZACAO table and shows the latest one
 * in an activity's title bar. insertUltimaAtualizacao appends a row, and when it must carry the
 * data-loading flag forward it first reads the newest row. getUltimaAtualizacao returns that
 * newest row. exibeDataTitleBar takes the date from App.ultimaAtualizacao rather than from the
 * table, and it also wires the title bar's calculator button.
 */
package controladores;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;

import dataBaseUtil.DBHelper;

import entidades.UltimaAtualizacao;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import util.AlertDialogUtil;
import util.DataHora;

public class ControladorUltimaAtualizacao {
	
	/**
	 * Appends a row stamped with the current date and time and the highest LOGMOBILEID from
	 * ControladorLogMobile. When carregandoDados is true the flag is written as "NAO". Otherwise
	 * the flag is copied from the newest existing row, which must exist, because
	 * getUltimaAtualizacao returns null on an empty table.
	 */
	public static void insertUltimaAtualizacao(Context context, SQLiteDatabase db, Boolean carregandoDados) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, NumberFormatException, EnderecoInvalidoException{
		ContentValues values = new ContentValues();
			values.put("DATAHORA", DataHora.getData() + " " + DataHora.getHora());
			values.put("LOGMOBILEID", ControladorLogMobile.getMaxLogMobileId(context));
			if(carregandoDados)
				values.put("BO_NECESSITA_CARREGAR_DADOS", "NAO");
			else
				values.put("BO_NECESSITA_CARREGAR_DADOS", ControladorUltimaAtualizacao.getUltimaAtualizacao(context).getBoNecessitaCarregarDados());
					
		db.insert("ULTIMA_ATUALIZACAO", null, values);
	}
	
	public static UltimaAtualizacao getUltimaAtualizacao(Context context){
		Cursor res = null;
		UltimaAtualizacao ultimaAtualizacao = new UltimaAtualizacao();
		try {
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			String[] colunas = {"ULTIMAATUALIZACAOID", "DATAHORA", "LOGMOBILEID", "BO_NECESSITA_CARREGAR_DADOS"};
			// Rows are sorted ascending by ULTIMAATUALIZACAOID, so moveToLast lands on the row
			// with the highest id.
			res = db.query(true, "ULTIMA_ATUALIZACAO", colunas, null, null, null, null, "ULTIMAATUALIZACAOID", null);
			
			if(res.moveToLast()){
				ultimaAtualizacao.setUltimaAtualizacaoId(res.getInt(res.getColumnIndex("ULTIMAATUALIZACAOID")));
				ultimaAtualizacao.setDataHora(DataHora.formataDataHoraToDate(res.getString(res.getColumnIndex("DATAHORA"))));
				ultimaAtualizacao.setLogMobileId(res.getInt(res.getColumnIndex("LOGMOBILEID")));
				ultimaAtualizacao.setBoNecessitaCarregarDados(res.getString(res.getColumnIndex("BO_NECESSITA_CARREGAR_DADOS")));
			}
			else{
				// An empty table yields null, the same result as any exception below, and the
				// finally block still closes the cursor.
				return null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally{
			if(res != null)
				res.close();
		}
		return ultimaAtualizacao;
	}
	
	/**
	 * Requires App.ultimaAtualizacao to be set. When exibeDataDadoHistorico is true it also
	 * requires PedidoActivity.pedidoVenda and its client. The window must contain the title bar
	 * views looked up by id here.
	 */
	public static void exibeDataTitleBar(final Context context, Window view, Boolean exibeDataDadoHistorico){
		TextView tvTituloDataUltimaAtualizacao = (TextView) view.findViewById(R.id.tvTituloDataUltimaAtualizacaoTitleBar);
		TextView tvDataUltimaAtualizacao = (TextView) view.findViewById(R.id.tvDataUltimaAtualizacaoTitleBar);
		ImageButton btnChamaCalculadora = (ImageButton) view.findViewById(R.id.btnChamaCalculadora);
		
		tvTituloDataUltimaAtualizacao.setVisibility(View.VISIBLE);
		tvDataUltimaAtualizacao.setVisibility(View.VISIBLE);
		
		// This date uses a two-digit year with the time, while the history date below uses a
		// four-digit year without time. "Nunca" is passed as the alternative text.
		tvDataUltimaAtualizacao.setText(DataHora.formataDataHoraToStringRetorno(App.ultimaAtualizacao.getDataHora(), "dd/MM/yy HH:mm", "Nunca"));
		
		if(exibeDataDadoHistorico){
			TextView tvTituloDataDadoHistorico = (TextView) view.findViewById(R.id.tvTituloDataDadosHitoricosTitleBar);
			TextView tvDataDadoHistorico = (TextView) view.findViewById(R.id.tvDataDadosHitoricosTitleBar);
			tvTituloDataDadoHistorico.setVisibility(View.VISIBLE);
			tvDataDadoHistorico.setVisibility(View.VISIBLE);
			
			tvDataDadoHistorico.setText(DataHora.formataDataHoraToStringRetorno(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), "dd/MM/yyyy", "Nunca"));
		}
		
		btnChamaCalculadora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The same intent is reused for both attempts, with only its component replaced.
				// startActivity throws when the named activity is not installed, which moves
				// control on to the next option.
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				try { //PACOTE DA CALCULADORA PARA DISPOSITIVOS GENÉRICOS
					intent.setComponent(new ComponentName("com.android.calculator2","com.android.calculator2.Calculator"));
					context.startActivity(intent);
				} catch (Exception e) {
					try { //PACOTE DA CALCULADORA PARA DISPOSITIVOS SAMSUNG
						intent.setComponent(new ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator"));
						context.startActivity(intent);
					} catch (Exception e1) {
						AlertDialogUtil alert = new AlertDialogUtil(context, "Calculadora não localizada!");
						alert.show();
					}
				}
			}
		});
	}
}
