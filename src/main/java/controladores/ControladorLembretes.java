/*
 * Keeps reminders in the LEMBRETES table, each keyed by vendedor, cliente and produto, and syncs
 * them with the web service. As a sync controller it gives a label and entity class, downloads the
 * current vendedor's reminders into the supplied database, and leaves the update pass empty.
 * insereDeletaLembrete flips a reminder on or off by checking existeLembrete first, while
 * enviaLembrete reads the vendedor's local rows and posts them back. insereDados and enviaLembrete
 * read the id from App.vendedor, which must be set before they run.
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

import entidades.Lembrete;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

public class ControladorLembretes implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Lembretes";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return Lembrete.class;
    }

    /**
     * Left empty, so an update pass changes no reminder rows.
     */
    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
    }

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // The vendedor id at the end limits the download to that vendedor's reminders.
        String URL = "/SevenMobileWS/resources/lembrete/listaLembrete/" + App.vendedor.getVendedorId();

        // The raw list goes straight to insereDados, which writes into the caller's db rather than
        // opening its own.
        ArrayList listaLembretes = ControladorDados.getResultadoWS(URL, Lembrete.class);
        DBEstrutura.insereDados(context, listaLembretes, db);
    }

    /**
     * Toggle: when a row with the same three ids exists it is deleted, otherwise one is inserted
     * with the current date, so two calls restore the original state. Parameters come as vendedor,
     * produto, cliente, unlike the column order in the SQL. Any exception is printed and
     * swallowed, leaving the caller without a result.
     */
    public static void insereDeletaLembrete(Context context, int vendedorId, int produtoId, int clienteId) {
        SQLiteDatabase db = null;

        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            String sql = "";

            if (existeLembrete(context, vendedorId, produtoId, clienteId)) {
                sql = "DELETE FROM LEMBRETES ";
                sql += "WHERE VENDEDORID = " + vendedorId + "  ";
                sql += "AND CLIENTEID = " + clienteId + "  ";
                sql += "AND PRODUTOID = " + produtoId;
                db.execSQL(sql);
            } else {
                sql = "INSERT INTO LEMBRETES(VENDEDORID,CLIENTEID,PRODUTOID,DATA_LEMBRETE)";
                // DATA_LEMBRETE is stored as the text from DataHora.getData().toString().
                sql += " VALUES ( " + vendedorId + "," + clienteId + "," + produtoId + ",'" + DataHora.getData().toString() + "')";
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the query returns at least one row; any exception is logged and gives false,
     * the same as not found. The finally block closes the cursor even on the early return.
     */
    public static boolean existeLembrete(Context context, int vendedorId, int produtoId, int clienteId) {
        String sql = "SELECT ";
        sql += "\t* ";
        sql += "FROM LEMBRETES ";
        sql += "WHERE VENDEDORID = " + vendedorId + "  ";
        sql += "AND CLIENTEID = " + clienteId + "  ";
        sql += "AND PRODUTOID = " + produtoId;
        Cursor cursor = null;

        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Builds a Lembrete from every local row of the current vendedor and sends the whole list in
     * one call, even when it is empty. Success means the reply parses as an integer above zero; a
     * non-numeric reply, a value of zero or less, or any exception give false.
     */
    public boolean enviaLembrete(Context context) {
        String sql = "SELECT LEMBRETEID, VENDEDORID, CLIENTEID, PRODUTOID, DATA_LEMBRETE FROM LEMBRETES ";
        sql += "WHERE VENDEDORID = " + App.vendedor.getVendedorId();
        Cursor cursor = null;
        boolean sucesso = false;

        try {
            ArrayList<Lembrete> listaLembrete = new ArrayList<>();
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                Lembrete lembrete = new Lembrete();
                lembrete.setLembreteId(cursor.getInt(cursor.getColumnIndex("LEMBRETEID")));
                lembrete.setVendedorId(cursor.getInt(cursor.getColumnIndex("VENDEDORID")));
                lembrete.setClienteId(cursor.getInt(cursor.getColumnIndex("CLIENTEID")));
                lembrete.setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
                lembrete.setDataLembrete(cursor.getString(cursor.getColumnIndex("DATA_LEMBRETE")));
                listaLembrete.add(lembrete);
            }

            String retorno = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/lembrete/insereLembrete", listaLembrete, false);
            // Starting at -1 means an unparseable reply stays non-positive and counts as failure.
            int idInserido = -1;

            try {
                idInserido = Integer.parseInt(retorno);
            } catch (Exception ignored) {}
            if (idInserido > 0) {
                sucesso = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sucesso;
    }
}
