/*
 * Loads ICMS discounts per state (UF) from the web service into the local table, and looks up the
 * discount for one state and branch. Through IControladorInsereDados it provides the insert step,
 * a progress message and the entity class. getDescontoUfIcms is static and reads the local
 * database directly, independent of the insert step.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.DescontoUfIcms;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorDescontoUfIcms implements IControladorInsereDados {

    /**
	 * Busca os descontos de ICMS por UF no servidor e insere no banco local
	 */
	@Override
	public void insereDados(final Context context, final SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
		// The URL ends in a fixed 0, and the returned list is inserted as-is; nothing is deleted
		// here before the insert.
		final String URL = "/SevenMobileWS/resources/descontouficms/listaDescontoUfIcms/0";
		final ArrayList descontosUfIcms = ControladorDados.getResultadoWS(URL, DescontoUfIcms.class);
		DBEstrutura.insereDados(context, descontosUfIcms, db);
	}

	public static DescontoUfIcms getDescontoUfIcms(final String ufCliente, final int filialId, final Context context) {
		Cursor c = null;
		DescontoUfIcms descontoUfIcms = new DescontoUfIcms();

		try {

			final SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

			// A distinct query filtered by state and branch; the branch id is turned into a string
			// because selection arguments are strings.
			c = db.query(true,
					"UF_DESCONTOUF_ICMS",
					new String[]{"TIPO_DESCONTOUF_ICMS", "PC_DESCONTOUF_ICMS"},
					"UF_DESCONTOUF_ICMS =? AND FILIALID =?",
					new String[]{ufCliente, "" + filialId},
					null,
					null,
					null,
					null);

			// Only the first matching row is read. With no match, reading the cursor throws and
			// the catch returns null, so null means either no discount or a database error.
			c.moveToFirst();
			descontoUfIcms.setTipoDescontoUfIcms(c.getString(c.getColumnIndex("TIPO_DESCONTOUF_ICMS")));
			descontoUfIcms.setPcDescontroUfIcms(c.getDouble(c.getColumnIndex("PC_DESCONTOUF_ICMS")));


		} catch (Exception e) {
			e.printStackTrace();
			descontoUfIcms = null;

		} finally {

			if (c != null) {
				c.close();
			}

		}

		return descontoUfIcms;
	}

	/**
     * Retorna a mensagem que aparecerá quando a aplicação estiver inserindo dados de Desconto no banco.
     */
    @Override
    public String getMsgAtualizaSincronizaDados() {
        // Label shown while this data is being inserted during synchronization.
        return "Descontos";
    }

    /**
     * Retorna a classe DescontoUfIcms
     */
    @Override
    public Class<?> getClasseResponsavel() {
        return DescontoUfIcms.class;
    }
}
