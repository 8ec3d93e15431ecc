package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import br.com.norbedor.android.App;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Tag;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

/**
 * Tag rows are kept locally and synchronised with the web service. The static methods take a
 * Context, and the instance methods use the one passed to the constructor.
 */
public class ControladorTag {

	private Context context;
	public static int progressInt = 0;

	public ControladorTag(Context context) {
		this.context = context;
	}

	/**
	 * Retorna uma lista de Tag.
	 * 
	 * @param context
	 *            Contexto da aplicação.
	 * @return A lista de Tag.
	 */
	public static ArrayList<Tag> getListaDeTag(Context context) {
		Cursor cursor = null;
		Tag tag;
		ArrayList<Tag> listaDeTag = new ArrayList<Tag>();
		SQLiteDatabase db;

		try {
			db = DBHelper.getInstacia(context).getWritableDatabase();
			// Sorted by ORDEM. Usuario comes from App.usuario, not from the table, and every tag
			// starts unselected.
			cursor = db.query("TAG", new String[] { "TAGID", "ORDEM", "NOME", "FILTRO" }, null, null, null, null, "ORDEM");
			while (cursor.moveToNext()) {
				tag = new Tag();
				tag.setUsuario(App.usuario);
				tag.setTagId(cursor.getInt(cursor.getColumnIndex("TAGID")));
				tag.setOrdem(cursor.getInt(cursor.getColumnIndex("ORDEM")));
				tag.setNome(cursor.getString(cursor.getColumnIndex("NOME")));
				tag.setFiltro(cursor.getString(cursor.getColumnIndex("FILTRO")));
				tag.setSelecionado(false);

				listaDeTag.add(tag);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Null signals failure, while an empty list means no tags.
			listaDeTag = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return listaDeTag;
	}

	/**
	 * Insere ou atualiza registro no Banco de Dados.
	 * 
	 * @param context
	 *            O contexto da aplicação.
	 * @param tag
	 *            A tag a ser inserida ou alterada.
	 */
	public static void insereAlteraTag(Context context, Tag tag) {
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		ContentValues valores = new ContentValues();

		valores.put("ORDEM", tag.getOrdem());
		valores.put("NOME", tag.getNome());
		valores.put("FILTRO", tag.getFiltro());

		// A tagId above zero means an existing row. Otherwise a new row is inserted and the
		// database assigns the id. The tag object's id is not updated.
		if (tag.getTagId() > 0) {
			db.update("TAG", valores, "TAGID=?", new String[] { String.valueOf(tag.getTagId()) });
		} else {
			db.insert("TAG", null, valores);
		}
	}

	/**
	 * Remove tag do Banco de Dados.
	 * 
	 * @param context
	 *            O contexto da aplicação.
	 * @param tag
	 *            A tag a ser excluida.
	 */
	public static void removeTag(Context context, Tag tag) {
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

		db.delete("TAG", "TAGID=?", new String[] { String.valueOf(tag.getTagId()) });
	}

	/**
	 * Retorna o valor da nova ordem.
	 * 
	 * @param context
	 *            O contexto da aplicação.
	 * @return Valor da ordem.
	 */
	public static int getProximaOrdem(Context context) {
		Cursor cursor = null;
		SQLiteDatabase bancoDeDados = DBHelper.getInstacia(context).getWritableDatabase();

		String sql = "SELECT MAX(TAG.ORDEM) AS ORDEM FROM TAG";

		// Stays 0 if the query throws, so a failure yields 0 rather than a usable order.
		int proximaOrdem = 0;
		try {
			cursor = bancoDeDados.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				proximaOrdem = cursor.getInt(cursor.getColumnIndex("ORDEM")) + 1;
			} else {
				proximaOrdem = 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return proximaOrdem;
	}

	/**
	 * Envia os registros de Tag para o Banco de Dados da Web.
	 * 
	 * @return codigo de retorno. Ex: 0 = ok, 1-erro Geral, 2-Usuario Invalido / Dispositivo Bloqueado, 5-Endereço Invalido.
	 * 
	 */
	public int enviaTag() {
		Cursor cursor = null;

		String sql = "SELECT TAGID, NOME, FILTRO, " + "ORDEM FROM TAG ";

		Tag tag;
		ArrayList<Tag> listaTag = new ArrayList<Tag>();
		int response = -1;

		try {
			// The licence check runs first; on failure it returns 2 without reading the database
			// or calling the service.
			if (ControladorUsuario.validaHashLicencaMobile(context) == false) {
				return 2;
			}

			cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);

			while (cursor.moveToNext()) {
				tag = new Tag();
				tag.setTagId(cursor.getInt(cursor.getColumnIndex("TAGID")));
				tag.setNome(cursor.getString(cursor.getColumnIndex("NOME")));
				tag.setFiltro(cursor.getString(cursor.getColumnIndex("FILTRO")));
				tag.setOrdem(cursor.getInt(cursor.getColumnIndex("ORDEM")));
				tag.setUsuario(App.usuario);

				listaTag.add(tag);
			}

			// All local tags are sent in one call. Only a positive numeric reply counts as
			// success. Zero, a negative value or non-numeric text gives 1.
			String retorno = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/tag/insereTag", listaTag, false);
			try {
				response = Integer.parseInt(retorno);
			} catch (Exception ex) {
				return 1;
			}

			if (response > 0) {
				return 0;
			} else {
				return 1;
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
			return 5;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;

		} finally {
			if (cursor != null)
				cursor.close();
		}

		return 1;
	}

	/**
	 * Insere os dados de Tag no Banco de Dados.
	 * 
	 * @return codigo de retorno. Ex: 0 = ok, 1-erro Geral, 2-Usuario Invalido / Dispositivo Bloqueado, 3-Erro ao processar os dados, 4-Erro de falta de memoria, 5-Endereço Invalido.
	 * 
	 */
	public int insereDadosTag() {
		SQLiteDatabase banco = DBHelper.getInstacia(context).getWritableDatabase();

		try {
			if (ControladorUsuario.validaHashLicencaMobile(context) == false) {
				return 2;
			}

			try {
				// The delete and the insert share one transaction. If the download or the insert
				// throws, endTransaction runs without setTransactionSuccessful, the delete is
				// rolled back and the old tags remain. Exceptions other than InsereDadosException
				// still pass through finally before reaching the outer catches.
				banco.beginTransaction();

				DBEstrutura.excluiRegistrosDaTabela(Tag.class, context, banco);

				String URL = "/SevenMobileWS/resources/tag/listaTag/" + App.usuario.getUsuarioId();
				ArrayList<Tag> tags = ControladorDados.getResultadoWS(URL, Tag.class);
				DBEstrutura.insereDados(context, tags, banco);

				banco.setTransactionSuccessful();
			} catch (InsereDadosException e) {
				e.printStackTrace();
				return 3;
			} finally {
				banco.endTransaction();
			}
		} catch (GeralException e) {
			e.printStackTrace();
			return 1;
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
			return 1;
		} catch (OutOfMemoryErrorException e) {
			// Out-of-memory is reported as 4 without logging.
			return 4;
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
			return 5;
		}

		return 0;
	}

}
