/*
 * Lists payment methods from FORMAPAGTO, narrowed by the text typed in edtFiltro and, when the
 * order's price table calls for it, by the methods linked to that table. pesquisar runs on create
 * and on every keystroke, rebuilding lista and the displayed strings in the same order, so a
 * tapped position picks the matching FormaPagto. The pick, with its id, name, monthly interest and
 * discount percentages, is stored on the shared PedidoActivity.pedidoVenda. The screen then closes
 * with result code 2.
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

import entidades.FormaPagto;

import java.util.ArrayList;

import util.StringUtil;

public class ListaFormaPagtoActivity extends ListActivity {

    private Cursor cursor;
    private EditText edtFiltra;
    private ArrayList<FormaPagto> lista;
    /**
     * With the default %, each LIKE pattern becomes '%%%' and matches all rows.
     */
    private String filtro = "%";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lista_pesquisa);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

        // The first search runs before the watcher exists, so it uses the default filtro.
        pesquisar();

        //EditText de filtro da busca
        edtFiltra = (EditText)findViewById(R.id.edtFiltro);
        edtFiltra.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable str){}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // Every change of the text triggers one new query; an empty field resets the filter so
            // that it matches everything.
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

        FormaPagto formaPagto = new FormaPagto();
        formaPagto.setFormaPagtoId(lista.get(position).getFormaPagtoId());
        formaPagto.setNomeFormaPagto(lista.get(position).getNomeFormaPagto());
        // Unlike on the billing screen, the monthly interest and discount percentages are copied
        // too, not only the id and name.
        formaPagto.setPcJurosMesFormaPagto(lista.get(position).getPcJurosMesFormaPagto());
        formaPagto.setPcDescFormaPagto(lista.get(position).getPcDescFormaPagto());

        PedidoActivity.pedidoVenda.setFormaPagto(formaPagto);

        // Result code 2 goes back to the calling activity once the order holds the new method.
        setResult(2);
        finish();
    }

    public void pesquisar() {
        lista = new ArrayList<FormaPagto>();
        lista.clear();
        try {
        	SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
        	//busca por forma de pagamento
        	String filtroPrazoPagtoTabelaPreco = "";
        	// Narrowing applies only when the order has a price table with an id other than 0
        	// whose flag reads exactly SIM; otherwise every method matching the text is listed.
        	// For table 7 the appended text is AND FORMAPAGTOID IN (SELECT
        	// TABELAPRECO_PRAZOPAGTO.FORMAPAGTOID FROM TABELAPRECO_PRAZOPAGTO WHERE
        	// TABELAPRECO_PRAZOPAGTO.TABELAPRECOID = 7).
        	if(PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId() != 0 && PedidoActivity.pedidoVenda.getTabelaPreco().getBoTemPrazoPagtoVinculado().equals("SIM")){
        		filtroPrazoPagtoTabelaPreco = " AND FORMAPAGTOID IN (" +                                       
	                                           "  SELECT TABELAPRECO_PRAZOPAGTO.FORMAPAGTOID FROM TABELAPRECO_PRAZOPAGTO WHERE TABELAPRECO_PRAZOPAGTO.TABELAPRECOID" +
	                                           " = " + PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId() + ")"; 
			}


        	// The parentheses around the two LIKE tests make the appended AND apply to both.
        	// Without them SQL would read A OR (B AND C), and the table limit would hold only for
        	// name matches, not id matches.
        	cursor = db.query(true, "FORMAPAGTO", new String[]{"FORMAPAGTOID","NOME_FORMAPAGTO","PC_JUROSMES_FORMAPAGTO","PC_DESC_FORMAPAGTO"}, "(FORMAPAGTOID like '%"+filtro+"%' OR NOME_FORMAPAGTO like '%"+filtro+"%')"+filtroPrazoPagtoTabelaPreco, null, null, null, "NOME_FORMAPAGTO", null);

            ArrayList<String> result = new ArrayList<String>();
            while(cursor.moveToNext()){
                FormaPagto formaPagto = new FormaPagto();

                formaPagto.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
                formaPagto.setNomeFormaPagto(cursor.getString(cursor.getColumnIndex("NOME_FORMAPAGTO")));
                formaPagto.setPcJurosMesFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_JUROSMES_FORMAPAGTO")));
                formaPagto.setPcDescFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_DESC_FORMAPAGTO")));

                lista.add(formaPagto);
                // The display text is the id, a pipe and the name, built in the same loop step as
                // lista.add so both lists keep the same positions.
                result.add(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID"))+"|"+cursor.getString(cursor.getColumnIndex("NOME_FORMAPAGTO")));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_1, result);
            setListAdapter(adapter);
            
        } catch (Exception e){
            Log.e("Erro", "Erro ao listar formaPagto");
            e.printStackTrace();
            // Emptying both lists together keeps positions aligned after a failure, leaving
            // nothing to tap.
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
     * Back keeps the order's payment method unchanged and sets result code 0, the value of
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
        finish();
    }
}
