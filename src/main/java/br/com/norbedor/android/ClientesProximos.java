/*
 * Shows on a map in a WebView the registered clients that have stored coordinates, centred on
 * either the device's last known position or a client picked from the client list. Each refresh
 * runs the same sequence: getLocation when no client code is set, getEnderecosClientes to rebuild
 * the clientesJSON array from SQLite, then setupWebView to reload the local map page. The page
 * reads the reference point, its label and the client array back through JavaScriptInterface. Its
 * getters read the client code field and the shared latitude, longitude and location fields at
 * call time. Picking a client in onActivityResult fills those fields and triggers the same refresh
 * by clicking the update button.
 */
package br.com.norbedor.android;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaClienteActivity;

import controladores.ControladorCadCftvCliente;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;

import org.json.JSONArray;
import org.json.JSONObject;

import util.GPSUtil;
import util.StringUtil;

/**
 * Esta classe lista os clientes próximos de uma determinada localização ou 
 * próximos de outro cliente selecionado 
 */
public class ClientesProximos extends CustomTitleBar{
    private static final String MAP_URL = "file:///android_asset/simple-android-map.html";
    private WebView webView;
    private Location mostRecentLocation;
    private EditText edtCodigoCliente;
    private EditText edtNomeCliente;
    private ImageButton btnAtualizarMapa;
    
    //Usado para instanciar um cliente completo em jsonObject
    JSONArray clientesJSON;
    
    /**
     * Coordinates of the picked client, already offset in onActivityResult; the getters use them
     * in place of the device location whenever edtCodigoCliente is not empty.
     */
    private double latitudeClienteProximo;
    private double longitudeClienteProximo;

    
    /**
     * Inicializa as variaveis
     */
    public ClientesProximos() {
        super();
        
        clientesJSON = new JSONArray();
        
        // -999 is the same "no coordinate" marker that the query filters out and the JavaScript
        // getters return when nothing is known, so before any client is picked these hold no
        // usable position.
        latitudeClienteProximo = -999;
        longitudeClienteProximo = -999;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_clientes_proximos);
        
        View.OnClickListener listenerAtualizarMapa = new View.OnClickListener() {
            public void onClick(View v) {
                // An empty code means the map centres on the device, so only then is the location
                // re-read; with a picked client the stored client coordinates are used instead.
                if(edtCodigoCliente.getText().toString().equals(""))
                {
                    getLocation();
                }
                getEnderecosClientes();
                setupWebView();
            }
        };
        
        btnAtualizarMapa = (ImageButton) findViewById(R.id.btnAtualizarMapa);
        btnAtualizarMapa.setOnClickListener(listenerAtualizarMapa);

        edtCodigoCliente = (EditText) findViewById(R.id.edtCodigoCliente);
        edtNomeCliente = (EditText) findViewById(R.id.edtNomeCliente);

        edtNomeCliente.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ClientesProximos.this, ListaClienteActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        
        getLocation();
        getEnderecosClientes();
        setupWebView();
    }

    /**
     * Called on every refresh; reloading the page makes its script read the getters again, so
     * changes to clientesJSON and to the reference point appear only after this runs.
     */
    private void setupWebView() {
        webView = null;
        webView = (WebView) findViewById(R.id.webViewMapaClientesProximos);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MAP_URL);
        // "parametro" is the name the page's script uses to reach the JavaScriptInterface getters.
        webView.addJavascriptInterface(new JavaScriptInterface(), "parametro");
    }

    @SuppressWarnings("deprecation")
    private void getLocation()
    {
        try
        {
            GPSUtil gpsUtil = new GPSUtil(this);

            // When there is no last known location, the previous mostRecentLocation is kept, and
            // it may still be null; a null there makes the getters report -999.
            if(gpsUtil.getLastKnownLocation() != null)
            {
                mostRecentLocation = gpsUtil.getLastKnownLocation();
            }            
        }
        catch(Exception ex)
        {
            Log.i("ERRO NO GPS", "ERRO NO GPS");
            ex.printStackTrace();
        }
    }

    /**
    * Interface exposta ao JavaScript do mapa com a posição de referência
    * e os clientes a exibir
    *
    */
    private class JavaScriptInterface {
        /**
         * With a client code present, the picked client's offset latitude is returned; otherwise
         * the device latitude, or -999 when no location was ever obtained. Example: an empty code
         * and no fix give -999.
         */
        public double getLatitudeVendedor()
        {
            return 
                    !edtCodigoCliente.getText().toString().equals("") ? 
                        latitudeClienteProximo :
                            mostRecentLocation != null ? 
                                mostRecentLocation.getLatitude() : -999;
        }
        
        public double getLongitudeVendedor()
        {
            return 
                !edtCodigoCliente.getText().toString().equals("") ? 
                    longitudeClienteProximo :
                        mostRecentLocation != null ? 
                            mostRecentLocation.getLongitude() : -999;
        }
        
        /**
         * Label for the reference marker: the picked client's name, or fixed text for the device
         * position.
         */
        public String getDescricaoVendedor()
        {
            return !edtCodigoCliente.getText().toString().equals("") ?
                    edtNomeCliente.getText().toString() : "Minha posição atual";
        }
        
        /**
         * Serialised on each call, so it reflects the array built by the most recent
         * getEnderecosClientes.
         */
        public String getClientesJson()
        {
            return clientesJSON.toString();
        }
    }
    
    private void getEnderecosClientes()
    {
        // The LEFT JOIN keeps clients without a 'COMERCIAL' phone, with a null phone column; rows
        // whose latitude or longitude is -999 or 0 are skipped as having no real position.
        String query = "SELECT "
        	        + " NOME_CADCFTV, "
                    + " ENDERECO_CADCFTV, "
                    + " BAIRRO_ENDCADCFTV, "
                    + " CEP_ENDCADCFTV, "
                    + " NRO_ENDCADCFTV, "
                    + " LATITUDE_LOCALIZACAO, "
                    + " LONGITUDE_LOCALIZACAO, "
                    + " FONE_FONECADCFTV, "
                    + " CONTATO_CADCFTV, "
        		    + " DATA_ULTIMA_VENDA, " 
        		    + " VALOR_ULTIMA_VENDA, "
        		    + " POTENCIAL_CLIENTE "
                    + " FROM CADCFTV_CLIENTE "
                    + " LEFT JOIN FONECADCFTV ON FONECADCFTV.CADCFTVID = CADCFTV_CLIENTE.CADCFTVID AND FONECADCFTV.TIPO_FONECADCFTV = 'COMERCIAL' "
                    + " WHERE LATITUDE_LOCALIZACAO <> -999 " 
                    + " AND LONGITUDE_LOCALIZACAO <> -999 "
                    + " AND LATITUDE_LOCALIZACAO <> 0 "
                    + " AND LONGITUDE_LOCALIZACAO <> 0 ";
        
        Cursor cursor = null;
        String[] args = null;
        
        // With a picked client, that client is left out of the result; the code from the text
        // field is bound as a string and cast so it compares with the integer id.
        if(!edtCodigoCliente.getText().toString().equals(""))
        {
            query += " AND CADCFTV_CLIENTE.CADCFTVID <> CAST(? AS INTEGER)";
            args = new String[] { edtCodigoCliente.getText().toString() };
        }
        
        //Recria a lista para não acumular clientes de consultas anteriores
        clientesJSON = new JSONArray();
        
        try {
 
            SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
            cursor = db.rawQuery(query, args);
            // One JSON object is built per row; when the phone column is null, Android's
            // JSONObject.put removes the key, so that client has no Telefone entry.
            while (cursor.moveToNext()) 
            {
                CadCftvCliente cadCftvCliente = new CadCftvCliente();
                
                cadCftvCliente.setEnderecoCadCftv(cursor.getString(cursor.getColumnIndex("ENDERECO_CADCFTV")));
                cadCftvCliente.setBairroEndCadCftv(cursor.getString(cursor.getColumnIndex("BAIRRO_ENDCADCFTV")));
                cadCftvCliente.setCepEndCadCftv(cursor.getString(cursor.getColumnIndex("CEP_ENDCADCFTV")));
                cadCftvCliente.setNroEndCadCftv(cursor.getString(cursor.getColumnIndex("NRO_ENDCADCFTV")));
                
                JSONObject tmp = new JSONObject();
                tmp.put("Nome",cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
                tmp.put("Endereco", cadCftvCliente.getEnderecoCompleto());
                tmp.put("Latitude", cursor.getDouble(cursor.getColumnIndex("LATITUDE_LOCALIZACAO")));
                tmp.put("Longitude",cursor.getDouble(cursor.getColumnIndex("LONGITUDE_LOCALIZACAO")));
                tmp.put("Telefone",cursor.getString(cursor.getColumnIndex("FONE_FONECADCFTV")));
                // A non-empty contact is wrapped in parentheses, e.g. "X" becomes "(X)"; a null or
                // empty contact gives "".
                tmp.put("Contato", 
                    StringUtil.isNullOrEmpty(cursor.getString(cursor.getColumnIndex("CONTATO_CADCFTV"))) ? "" : "(" + cursor.getString(cursor.getColumnIndex("CONTATO_CADCFTV")) + ")");
                tmp.put("DataDoUltimoFaturamento",cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA")));
                tmp.put("ValorDoUltimoFaturamento", 
                        StringUtil.getValorFormatado(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")), 2, 2));
                tmp.put("Potencial", 
                        StringUtil.getValorFormatado(cursor.getDouble(cursor.getColumnIndex("POTENCIAL_CLIENTE")), 2, 2));
                clientesJSON.put(tmp);
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            Log.e("Erro", "Erro ao listar clientes");
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Result code 1 is treated as a selection; the chosen client's id is taken from the static
        // ListaClienteActivity.cadCftvCliente, and the full record is reloaded through the
        // controller.
        if(resultCode == 1)
        {
            ControladorCadCftvCliente controladorCadCftvCliente = 
                    new ControladorCadCftvCliente();
            
            CadCftvCliente cadCftvCliente = controladorCadCftvCliente.getCadCftvClienteSelecionado(this, ListaClienteActivity.cadCftvCliente.getCadCftvId());
            
            edtCodigoCliente.setText("" + cadCftvCliente.getCadCftvId());
            edtNomeCliente.setText(cadCftvCliente.getNomeCadCftv());
            
            // The reference point is placed 0.001 degrees north and east of the client's stored
            // position.
            latitudeClienteProximo = cadCftvCliente.getLatitudeLocalizacao() + 0.001;
            longitudeClienteProximo = cadCftvCliente.getLongitudeLocalizacao() + 0.001;
            
            // Stored coordinates of 0 or -999 become 0.001 or -998.999 after the offset, so these
            // comparisons flag a client without a valid position; the warning is shown, but the
            // refresh below still runs.
            if(latitudeClienteProximo == 0.001 || longitudeClienteProximo == 0.001 ||
                latitudeClienteProximo == -998.999 || longitudeClienteProximo == -998.999)
            {
                Toast.makeText(this, 
                        "O cliente escolhido não possui dados de latitude/longitude preenchidos corretamente!",
                        Toast.LENGTH_LONG).show();
            }
            
            // Re-runs the update listener: the code field is now filled, so the device location is
            // not re-read, the picked client is excluded from the query and the map reloads around
            // its offset coordinates.
            btnAtualizarMapa.performClick();
        }        
    }
}
