/*
 * Keeps the local FILIAL table in step with the web service and reads branches back out of it.
 * insereDados fetches the branch list for the logged-in user. It then makes one more request per
 * branch for its tablet logo, and only after that hands the whole list to DBEstrutura.insereDados.
 * The two readers open the shared DBHelper database themselves and map the same fourteen columns
 * onto Filial. Each reader closes its cursor in finally and returns null when any exception is
 * caught.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Filial;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.ImageUtils;

public class ControladorFilial implements IControladorInsereDados{

	@Override
	public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, 
	InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// The list is scoped by the user id read from the static App.usuario, so that user must
		// already be set before this runs.
		String url = "/SevenMobileWS/resources/filial/listaFilial/" + App.usuario.getUsuarioId();
		
		ArrayList<Filial> filiais = (ArrayList<Filial>) 
				ControladorDados.getResultadoWS(url, Filial.class);
		
		// Each branch costs one more web service call. Its logo bytes come from the image endpoint
		// keyed by FILIALID and are set on the entity, so they go into DBEstrutura.insereDados
		// with the rest of the row.
		for (int i = 0; i < filiais.size(); i++) {
			
			filiais.get(i).setImagemLogoTablet(ImageUtils.getImageFromUrl("/SevenMobileWS/resources" 
					+ "/filial/getFilialImagem/" + filiais.get(i).getFilialId()));
			
		}

		// Insere na base de dados
		DBEstrutura.insereDados(context, filiais, db);
		
	}

	/**
	 * Returns the branch whose USU_FILIAL_EMP link has FILIALPADRAO = 'SIM'. With no matching row
	 * it returns an empty Filial holding default field values, not null.
	 */
	public Filial getFilialPadrao(Context context){

		Filial filial = new Filial();

		Cursor cursor = null;

		try {
			
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

			String sql = "SELECT " +

					"	FILIAL.FILIALID, " + 
					"	FILIAL.EMPRESAID, " +
					"	FILIAL.NOME_FILIAL, " +
					"	FILIAL.RAZAOSOCIAL_FILIAL, " +
					"	FILIAL.SIGLA_FILIAL, " +
					"	FILIAL.IMAGEM_LOGO_TABLET, " +
					"	FILIAL.UF_FILIAL, "+
					"   FILIAL.TIPO_FILIAL, "+
					"   FILIAL.ENDERECO_FILIAL, "+
					"   FILIAL.NRO_ENDERECO_FILIAL, "+
					"   FILIAL.CIDADE_FILIAL, "+
					"   FILIAL.FONE_FILIAL, "+ 
					"   FILIAL.CNPJ_FILIAL, "+
					"   FILIAL.CEP_FILIAL "+
					"FROM FILIAL "+
					"JOIN USU_FILIAL_EMP ON USU_FILIAL_EMP.FILIALID = FILIAL.FILIALID "+
					"WHERE USU_FILIAL_EMP.FILIALPADRAO = 'SIM'";

			cursor = db.rawQuery(sql, null);

			// Every row writes into the same Filial object, so if the join yields more than one
			// default row, the last row read is the one returned.
			while (cursor.moveToNext()) {
				
				//Coloca o cursor na's variaveis primitivas
				filial.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				filial.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				filial.setNomeFilial(cursor.getString(cursor.getColumnIndex("NOME_FILIAL")));
				filial.setRazaoSocialFilial(cursor.getString(cursor.getColumnIndex("RAZAOSOCIAL_FILIAL")));
				filial.setSiglaFilial(cursor.getString(cursor.getColumnIndex("SIGLA_FILIAL")));
				filial.setImagemLogoTablet(cursor.getBlob(cursor.getColumnIndex("IMAGEM_LOGO_TABLET")));
				filial.setUfFilial(cursor.getString(cursor.getColumnIndex("UF_FILIAL")));
				filial.setTipoFilial(cursor.getString(cursor.getColumnIndex("TIPO_FILIAL")));
				filial.setEnderecoFilial(cursor.getString(cursor.getColumnIndex("ENDERECO_FILIAL")));
				filial.setNroEnderecoFilial(cursor.getString(cursor.getColumnIndex("NRO_ENDERECO_FILIAL")));
				filial.setNomeCidade(cursor.getString(cursor.getColumnIndex("CIDADE_FILIAL")));
				filial.setFoneFilial(cursor.getString(cursor.getColumnIndex("FONE_FILIAL")));
				filial.setCnpjFilial(cursor.getString(cursor.getColumnIndex("CNPJ_FILIAL")));
				filial.setCepFilial(cursor.getString(cursor.getColumnIndex("CEP_FILIAL")));

			}
		}catch(Exception ex){
			ex.printStackTrace();
			// Null here lets callers tell a failed query apart from the no-default-branch case,
			// which returns an empty object.
			return null;
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}

		return filial;
	}

	/**
	 * Reads every FILIAL row with a DISTINCT query and no WHERE clause. An empty table gives an
	 * empty list, while a caught exception gives null.
	 */
	public ArrayList<Filial> getListaFiliais(Context context){

		ArrayList<Filial> filiais = new ArrayList<Filial>();

		Cursor cursor = null;

		try {

			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

			cursor = db.query(true, "FILIAL", new String[] {
					"FILIALID", 
					"EMPRESAID",
					"NOME_FILIAL",
					"RAZAOSOCIAL_FILIAL",
					"SIGLA_FILIAL",
					"IMAGEM_LOGO_TABLET",
					"UF_FILIAL",
					"TIPO_FILIAL",
					"ENDERECO_FILIAL",
					"NRO_ENDERECO_FILIAL",
					"CIDADE_FILIAL",
					"FONE_FILIAL",
					"CNPJ_FILIAL",
					"CEP_FILIAL"
			}, 
			null, 
			null, 
			null, null, null, null);

			while (cursor.moveToNext()) {

				// A new Filial is created for each row, unlike getFilialPadrao, so every list
				// element keeps its own values.
				Filial filial = new Filial();

				//Coloca o cursor na's variaveis primitivas
				filial.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
				filial.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
				filial.setNomeFilial(cursor.getString(cursor.getColumnIndex("NOME_FILIAL")));
				filial.setRazaoSocialFilial(cursor.getString(cursor.getColumnIndex("RAZAOSOCIAL_FILIAL")));
				filial.setSiglaFilial(cursor.getString(cursor.getColumnIndex("SIGLA_FILIAL")));
				filial.setImagemLogoTablet(cursor.getBlob(cursor.getColumnIndex("IMAGEM_LOGO_TABLET")));
				filial.setUfFilial(cursor.getString(cursor.getColumnIndex("UF_FILIAL")));
				filial.setTipoFilial(cursor.getString(cursor.getColumnIndex("TIPO_FILIAL")));
				filial.setEnderecoFilial(cursor.getString(cursor.getColumnIndex("ENDERECO_FILIAL")));
				filial.setNroEnderecoFilial(cursor.getString(cursor.getColumnIndex("NRO_ENDERECO_FILIAL")));
				filial.setNomeCidade(cursor.getString(cursor.getColumnIndex("CIDADE_FILIAL")));
				filial.setFoneFilial(cursor.getString(cursor.getColumnIndex("FONE_FILIAL")));
				filial.setCnpjFilial(cursor.getString(cursor.getColumnIndex("CNPJ_FILIAL")));
				filial.setCepFilial(cursor.getString(cursor.getColumnIndex("CEP_FILIAL")));

				filiais.add(filial);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			filiais = null;
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}

		return filiais;
	}
	
	@Override
	public String getMsgAtualizaSincronizaDados() {
		// Label for this data set, returned through the insert interface.
		return "Empresa";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		// The same entity class the web service results are mapped to in insereDados.
		return Filial.class;
	}
}
