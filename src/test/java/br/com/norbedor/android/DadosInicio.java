package br.com.norbedor.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Empresa;
import entidades.Filial;
import entidades.Usuario;

import java.util.Arrays;

import org.robolectric.RuntimeEnvironment;

import util.DataHora;
import util.Seguranca;

/**
 * Local data the start tests need: a fresh database with user JOAO (password SENHA, hashed as the
 * load stores it), a server address, and companies/branches linked to the user.
 */
final class DadosInicio {

	private DadosInicio() {
	}

	static SQLiteDatabase bancoNovo() {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		Login.empresa = null;
		Login.filial = null;
		return DBHelper.getInstacia(context).getWritableDatabase();
	}

	static void usuario(SQLiteDatabase db, String memoriza) throws Exception {
		Usuario usuario = new Usuario();
		usuario.setUsuarioId(1);
		usuario.setNomeUsuario("JOAO");
		usuario.setSenhaUsuario(Seguranca.criptografar("SENHA"));
		usuario.setBoMemorizaLoginSenha(memoriza);
		DBEstrutura.insereDados(RuntimeEnvironment.getApplication(), Arrays.asList(usuario), db);
		db.execSQL("INSERT INTO CONFIGURACAO (ENDERECO_INTERNO, ENDERECO_EXTERNO, ORIGEM_ENDERECO) VALUES ('', 'http://servidor.invalid', 'EXTERNO')");
	}

	/** What a finished data load leaves besides the user: its time stamp and the global parameters. */
	static void cargaFeita(SQLiteDatabase db) {
		db.execSQL("INSERT INTO ULTIMA_ATUALIZACAO (DATAHORA, LOGMOBILEID, BO_NECESSITA_CARREGAR_DADOS) VALUES (?, 0, 'NAO')",
				new Object[] { DataHora.getData() + " " + DataHora.getHora() });
		db.execSQL("INSERT INTO PARAMGLOBAL (BO_UTILIZA_SELECAO_EMPRESA_MOB, CNPJ_GLOBAL) VALUES ('SIM', '00000000000001')");
	}

	/** Company id*1 with branch id*10; padrao marks it as the user's default. */
	static void empresaFilial(SQLiteDatabase db, int id, boolean padrao) throws Exception {
		Empresa empresa = new Empresa();
		empresa.setEmpresaId(id);
		empresa.setSigla("E" + id);
		empresa.setNomeEmpresa("EMPRESA " + id);
		empresa.setBoExibeEstoqueConsProdPed("NAO");
		Filial filial = new Filial();
		filial.setFilialId(id * 10);
		filial.setEmpresaId(id);
		filial.setNomeFilial("FILIAL " + id * 10);
		filial.setRazaoSocialFilial("FILIAL " + id * 10);
		filial.setSiglaFilial("F" + id);
		filial.setCnpjFilial("0000000000000" + id);
		Context context = RuntimeEnvironment.getApplication();
		DBEstrutura.insereDados(context, Arrays.asList(empresa), db);
		DBEstrutura.insereDados(context, Arrays.asList(filial), db);
		ContentValues v = new ContentValues();
		v.put("USUARIOID", 1);
		v.put("FILIALID", id * 10);
		v.put("EMPRESAID", id);
		v.put("FILIALPADRAO", padrao ? "SIM" : "NAO");
		v.put("EMPRESAPADRAO", padrao ? "SIM" : "NAO");
		db.insert("USU_FILIAL_EMP", null, v);
	}
}
