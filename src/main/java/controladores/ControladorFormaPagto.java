/*
 * Mirrors the FORMAPAGTO table, including its monthly interest and discount percentages, from the
 * web service. insereDados does a full load. atualizaDados applies the LogMobile entries that
 * getDadosLogMobile returns for logMobileIdOld: below 500 entries it deletes each touched row and
 * re-fetches only the ids not marked DELETE. At 500 or more it clears the table and calls
 * insereDados, and with no entries it leaves the table as it is. getFormaPagtoSelecionado reads a
 * single row back by id.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FormaPagto;
import entidades.LogMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorFormaPagto implements IControladorInsereDados,IControladorAtualizaDados {

	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, 
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {

		// Full load through the same endpoint that atualizaDados calls with an id list, here
		// ending in 0.
		String URL = ("/SevenMobileWS/resources/formapagto/listaFormaPagto/" + 0);

		// Resgata os dados do WS
		ArrayList<FormaPagto> formaPagtos = (ArrayList<FormaPagto>) 
				ControladorDados.getResultadoWS(URL, FormaPagto.class);
		
		// Insere na base de dados
		DBEstrutura.insereDados(context, formaPagtos, db);
		
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,
			int logMobileIdOld) throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException,
			EnderecoInvalidoException {
		
		// Instancia o controlador de log
		ControladorLogMobile controladorLogMobile = new ControladorLogMobile();

		// Recupera os dados do Log Mobile
		 ArrayList<LogMobile> listaLogMobile = 
				controladorLogMobile.getDadosLogMobile(context, FormaPagto.class, logMobileIdOld);
		 
		// Concatena todos os ids
	    String formaPagtoIdSeparadoPorVirgula = "";
	    
	    // Verifica quantos itens tem a serem atualizados
	    if (listaLogMobile.size() > 0 && listaLogMobile.size() < 500){
	    	
	    	// Exclui os que foram apagados e monta a string de ids
	    	for (int i = 0; i < listaLogMobile.size(); i++) {
	    		
	    		// The row is removed locally for every log entry, so both updated and deleted ids
	    		// disappear before anything is fetched. For example, id 5 logged as UPDATE is
	    		// deleted here and then re-inserted from the server response. Id 8 logged as
	    		// DELETE is deleted and never requested.
	    		int formaPagtoId = listaLogMobile.get(i).getId();
	    		
	    		// Deleta o registro se houve update ou delete do mesmo
	    		db.delete("FORMAPAGTO", 
	    				"FORMAPAGTOID=?", new String[] { "" + formaPagtoId });
	    		
	    		// Monta a string de ids para ir no where do ws
	    		if(!listaLogMobile.get(i).getOperacao().equals("DELETE")){
	    			// Only ids whose operation is not DELETE are added to the list sent to the web
	    			// service.
	    			formaPagtoIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(
	    					formaPagtoIdSeparadoPorVirgula, String.valueOf(formaPagtoId));
	            }
	            
	        }
	    	
	    	// Faz a consulta de acordo com os ids armazenados
	        if (!formaPagtoIdSeparadoPorVirgula.equals("")){
	        	
	        	String URL = ("/SevenMobileWS/resources/formapagto/listaFormaPagto/" + formaPagtoIdSeparadoPorVirgula);        	
	        	ArrayList<FormaPagto> formaPagtos = (ArrayList<FormaPagto>) 
						ControladorDados.getResultadoWS(URL, FormaPagto.class);
	        	
	        	// Empty ArrayList prints "[]", so an empty server response inserts nothing while
	        	// the earlier deletions remain.
	        	if(!formaPagtos.toString().equals("[]")){
	        		DBEstrutura.insereDados(context, formaPagtos, db);
	        	}
	        	
	        }
	        
	    } else if (listaLogMobile.size() > 0){
	    	
	    	// Large change sets are handled by wiping FORMAPAGTO and reloading the complete list.
	    	DBEstrutura.excluiRegistrosDaTabela(FormaPagto.class, context, db);
	    	insereDados(context, db);
	    	
	    }
		
	}

	/**
	 * Returns the payment form with the given id, or an empty FormaPagto when no row matches; null
	 * is returned only after a caught exception.
	 */
	public static FormaPagto getFormaPagtoSelecionado(Context context,
			int formaPagtoId) {
		
		FormaPagto formaPagto = new FormaPagto();
		
		Cursor cursor = null;
		
		SQLiteDatabase db;

		try {

			db = DBHelper.getInstacia(context).getWritableDatabase();
			
			cursor = db.query(true, "FORMAPAGTO",
					new String[] {
						"FORMAPAGTOID", 
						"NOME_FORMAPAGTO", 
						"PC_JUROSMES_FORMAPAGTO", 
						"PC_DESC_FORMAPAGTO" }, 
				"FORMAPAGTOID=" + formaPagtoId, 
				null, null, null, null, null);
			
			// Copies the id, name and both percentage columns; the percentages are read as
			// doubles.
			while (cursor.moveToNext()) {
				
				formaPagto.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
				formaPagto.setNomeFormaPagto(cursor.getString(cursor.getColumnIndex("NOME_FORMAPAGTO")));
				formaPagto.setPcJurosMesFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_JUROSMES_FORMAPAGTO")));
				formaPagto.setPcDescFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_DESC_FORMAPAGTO")));
				
			}

		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return formaPagto;
		
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		// Label for this data set.
		return "Forma de Pagamento";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return FormaPagto.class;
	}
	
}
