/*
 * Loads the current user's messages from the web service into the MENSAGEM_MOBILE table and reads
 * them back as MensagemMobile objects. insereDados builds its URL from App.usuario, which must be
 * set first; atualizaDados does nothing. getMensagens maps every stored row, converting the send
 * timestamp text into a Date.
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

import entidades.MensagemMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorMensagemMobile implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // The user id at the end limits the download to that user's messages; the list goes
        // straight to insereDados on the caller's db.
        ArrayList listaMarcas = ControladorDados.getResultadoWS("/SevenMobileWS/resources/mensagem/listaMensagens/"
                + App.usuario.getUsuarioId(), MensagemMobile.class);
        DBEstrutura.insereDados(context, listaMarcas, db);
    }

    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Mensagens";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return MensagemMobile.class;
    }

    /**
     * Returns every stored message with no filter or order. The list is empty when the table has
     * no rows and null when any exception occurs, including a failed date conversion.
     */
    public ArrayList<MensagemMobile> getMensagens(Context context) {

        Cursor cursor = null;
        ArrayList<MensagemMobile> lista = new ArrayList<>();
        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The null selection, selection args, groupBy, having and orderBy return all rows in
            // the order SQLite yields them.
            cursor = db.query("MENSAGEM_MOBILE",
                    new String[]{"MENSAGEMID", "USUARIOID", "MENSAGEM", "DATA_HORA_ENVIO"},
                    null,
                    null,
                    null,
                    null,
                    null);

            while (cursor.moveToNext()) {
                MensagemMobile mensagem = new MensagemMobile();
                mensagem.setMensagemMobileId(cursor.getInt(cursor.getColumnIndex("MENSAGEMID")));
                mensagem.setUsuarioId(cursor.getInt(cursor.getColumnIndex("USUARIOID")));
                mensagem.setMensagem(cursor.getString(cursor.getColumnIndex("MENSAGEM")));
                // DATA_HORA_ENVIO is stored as text and converted with DataHora.formataDataToDate.
                mensagem.setDataHoraEnvio(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_HORA_ENVIO"))));
                lista.add(mensagem);
            }
            return lista;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
