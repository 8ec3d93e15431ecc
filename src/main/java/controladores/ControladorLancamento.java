/*
 * Reads, inserts, deletes and updates Lancamento rows in the local SQLite database, mostly by
 * passing WHERE fragments or entity lists to DBEstrutura. Period queries rebuild each stored
 * DT_LANCAMENTO into a sortable text form before comparing it with the bounds. Single inserts are
 * wrapped in a list and reuse the batch path. Failures from DBEstrutura are caught and turned into
 * an empty list or false instead of being thrown.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Lancamento;

import exceptions.EntidadeNaoMapeadaException;
import exceptions.InsereDadosException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ControladorLancamento {

    public static List<Lancamento> getLancamentosNoPeriodo(Context context, Date dataInicio, Date dataFim) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Always-true base, so each optional filter can start with " AND" whichever dates are
        // null; with both null every row matches.
        String sqlWhere = " 1 = 1";

        if (dataInicio != null) {
            // Reorders a value read as dd/MM/yyyy plus time: characters 7-10 give the year, 4-5
            // the month, 1-2 the day, and from 11 the space and time, so text comparison follows
            // date order.
            sqlWhere += " AND (SUBSTR(DT_LANCAMENTO,7,4) || SUBSTR(DT_LANCAMENTO,4,2) || SUBSTR(DT_LANCAMENTO,1,2) || SUBSTR(DT_LANCAMENTO,11,9))" +
                    " >= " + "'" + format.format(dataInicio) + " 00:00:00" + "'";
        }

        if (dataFim != null) {
            // The bound carries 23:59:59 so every entry on the end day is still included.
            sqlWhere += " AND (SUBSTR(DT_LANCAMENTO,7,4) || SUBSTR(DT_LANCAMENTO,4,2) || SUBSTR(DT_LANCAMENTO,1,2) || SUBSTR(DT_LANCAMENTO,11,9))" +
                    " <= " + "'" + format.format(dataFim) + " 23:59:59" + "'";
        }

        try {
            return DBEstrutura.buscaDados(context, sqlWhere, Lancamento.class);
        } catch (EntidadeNaoMapeadaException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static boolean insereLancamento(Context context, Lancamento lancamento) {
        List<Lancamento> lancamentos = new ArrayList<>();
        lancamentos.add(lancamento);
        return insereLancamentos(context, lancamentos);
    }

    /**
     * Returns true only when insereDados completes without InsereDadosException; that exception is
     * swallowed without logging.
     */
    private static boolean insereLancamentos(Context context, List<Lancamento> lancamentos) {
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
        boolean sucesso = false;
        try {
            DBEstrutura.insereDados(context, new ArrayList<>(lancamentos), db);
            sucesso = true;
        } catch (InsereDadosException e) {}
        return sucesso;
    }

    /**
     * Empty lists do nothing. Otherwise the loop appends every id but the last followed by ", "
     * and the last closes the list: ids 3, 7, 9 give "LANCAMENTOID IN (3, 7, 9)", and one id 3
     * gives "LANCAMENTOID IN (3)".
     */
    public static void deleteLancamentos(Context context, List<Lancamento> listaRemovidos) {
        if (!listaRemovidos.isEmpty()) {
            String sqlWhere;
            SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
            sqlWhere = "LANCAMENTOID IN (";
            for (int i = 0; i < listaRemovidos.size() - 1; i++) {
                sqlWhere += listaRemovidos.get(i).getId() + ", ";
            }
            sqlWhere += listaRemovidos.get(listaRemovidos.size() - 1).getId() + ")";
            db.delete("LANCAMENTO", sqlWhere, null);
        }
    }

    /**
     * Delegates to editaDados; the result is false only when it throws InsereDadosException, which
     * is logged.
     */
    public static boolean updateLancamento(Context context, Lancamento lancamento) {
        boolean sucesso;
        try {
            DBEstrutura.editaDados(context, lancamento);
            sucesso = true;
        } catch (InsereDadosException e) {
            e.printStackTrace();
            sucesso = false;
        }
        return sucesso;
    }
}
