/*
 * Reads and marks the NOVIDADES entries, which carry a BO_LIDO flag of 'NAO' or 'SIM'.
 * getNovidades returns a cursor over all entries or only unread ones, temNovidades reports whether
 * any unread remain, and confirmaLeituraDasNovidades marks them all read.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import dataBaseUtil.DBHelper;

import java.util.ArrayList;

public class ControladorNovidade {

    /**
     * Returns an open cursor that the caller must close; NOVIDADEID is aliased to _id because
     * Android's CursorAdapter needs a column with that name. An exception gives null.
     */
    public Cursor getNovidades(Context context, boolean visualizaTodas) {
        Cursor cursor = null;
        new ArrayList<>();
        String sql = "SELECT NOVIDADEID AS _id, VERSAO, TITULO, DESCRICAO, BO_LIDO FROM NOVIDADES ";

        // When false, only unread entries are listed.
        if (visualizaTodas == false) {
            sql += " WHERE BO_LIDO = 'NAO' ";
        }
        // Highest VERSAO first.
        sql += " ORDER BY VERSAO DESC";

        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public static boolean temNovidades(Context context) {
        Cursor cursor = null;
        // COUNT always yields exactly one row, so the loop below runs once and total decides the
        // result.
        String sql = "SELECT COUNT(NOVIDADEID) AS TOTAL FROM NOVIDADES WHERE BO_LIDO = 'NAO' ";
        boolean temNovidades = false;

        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                int total = cursor.getInt(cursor.getColumnIndex("TOTAL"));
                if (total > 0) {
                    temNovidades = true;
                } else {
                    temNovidades = false;
                }
            }
            return temNovidades;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public static void confirmaLeituraDasNovidades(Context context) {
        // Marks every unread entry as read; SQL errors are logged and not passed on.
        String sql = "UPDATE NOVIDADES SET BO_LIDO = 'SIM' WHERE BO_LIDO = 'NAO' ";

        try {
            DBHelper dbHelper = DBHelper.getInstacia(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(sql);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
