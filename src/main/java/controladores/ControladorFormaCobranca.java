/*
 * Mirrors the FORMACOBRANCA table from the web service in two modes. insereDados loads the full
 * list. atualizaDados replays the LogMobile entries that getDadosLogMobile returns for
 * logMobileIdOld. With 1 to 499 entries it deletes each touched row and re-fetches only the ids
 * not marked DELETE. With 500 or more it empties the table and falls back to insereDados, and with
 * none it does nothing. getFormaCobrancaSelecionado reads one row back by id.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FormaCobranca;
import entidades.LogMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorFormaCobranca implements IControladorInsereDados, IControladorAtualizaDados{


	@Override
	public void insereDados(Context context, SQLiteDatabase db ) throws GeralException, FalhaNaConexaoException, 
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// This is the same endpoint atualizaDados calls with an id list; here the path ends in 0.
		String URL = ( "/SevenMobileWS/resources/formacobranca/listaFormaCobranca/" + 0 );

		// Resgata os dados do WS
		ArrayList<FormaCobranca> formaCobrancas = (ArrayList<FormaCobranca>) 
				ControladorDados.getResultadoWS(URL, FormaCobranca.class);

		// Insere na base de dados
		DBEstrutura.insereDados(context, formaCobrancas, db);
		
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
				controladorLogMobile.getDadosLogMobile(context, FormaCobranca.class, logMobileIdOld);
		 
		// Concatena todos os ids
	    String formaCobrancaIdSeparadoPorVirgula = "";
	    
	    // Verifica quantos itens tem a serem atualizados
	    if (listaLogMobile.size() > 0 && listaLogMobile.size() < 500){
	    	
	    	// Exclui os que foram apagados e monta a string de ids
	    	for (int i = 0; i < listaLogMobile.size(); i++) {
	    		
	    		// Every logged id is deleted locally first, whatever its operation, so an update
	    		// becomes a delete followed by a re-insert from the server. For example, entries
	    		// for id 3 (UPDATE) and id 7 (DELETE) remove both rows, and only 3 goes into the
	    		// id list.
	    		int formaCobrancaId = listaLogMobile.get(i).getId();
	    		
	    		// Deleta o registro se houve update ou delete do mesmo
	    		db.delete("FORMACOBRANCA", 
	    				"FORMACOBRANCAID=?", new String[] { "" + formaCobrancaId });
	    		
	    		// Monta a string de ids para ir no where do ws
	    		if(!listaLogMobile.get(i).getOperacao().equals("DELETE")){
	    			formaCobrancaIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(
	    					formaCobrancaIdSeparadoPorVirgula, String.valueOf(formaCobrancaId));
	            }
	            
	        }
	    	
	    	// Faz a consulta de acordo com os ids armazenados
	        if (!formaCobrancaIdSeparadoPorVirgula.equals("")){
	        	
	        	String URL = ("/SevenMobileWS/resources/formacobranca/listaFormaCobranca/" + formaCobrancaIdSeparadoPorVirgula);        	
	        	ArrayList<FormaCobranca> formaCobrancas = (ArrayList<FormaCobranca>) 
						ControladorDados.getResultadoWS(URL, FormaCobranca.class);
	        	
	        	// An empty ArrayList prints as "[]", so this skips the insert when the server
	        	// returns nothing for the requested ids. The deletions above stay in place either
	        	// way.
	        	if(!formaCobrancas.toString().equals("[]")){
	        		DBEstrutura.insereDados(context, formaCobrancas, db);
	        	}
	        	
	        }
	        
	    } else if (listaLogMobile.size() > 0){
	    	
	    	// With 500 or more changes, the table is cleared and fully reloaded instead of
	    	// replaying each entry.
	    	DBEstrutura.excluiRegistrosDaTabela(FormaCobranca.class, context, db);
	    	insereDados(context, db);
	    	
	    }
		
	}

	/**
	 * Looks up one form by id, with the int concatenated straight into the WHERE clause. With no
	 * match it returns an empty FormaCobranca; null means a caught exception.
	 */
	public static FormaCobranca getFormaCobrancaSelecionado(Context context, int formaCobrancaId){

		FormaCobranca formaCobranca = new FormaCobranca();

		Cursor cursor = null;

		SQLiteDatabase db;

		try {

			db = DBHelper.getInstacia(context).getWritableDatabase();

			cursor = db.query(true, "FORMACOBRANCA",
					new String[] {
						"FORMACOBRANCAID",
						"NOME_FORMACOBRANCA"
			},
			 "FORMACOBRANCAID=" + formaCobrancaId, 
			 null, null, null, null, null);

			while (cursor.moveToNext()) {

				formaCobranca.setNomeFormaCobranca(cursor.getString(cursor.getColumnIndex("NOME_FORMACOBRANCA")));
				formaCobranca.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));

			}

		}catch(Exception ex){
			ex.printStackTrace();
			return null;
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}

		return formaCobranca;
	}

	@Override
	public String getMsgAtualizaSincronizaDados() {
		// Label for this data set.
		return "Forma de Cobrança";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return FormaCobranca.class;
	}
	
}
