/*
 * Loads message recipients for the current user from the web service into the local database and
 * reads them back per message. insereDados uses the id from App.usuario, so that must be set
 * first; atualizaDados does nothing. getDestinatarios joins the recipient table with
 * USUARIO_MESSENGER to add each recipient's name.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.MensagemMobileDestinatario;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorMensagemDestinatario implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        ArrayList listaDestinatarios = ControladorDados.getResultadoWS("/SevenMobileWS/resources/mensagemdestinatario/listaDestinatarios/"
                + App.usuario.getUsuarioId(), MensagemMobileDestinatario.class);

        DBEstrutura.insereDados(context, listaDestinatarios, db);
    }

    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Destinatários";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return MensagemMobileDestinatario.class;
    }

    /**
     * Returns the recipients of one message sorted by user name. The inner JOIN leaves out any
     * recipient whose USUARIOID has no USUARIO_MESSENGER row. An empty list means no recipients,
     * while null means an exception occurred, so callers must handle both.
     */
    public ArrayList<MensagemMobileDestinatario> getDestinatarios(Context context, int mensagemId) {
        Cursor cursor = null;
        ArrayList<MensagemMobileDestinatario> listaDestinatarios = new ArrayList<>();
        String sql = "SELECT ";
        sql += "  MENSAGEM_MOBILE_DESTINATARIO.USUARIOID, ";
        sql += "  MENSAGEM_MOBILE_DESTINATARIO.DATA_HORA_LEITURA, ";
        sql += "  MENSAGEM_MOBILE_DESTINATARIO.MENSAGEMID, ";
        sql += "  USUARIO_MESSENGER.NOMEUSUARIO ";
        sql += "FROM ";
        sql += "  MENSAGEM_MOBILE_DESTINATARIO ";
        sql += "  JOIN USUARIO_MESSENGER ON USUARIO_MESSENGER.USUARIOID = MENSAGEM_MOBILE_DESTINATARIO.USUARIOID ";
        sql += "WHERE ";
        sql += "  MENSAGEM_MOBILE_DESTINATARIO.MENSAGEMID = " + mensagemId + " ";
        sql += "ORDER BY USUARIO_MESSENGER.NOMEUSUARIO";

        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                MensagemMobileDestinatario destinatario = new MensagemMobileDestinatario();
                destinatario.setUsuarioId(cursor.getInt(cursor.getColumnIndex("USUARIOID")));
                // The stored read timestamp text is turned into a Date with
                // DataHora.formataDataToDate.
                destinatario.setDataHoraLeitura(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_HORA_LEITURA"))));
                destinatario.setMensagemId(cursor.getInt(cursor.getColumnIndex("MENSAGEMID")));
                // Assumes a new instance returns an object from getUsuarioMessenger; a null there
                // would throw, and the catch would make the whole call return null.
                destinatario.getUsuarioMessenger().setNomeUsuario(cursor.getString(cursor.getColumnIndex("NOMEUSUARIO")));
                listaDestinatarios.add(destinatario);
            }
            return listaDestinatarios;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached only after an exception, since the try block returns the list.
        return null;
    }
}
