/*
 * Opens the tag list screen on an empty database with user 1 logged in, types a tag name, and
 * presses the copy and add buttons. It then checks that one tag was stored with that name as both
 * name and filter, that the list shows it, and that the order field moved on from 1 to 2.
 */
package br.com.norbedor.android.listas;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;

import controladores.ControladorTag;

import dataBaseUtil.DBHelper;

import entidades.Tag;
import entidades.Usuario;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListaTagActivityTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Recreates the database instance, so the tag table starts empty and the first free order
		// is 1.
		DBHelper.refreshDbInstance(context);
		App.usuario = new Usuario();
		App.usuario.setUsuarioId(1);
	}

	@Test
	public void tagCriadaEGravada() {
		ListaTagActivity tela = Robolectric.buildActivity(ListaTagActivity.class).setup().get();
		EditText ordem = (EditText) tela.findViewById(R.id.edtOrdemListaTag);
		assertEquals("1", ordem.getText().toString());

		((EditText) tela.findViewById(R.id.edtNomeListaTag)).setText("Limpeza");
		// The filter is never typed, so the filter assertion below depends on this button carrying
		// the name into it.
		tela.findViewById(R.id.imgBtnCopiaTagListaTag).performClick();
		tela.findViewById(R.id.imgBtnAdicionaTagListaTag).performClick();

		ArrayList<Tag> tags = ControladorTag.getListaDeTag(context);
		assertEquals(1, tags.size());
		assertEquals("Limpeza", tags.get(0).getNome());
		assertEquals("Limpeza", tags.get(0).getFiltro());
		assertEquals(1, tags.get(0).getOrdem());
		assertEquals(1, ((ListView) tela.findViewById(android.R.id.list)).getAdapter().getCount());
		assertEquals("2", ordem.getText().toString());
	}
}
