/*
 * Helpers for the lookup-screen tests, used in this order. bancoNovo resets the database and the
 * session statics. cliente builds a client of company 1, branch 10. insere fills the null fields
 * by reflection and writes all rows in a single DBEstrutura.insereDados call.
 */
package br.com.norbedor.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Empresa;
import entidades.Filial;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import org.robolectric.RuntimeEnvironment;

/**
 * Data for the lookup screens' tests: a fresh database, company 1 / branch 10, and rows inserted
 * through DBEstrutura.insereDados with every unset String ("bo..." flags "NAO", others ""),
 * Double (0) and Date (now) filled so NOT NULL columns get a value.
 */
public final class DadosConsultas {

	private DadosConsultas() {
	}

	public static SQLiteDatabase bancoNovo() {
		Context context = RuntimeEnvironment.getApplication();
		// refreshDbInstance runs before getInstacia, so the shared DBHelper does not start on
		// tables an earlier test left behind.
		DBHelper.refreshDbInstance(context);
		Login.empresa = new Empresa();
		Login.empresa.setEmpresaId(1);
		Login.empresa.setBoExibeEstoqueConsProdPed("NAO");
		Login.filial = new Filial();
		Login.filial.setFilialId(10);
		Login.filial.setEmpresaId(1);
		// App.parametro is cleared so that no value set by another test is read.
		App.parametro = null;
		return DBHelper.getInstacia(context).getWritableDatabase();
	}

	public static void insere(SQLiteDatabase db, Object... objetos) throws Exception {
		for (Object objeto : objetos) {
			for (Field campo : objeto.getClass().getDeclaredFields()) {
				campo.setAccessible(true);
				// Static fields are left alone, and fields the test already set keep their values;
				// only the fields that stayed null are filled.
				if (java.lang.reflect.Modifier.isStatic(campo.getModifiers()) || campo.get(objeto) != null) {
					continue;
				}
				if (campo.getType() == String.class) {
					campo.set(objeto, campo.getName().startsWith("bo") ? "NAO" : "");
				} else if (campo.getType() == Double.class) {
					campo.set(objeto, 0d);
				} else if (campo.getType() == Date.class) {
					campo.set(objeto, new Date());
				}
			}
		}
		// The insert runs only after every object has been filled, so one list carries all rows.
		DBEstrutura.insereDados(RuntimeEnvironment.getApplication(), Arrays.asList(objetos), db);
	}

	public static CadCftvCliente cliente(int id, String nome, String cidade) {
		CadCftvCliente c = new CadCftvCliente();
		c.setCadCftvId(id);
		c.setNomeCadCftv(nome);
		c.setCidadeCadCftv(cidade);
		c.setUfCadCftv("SP");
		c.setEmpresaId(1);
		c.setFilialId(10);
		c.setTpTributacaoCliente("Contribuinte");
		c.setCategoriaCliente("A");
		// -999 marks a client with no location; ClientesProximosTest relies on it to keep client 3
		// off the map.
		c.setLatitudeLocalizacao(-999d);
		c.setLongitudeLocalizacao(-999d);
		c.setLatitudeCobranca(-999d);
		c.setLongitudeCobranca(-999d);
		return c;
	}
}
