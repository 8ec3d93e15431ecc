/*
 * Edits and stores the internal and external server addresses, and which of the two is in use, in
 * the CONFIGURACAO table. onCreate fills the fields and radio buttons from the stored
 * configuration when the database already exists. The radio buttons update origemEndereco from
 * their tags. The save button validates both addresses, writes them, refreshes App.configuracao
 * and closes the screen.
 */
package br.com.norbedor.android;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorConfiguracao;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import util.AlertDialogUtil;

public class ConfiguracoesActivity extends CustomTitleBar {

    private EditText edtEnderecoInterno;
    private EditText edtEnderecoExterno;
    private RadioButton rdInterno;
    private RadioButton rdExterno;
    private Button btnSalvarConfiguracoes;
    /**
     * Stays "EXTERNO" unless a stored configuration or a radio click replaces it, so a first save
     * with no radio touched records the external address as the one in use.
     */
    private String origemEndereco = "EXTERNO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configuracoes);

        edtEnderecoInterno = (EditText) findViewById(R.id.edtEnderecoInterno);
        edtEnderecoExterno = (EditText) findViewById(R.id.edtEnderecoExterno);
        rdInterno = (RadioButton) findViewById(R.id.rdInternoConfiguracoes);
        rdExterno = (RadioButton) findViewById(R.id.rdExternoConfiguracoes);
        btnSalvarConfiguracoes = (Button) findViewById(R.id.btnSalvarConfiguracoes);

        rdInterno.setOnClickListener(onClickRdInternoExterno);
        rdExterno.setOnClickListener(onClickRdInternoExterno);

        // Reading the configuration is skipped until the database exists; nothing is prefilled
        // then, and the external default stands.
        if (DBEstrutura.verificaSeBancoFoiCriado(this)) {
            App.configuracao = ControladorConfiguracao.getConfiguracao(this);
            if (App.configuracao != null) {
                edtEnderecoInterno.setText(App.configuracao.getEnderecoInterno());
                edtEnderecoExterno.setText(App.configuracao.getEnderecoExterno());
                origemEndereco = App.configuracao.getOrigemEndereco();

                // Any stored value other than "EXTERNO" checks the internal button.
                if (origemEndereco.equals("EXTERNO")) {
                    rdExterno.setChecked(true);
                } else {
                    rdInterno.setChecked(true);
                }
            }
        }

        //Define evento click dos componentes da tela
        btnSalvarConfiguracoes.setOnClickListener(onClickBtnSalvarConfig);
    }

    View.OnClickListener onClickBtnSalvarConfig = new View.OnClickListener() {
        public void onClick(View v) {
            String enderecoInterno = edtEnderecoInterno.getText().toString().replace(" ", "");
            String enderecoExterno = edtEnderecoExterno.getText().toString().replace(" ", "");

            edtEnderecoInterno.setText(enderecoInterno);
            edtEnderecoExterno.setText(enderecoExterno);

            if (enderecoInterno.length() > 0 && !enderecoInterno.startsWith("http://") && !enderecoInterno.startsWith("https://")) {
                AlertDialogUtil alerta = new AlertDialogUtil(ConfiguracoesActivity.this, "O endereço digitado deve começar com http:// ou https:// ");
                alerta.show();
            } else if (enderecoExterno.length() > 0 && !enderecoExterno.startsWith("http://") && !enderecoExterno.startsWith("https://")) {
                AlertDialogUtil alerta = new AlertDialogUtil(ConfiguracoesActivity.this, "O endereço digitado deve começar com http:// ou https:// ");
                alerta.show();
            } else {
                insereAlteraDadosConfiguracao();
                // Reloaded from the table so the rest of the app sees the new values; this still
                // runs, and the screen still closes, even if the write threw and was only logged.
                App.configuracao = ControladorConfiguracao.getConfiguracao(ConfiguracoesActivity.this);
                finish();
            }
        }
    };

    View.OnClickListener onClickRdInternoExterno = new View.OnClickListener() {
        public void onClick(View v) {
            RadioButton rb = (RadioButton) v;
            // The clicked button's tag text, upper-cased, becomes the origin value that is saved.
            origemEndereco = rb.getTag().toString().toUpperCase();
        }
    };

    private void insereAlteraDadosConfiguracao() {
        try {
            SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();

            // With an existing configuration, the UPDATE has no WHERE clause and so rewrites every
            // row of CONFIGURACAO; otherwise one row is inserted.
            if (ControladorConfiguracao.getConfiguracao(this) != null) {
                db.execSQL("UPDATE CONFIGURACAO"
                        + " SET ENDERECO_INTERNO = ?,"
                        + " ENDERECO_EXTERNO = ?,"
                        + " ORIGEM_ENDERECO = ?",
                        new Object[] { edtEnderecoInterno.getText().toString(),
                                edtEnderecoExterno.getText().toString(), origemEndereco });
            } else {
                db.execSQL("INSERT INTO CONFIGURACAO (ENDERECO_INTERNO, ENDERECO_EXTERNO, ORIGEM_ENDERECO) "
                        + "VALUES(?, ?, ?)",
                        new Object[] { edtEnderecoInterno.getText().toString(),
                                edtEnderecoExterno.getText().toString(), origemEndereco });
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }
}
