package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FoneCadCftvCliente;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

/**
 * Keeps the local FONECADCFTV table in step with the web service. The Context is held for the
 * delete and insert helpers.
 */
public class ControladorFoneCadCftvCliente {

	private Context context;

	public ControladorFoneCadCftvCliente(Context context){
		this.context = context;
	}

	private static String marcadores(int quantidade) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < quantidade; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	/**
	 * Local rows are removed before the web service call, so if the call throws they stay removed
	 * in db. "0" clears the whole table. Any other value limits the delete by CADCFTVID, with
	 * each comma-separated id in idsCliente bound as its own argument.
	 */
	public void insereDados(int vendedorId, String idsCliente, SQLiteDatabase db) 
			throws GeralException, OutOfMemoryErrorException, FalhaNaConexaoException, 
			InsereDadosException, EnderecoInvalidoException{

		// exclui os telefones dos clientes
		if(idsCliente.equals("0")){
			DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, context, db);
		} else {
			String[] ids = idsCliente.trim().split("\\s*,\\s*");
			DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, 
					"CADCFTVID IN (" + marcadores(ids.length) + ")", 
					ids, context, db);
		}

		// Uri passado para a classe com o ws a ser consumido
		StringBuilder strB = new StringBuilder();
		// For vendedorId 12 and idsCliente "5" the path ends in "listaFoneCadCftvCliente/12/5".
		strB.append("/SevenMobileWS/resources/telefone/listaFoneCadCftvCliente/"); 
		strB.append(vendedorId);
		strB.append("/");
		strB.append(idsCliente);

		// Resgata os dados do WS
		ArrayList<FoneCadCftvCliente> telefones = (ArrayList<FoneCadCftvCliente>)ControladorDados.getResultadoWS(String.valueOf(strB), 
				FoneCadCftvCliente.class);

		// Insere na base de dados
		DBEstrutura.insereDados(context, telefones, db);
	}

	/**
	 * Uses the caller's db and leaves it open. Returns an empty list when the client has no phones
	 * and null when the query throws.
	 */
	public ArrayList<FoneCadCftvCliente> getFonesCadCftvClientes(SQLiteDatabase db, int cadCftvId){       

		ArrayList<FoneCadCftvCliente> foneCadCftvClientes = new ArrayList<FoneCadCftvCliente>();

		Cursor cursor = null;

		try {

			cursor = db.query("FONECADCFTV",
					new String[] { "FONECADCFTVID", "CADCFTVID", "TIPO_FONECADCFTV", "DESC_FONECADCFTV", "FONE_FONECADCFTV" }, 
					"CADCFTVID = ?", 
					new String[] {
						String.valueOf(cadCftvId)
					}, 
					null, null, null);

			while (cursor.moveToNext()) {

				FoneCadCftvCliente foneCadCftvCliente = new FoneCadCftvCliente();

				//Coloca o cursor na's variaveis primitivas
				foneCadCftvCliente.setFoneCadCftvId(cursor.getInt(cursor.getColumnIndex("FONECADCFTVID")));
				foneCadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				foneCadCftvCliente.setTipoFoneCadCftv(cursor.getString(cursor.getColumnIndex("TIPO_FONECADCFTV")));
				foneCadCftvCliente.setDescFoneCadCftv(cursor.getString(cursor.getColumnIndex("DESC_FONECADCFTV")));
				foneCadCftvCliente.setFoneFoneCadCftv(cursor.getString(cursor.getColumnIndex("FONE_FONECADCFTV")));

				foneCadCftvClientes.add(foneCadCftvCliente);

			}

			return foneCadCftvClientes;

		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		} finally {
			if(cursor != null){
				cursor.close();	
			}                
		}   
	}

	/**
	 * Opens its own writable database and follows the same delete-then-fetch order as insereDados.
	 * The path carries only idsCliente, with no vendedorId.
	 */
	public static void insereTelClienteNovo(Context context, String idsCliente) throws GeralException, OutOfMemoryErrorException, FalhaNaConexaoException, InsereDadosException, EnderecoInvalidoException{

		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

		if(idsCliente.equals("0")){
			DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, context, db);
		} else {
			String[] ids = idsCliente.trim().split("\\s*,\\s*");
			DBEstrutura.excluiRegistrosDaTabela(FoneCadCftvCliente.class, 
					"CADCFTVID IN (" + marcadores(ids.length) + ")", 
					ids, context, db);
		}

		// Uri passado para a classe com o ws a ser consumido
		StringBuilder strB = new StringBuilder();
		strB.append("/SevenMobileWS/resources/telefone/listaFoneClienteNovo/"); 
		strB.append(idsCliente);

		// Resgata os dados do WS
		ArrayList<FoneCadCftvCliente> telefones = (ArrayList<FoneCadCftvCliente>)ControladorDados.getResultadoWS(String.valueOf(strB), 
				FoneCadCftvCliente.class);

		// Insere na base de dados
		DBEstrutura.insereDados(context, telefones, db);
	}
	
}
