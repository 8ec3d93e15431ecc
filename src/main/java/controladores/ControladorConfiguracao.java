/*
 * Reads the server-address settings from the local SQLite table CONFIGURACAO into a Configuracao
 * object, and checks whether the shared App.configuracao holds a non-empty address for its chosen
 * origin. getConfiguracao only touches the database, while both temConfiguracao overloads read
 * only App.configuracao, so that field must be non-null before they are called. The overload
 * taking a Context also shows an alert on every false result.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;

import dataBaseUtil.DBHelper;

import entidades.Configuracao;

import util.AlertDialogUtil;

public class ControladorConfiguracao {

    /**
     * Retorna a configuração do banco de dados
     */
    public static Configuracao getConfiguracao(final Context context) {
        final Configuracao configuracao = new Configuracao();
        final String sql = "SELECT " +
                "ENDERECO_INTERNO, " +
                "ENDERECO_EXTERNO, " +
                "ORIGEM_ENDERECO " +
                "FROM CONFIGURACAO";

        Cursor c = null;

        try {

            final SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
            c = db.rawQuery(sql, null);

            // Only the first row is read and any further rows are ignored; an empty table returns
            // null rather than an empty Configuracao.
            if (c.moveToFirst()) {
                configuracao.setEnderecoInterno(c.getString(c.getColumnIndex("ENDERECO_INTERNO")));
                configuracao.setEnderecoExterno(c.getString(c.getColumnIndex("ENDERECO_EXTERNO")));
                configuracao.setOrigemEndereco(c.getString(c.getColumnIndex("ORIGEM_ENDERECO")));

            } else {
                return null;
            }

        } catch (SQLiteException e) {
            // Database errors are logged and reported as null, the same result as an empty table,
            // so callers cannot tell the two apart.
            e.printStackTrace();
            return null;

        } catch (SQLException e) {
            e.printStackTrace();
            return null;

		} finally {
			// Closing in finally releases the cursor on every path, including the early null
			// returns inside the try.
			if (c != null) {
				c.close();
			}
		}

        return configuracao;
    }

    /**
     * True only when an origin is set and the address for that origin is non-empty; origin
     * "EXTERNO" selects the external address, and any other non-null origin selects the internal
     * one.
     */
    public static Boolean temConfiguracao() {
        if (App.configuracao.getOrigemEndereco() != null) {
            String endereco = null;

            if (App.configuracao.getOrigemEndereco().equals("EXTERNO")) {
                endereco = App.configuracao.getEnderecoExterno();

            } else {
                endereco = App.configuracao.getEnderecoInterno();
            }

            if (!endereco.equals("")) {
                return true;

            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * Makes the same decision as temConfiguracao(), but before each false return it uses the
     * context to show an alert telling the user to set the server address.
     */
    public static Boolean temConfiguracao(Context context) {
        if (App.configuracao.getOrigemEndereco() != null) {
            String endereco = null;

            if (App.configuracao.getOrigemEndereco().equals("EXTERNO")) {
                endereco = App.configuracao.getEnderecoExterno();

            } else {
                endereco = App.configuracao.getEnderecoInterno();
            }

            if (!endereco.equals("")) {
                return true;

            } else {
                new AlertDialogUtil(context, "É necessário configurar o Endereço do Servidor nas configurações!", "Atenção").show();
                return false;
            }

        } else {
            new AlertDialogUtil(context, "É necessário configurar o Endereço do Servidor nas configurações!", "Atenção").show();
            return false;
        }
    }
}
