/*
 * Downloads state tax records into IMPOSTO_ESTADUAL and looks up the one linked, through
 * PARAMVENDAS, to the branch held in Login.filial. atualizaDados is empty, so only the insert
 * phase of a sync refreshes this table. The lookup returns null when no row matches, when
 * Login.filial is null, or when the query fails.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.ImpostoEstadual;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorImpostoEstadual implements IControladorInsereDados, IControladorAtualizaDados {

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Imposto Estadual";
	}

	@Override
	public Class<?> getClasseResponsavel() {
		return ImpostoEstadual.class;
	}

	@Override
	public void atualizaDados(Context context, SQLiteDatabase db,
			int logmobileidOld) throws GeralException,
			FalhaNaConexaoException, InsereDadosException,
			OutOfMemoryErrorException, EnderecoInvalidoException {
	}

	@Override
	public void insereDados(Context context, SQLiteDatabase db)
			throws GeralException, FalhaNaConexaoException,
			InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		// The path carries no seller or branch, so the whole list is stored and filtered by branch
		// only when read.
		String URL = "/SevenMobileWS/resources/impostoEstadual/listaImpostoEstadual";
		ArrayList<?> impostosEstaduais = ControladorDados.getResultadoWS(URL, ImpostoEstadual.class);
		DBEstrutura.insereDados(context, impostosEstaduais, db);
	}
	
	public ImpostoEstadual getImpostoEstadual(Context context)
	{
		ImpostoEstadual impostoEstadual = null;

		// The join keeps only tax rows whose PARAMVENDASID belongs to a PARAMVENDAS row of the
		// current branch, with the branch id bound to the ? parameter.
		String sql =	"SELECT " +
							" IMPOSTO_ESTADUAL.IMPOSTOESTADUALID, " +
							" IMPOSTO_ESTADUAL.PARAMVENDASID, " +
							" IMPOSTO_ESTADUAL.TIPO_REGIME " +
						"FROM " +
							" IMPOSTO_ESTADUAL " +
						"JOIN PARAMVENDAS ON IMPOSTO_ESTADUAL.PARAMVENDASID = PARAMVENDAS.PARAMVENDASID " +
						"WHERE " +
							" PARAMVENDAS.FILIALID = ? ";
		
		Cursor cursor = null;
		try
		{

			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			
			// Concatenating with "" produces the String that rawQuery's selection arguments
			// require; branch 3 becomes "3".
			String filialId = "" + Login.filial.getFilialId();
			
			cursor = db.rawQuery(sql, new String[] { filialId });
			
			// Keeps the last matching row
			while(cursor.moveToNext()){
				// With several matching rows and no ORDER BY, which row ends up returned depends
				// on the order SQLite yields them.
				impostoEstadual = new ImpostoEstadual();
				
				impostoEstadual.setId(cursor.getInt(cursor.getColumnIndex("IMPOSTOESTADUALID")));
				impostoEstadual.setTipo(cursor.getString(cursor.getColumnIndex("TIPO_REGIME")));
				impostoEstadual.setParamVendasId(cursor.getInt(cursor.getColumnIndex("PARAMVENDASID")));
			}
		}catch (Exception e) {
			e.printStackTrace();
			// This also discards any row already read before the failure.
			impostoEstadual = null;
		}
		finally
		{
			if(cursor != null)
				cursor.close();
		}

		
		return impostoEstadual;
	}

}
