/*
 * Loads Colaborador rows for the logged-in user into SQLite and lists locally stored collaborators
 * with a given CADCFTVID. Loading appends App.usuario's id to the resource path, so App.usuario
 * must be set before insereDados runs. The class implements only IControladorInsereDados, so there
 * is no atualizaDados method here.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Colaborador;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.List;

import util.ControladorDados;

/**
 * Controle de atualização dos dados do colaborador.
 */
public class ControladorColaborador implements IControladorInsereDados {

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Colaborador";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return Colaborador.class;
    }

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // For example, user id 42 gives /SevenMobileWS/resources/colaborador/lista/42. A null
        // App.usuario throws NullPointerException before any request is made.
        String URL = "/SevenMobileWS/resources/colaborador/lista/" + App.usuario.getUsuarioId();
        ArrayList<Colaborador> colaborador = (ArrayList<Colaborador>) ControladorDados.getResultadoWS(URL, Colaborador.class);
        DBEstrutura.insereDados(context, colaborador, db);
    }

    /**
     * Método que retorna os colaboradores com o id informado.
     */
    public static List<Colaborador> getColaborador(Context context, Integer colaboradorId) {

        Cursor cursor = null;
        // A null or zero id skips the query and returns this empty list. Otherwise, matching rows
        // are added in cursor order, and several entries appear if CADCFTVID repeats.
        List<Colaborador> colaborador = new ArrayList<>();

        // The != 0 test unboxes colaboradorId only after the null check has passed, so a null id
        // never throws here.
        if (colaboradorId != null && colaboradorId != 0) {
            String sql = "SELECT CADCFTVID, "
                    + "NOME_CADCFTV, "
                    + "APELIDO_CADCFTV "
                    + " FROM COLABORADOR "
                    + " WHERE COLABORADOR.CADCFTVID = " + colaboradorId;
            try {
                Colaborador colaboradorList;
                cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    colaboradorList = new Colaborador();
                    colaboradorList.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
                    colaboradorList.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
                    colaboradorList.setApelidoCadCftv(cursor.getString(cursor.getColumnIndex("APELIDO_CADCFTV")));
                    colaborador.add(colaboradorList);
                }
                return colaborador;
            } catch (SQLiteException ex) {
                ex.printStackTrace();
                colaborador = null;
            } catch (SQLException ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return colaborador;
    }
}
