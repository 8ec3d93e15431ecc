/*
 * Loads ClasFiscal rows into the local SQLite database and reads one row back by id. Loading takes
 * the list that ControladorDados.getResultadoWS returns for a fixed resource path and hands it,
 * with the caller's db, to DBEstrutura.insereDados. The lookup also fills the row's tax-situation
 * reference by passing the SITUACAOTRIBUTARIAIPIID string to ControladorSituacaoTributariaIpi.
 * atualizaDados has an empty body, so only insereDados moves data.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.ClasFiscal;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorClasFiscal implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        String URL = "/SevenMobileWS/resources/clasfiscal/listaClasFiscal/0";
        // The unchecked cast assumes getResultadoWS hands back an ArrayList; any other List type
        // would throw ClassCastException here, before anything is written.
        ArrayList<ClasFiscal> clasFiscais = (ArrayList<ClasFiscal>) ControladorDados.getResultadoWS(URL, ClasFiscal.class);
        DBEstrutura.insereDados(context, clasFiscais, db);
    }

    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Classificação Fiscal";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return ClasFiscal.class;
    }

    /**
     * A fresh ClasFiscal is returned filled from the first matching row. When no row matches, the
     * object comes back with its default field values rather than null. Null is returned only when
     * the query or the nested lookup throws.
     */
    public ClasFiscal getClasFiscal(Context context, int clasFiscalId) {
        Cursor cursor = null;
        ClasFiscal clasFiscal = new ClasFiscal();
        String sql = "SELECT "
                + "  CLASFISCAL.CLASFISCALID, "
                + "  CLASFISCAL.REGRAICMSID, "
                + " CLASFISCAL.SITUACAOTRIBUTARIAIPIID "
                + "FROM "
                + "  CLASFISCAL"
                + " WHERE"
                + " CLASFISCAL.CLASFISCALID = " + clasFiscalId;

        try {
            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
            // Only the first row is read. A cursor with no rows leaves clasFiscal untouched.
            if (cursor.moveToNext()) {
                clasFiscal.setClasFiscalId(cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));
                clasFiscal.setRegraIcmsId(cursor.getInt(cursor.getColumnIndex("REGRAICMSID")));
                clasFiscal.setSituacaoTributariaIpiId(cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
                // Runs a second lookup through another controller while this cursor is still open.
                // Whatever that call returns is stored as is.
                clasFiscal.setSituacaoTributariaIpi(new ControladorSituacaoTributariaIpi().getSituacaoTributariaIpi(context, clasFiscal.getSituacaoTributariaIpiId()));
            }
            return clasFiscal;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
