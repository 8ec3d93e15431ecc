/*
 * Lists the billing methods from the FORMACOBRANCA table, filtered by the text typed in edtFiltro,
 * and stores the one tapped on the shared order PedidoActivity.pedidoVenda before closing. Each
 * keystroke sets filtro and calls pesquisar. pesquisar rebuilds lista, the FormaCobranca objects,
 * together with the adapter's display strings, in the same order, so a tapped position indexes the
 * matching object. After a pick the screen returns result code 3.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.FormaCobranca;

import java.util.ArrayList;

import util.StringUtil;

public class ListaFormaCobrancaActivity extends ListActivity {

    private Cursor cursor;
    private EditText edtFiltra;
    private ArrayList<FormaCobranca> lista;
    /**
     * The default % turns each LIKE pattern into '%%%', which matches every row, so the first
     * search shows all methods.
     */
    private String filtro = "%";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lista_pesquisa);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

        // This runs before the watcher is attached, so the first list uses the default filtro.
        pesquisar();

        //EditText de filtro da busca
        edtFiltra = (EditText)findViewById(R.id.edtFiltro);
        edtFiltra.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable str){}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // This runs on every change of the text, so each keystroke means one new query.
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                //Checa se está vazio para escolher se vai apenas zerar a query ou zerar e aplicar o filtro
                if(!edtFiltra.getText().toString().equals("")){
                    //mudar a variavel do filtro para ativá-lo
                    filtro = StringUtil.escapeFilter(edtFiltra.getText().toString());
                    //reaplicar a pesquisa com o filtro
                    pesquisar();
                }else{
                    //se o campo do filtro está vazio, zerar o filtro que será aplicado
                    filtro = "%";
                    //reaplicar a pesquisa sem o filtro
                    pesquisar();
                }
            }
        });

    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        FormaCobranca formaCobranca = new FormaCobranca();
        // Only the id and name are copied, into a fresh object, which becomes the order's billing
        // method.
        formaCobranca.setFormaCobrancaId(lista.get(position).getFormaCobrancaId());
        formaCobranca.setNomeFormaCobranca(lista.get(position).getNomeFormaCobranca());

        PedidoActivity.pedidoVenda.setFormaCobranca(formaCobranca);

        // Result code 3 goes back to the activity that started this one.
        setResult(3);
        finish();
    }

    private void pesquisar() {
        lista = new ArrayList<FormaCobranca>();
        lista.clear();
        try {
            SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
            // distinct is true and rows are ordered by name. With filtro set to 12, the clause
            // reads FORMACOBRANCAID like '%12%' OR NOME_FORMACOBRANCA like '%12%', so the numeric
            // id is matched as text and ids 12, 112 and 120 all pass.
            cursor = db.query(true, "FORMACOBRANCA", new String[] { "FORMACOBRANCAID", "NOME_FORMACOBRANCA" }, "FORMACOBRANCAID like '%" + filtro + "%' OR NOME_FORMACOBRANCA like '%" + filtro + "%'", null, null, null, "NOME_FORMACOBRANCA", null);

            ArrayList<String> result = new ArrayList<String>();
            while (cursor.moveToNext()) {
                FormaCobranca formaCobranca = new FormaCobranca();

                formaCobranca.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
                formaCobranca.setNomeFormaCobranca(cursor.getString(cursor.getColumnIndex("NOME_FORMACOBRANCA")));

                lista.add(formaCobranca);
                // The display text is the id, a pipe and the name, so id 5 named X shows as 5|X.
                // It is added in the same loop step as lista.add, so both lists keep the same
                // positions.
                result.add(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")) + "|" + cursor.getString(cursor.getColumnIndex("NOME_FORMACOBRANCA")));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_1, result);
            setListAdapter(adapter);
            
        } catch (Exception e){
            // On failure, the list and the screen are emptied, so a click can't pick a row of an
            // earlier search.
            Log.e("Erro", "Erro ao listar forma cobrança");
            lista.clear();
            setListAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, new ArrayList<String>()));
        }
        finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     * Back leaves the order's billing method as it was and sets result code 0, the value of
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }
}
