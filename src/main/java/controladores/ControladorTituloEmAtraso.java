/*
 * Loads the current seller's overdue titles from the web service into TITULO_EM_ATRASO and reads
 * them back one customer at a time. insereDados builds the path from App.vendedor's id followed by
 * /0. getTitulosEmAtraso queries the local table for one CADCFTVID, sorts by due date with the
 * larger title value first within a date, and turns the date strings into Date objects through
 * DataHora. The class implements only the insert interface, so it has no incremental update path.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.TituloEmAtraso;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorTituloEmAtraso implements IControladorInsereDados {
	
	@Override
	public void insereDados(Context context, SQLiteDatabase dataBase) throws GeralException, 
				FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		
		String URL = "/SevenMobileWS/resources/tituloematraso/listaTituloEmAtraso/" + App.vendedor.getVendedorId() + "/0";
		ArrayList titulosEmAtraso = ControladorDados.getResultadoWS(URL, TituloEmAtraso.class);
		DBEstrutura.insereDados(context, titulosEmAtraso, dataBase);
	}

    /**
     * Returns null instead of an empty list when any exception is thrown, and callers must handle
     * that case.
     */
    public ArrayList<TituloEmAtraso> getTitulosEmAtraso(Context context, int cadCftvId) {
        Cursor cursor = null;
        ArrayList<TituloEmAtraso> titulosEmAtraso = new ArrayList<>();
		/* A subconsulta converte DT_VENCTO para yyyyMMdd para ordenar; a consulta externa volta para dd/MM/yyyy */
        String sql = "SELECT " +
                "  X.CADCFTVID AS CADCFTVID, " +
				"  X.DOCUMENTO AS DOCUMENTO, " +
				"  X.NRO_DOCUMENTO AS NRO_DOCUMENTO, " +
				"  X.PARCELA AS PARCELA, " +
                "  (SUBSTR(X.DT_VENCTO, 7,2) ||'/'|| SUBSTR(X.DT_VENCTO, 5,2) || '/' || SUBSTR(X.DT_VENCTO, 1,4)) AS DT_VENCTO, " +
                "  X.VL_TITULO AS VL_TITULO, " +
                "  X.VL_RECEBER AS VL_RECEBER, " +
                "  X.DT_TITULO AS DT_TITULO  " +
                "FROM( " +
				"     SELECT " +
				"       CADCFTVID, " +
				"       DOCUMENTO, " +
				"       NRO_DOCUMENTO, " +
				"       PARCELA, " +
				"       (SUBSTR(TITULO_EM_ATRASO.DT_VENCTO,7,4) || SUBSTR(TITULO_EM_ATRASO.DT_VENCTO,4,2) || SUBSTR(TITULO_EM_ATRASO.DT_VENCTO,1,2)) AS DT_VENCTO, " +
				"       VL_TITULO, " +
				"       VL_RECEBER, " +
				"       DT_TITULO " +
				"     FROM " +
				"       TITULO_EM_ATRASO " +
				"     WHERE " +
				"       TITULO_EM_ATRASO.CADCFTVID = " + cadCftvId +
                "     ORDER BY DT_VENCTO, VL_TITULO DESC " +
				") X ";
        // The text slicing assumes DT_VENCTO is stored as dd/MM/yyyy with two-digit day and month.
        // Characters 7-10, 4-5 and 1-2 give a yyyyMMdd key that sorts correctly as plain text, and
        // the outer SUBSTR calls on positions 7, 5 and 1 restore the original layout. cadCftvId is
        // an int concatenated into the text, so no arguments are bound.
        try {

            SQLiteDatabase dataBase = DBHelper.getInstacia(context).getWritableDatabase();
            cursor = dataBase.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                TituloEmAtraso obj = new TituloEmAtraso();

                obj.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
                obj.setDocumento((cursor.getString(cursor.getColumnIndex("DOCUMENTO"))));
                // DT_VENCTO arrives here in dd/MM/yyyy after the outer query. DT_TITULO is passed
                // to the same parser exactly as stored.
                obj.setDtVencto(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_VENCTO"))));
                obj.setNroDocumento(cursor.getString(cursor.getColumnIndex("NRO_DOCUMENTO")));
				obj.setParcela(cursor.getString(cursor.getColumnIndex("PARCELA")));
                // The amounts are read as doubles, because the query returns them unchanged from
                // the table.
                obj.setVlReceber(cursor.getDouble(cursor.getColumnIndex("VL_RECEBER")));
                obj.setVlTitulo(cursor.getDouble(cursor.getColumnIndex("VL_TITULO")));
				obj.setDtTitulo(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_TITULO"))));

                titulosEmAtraso.add(obj);
            }
            return titulosEmAtraso;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

	@Override
	public String getMsgAtualizaSincronizaDados() {
		return "Títulos em atraso";
	}
	
	@Override
	public Class<?> getClasseResponsavel() {
		return TituloEmAtraso.class;
	}
}
