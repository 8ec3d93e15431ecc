/*
 * Shows the cash entries (Lancamento) whose dates fall in a chosen range, and keeps a running
 * balance in which credits add and debits subtract. The range starts one month back from today and
 * ends today; changing either date, saving or deleting reloads the list through updateViewData,
 * which also recomputes saldo. A dialog built by abreLancamentoDialog creates a new entry or edits
 * the tapped one, with editingLancamento telling the two cases apart. The same list and saldo feed
 * geraRelatorioCaixa, which builds a fixed-width text report sent to the Bluetooth printer, so the
 * printout always matches what is on screen.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.adapters.LancamentoAdapter;
import br.com.norbedor.android.enums.TipoLancamento;
import br.com.norbedor.printer.BTPrintService;
import br.com.norbedor.printer.PrintableActivity;

import controladores.ControladorLancamento;
import controladores.ControladorUltimaAtualizacao;

import entidades.Lancamento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DataHora;
import util.StringUtil;

public class CaixaActivity extends PrintableActivity {

    private ListView listView;
    private CheckBox cbSelecionarTodosLancamentos;
    private Button btnNovoLancamento;
    private Button btnSalvar;
    private Button btnCancelar;
    private Button btnExcluirLancamento;
    private Button btnImprimirCaixa;
    private EditText edtDataInicio;
    private EditText edtDataFim;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<Lancamento> lancamentos;
    private LancamentoAdapter lancamentoAdapter;
    /**
     * Null while creating a new entry; holds the tapped entry while editing, so the save handler
     * updates it instead of inserting a new one.
     */
    private Lancamento editingLancamento;
    private Calendar dtInicio;
    private Calendar dtFim;
    private AlertDialog novoLancamentoDialog;

    private EditText edtDescricao;
    private EditText edtValor;
    private RadioGroup rdgTipoLancamento;

    private TextView tvSaldo;
    /**
     * Balance from the last updateViewData; geraRelatorioCaixa reads it instead of summing again.
     */
    private Double saldo;

    CompoundButton.OnCheckedChangeListener cbSelTodosOnCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every entry gets the checkbox state, so unchecking also clears selections made one
            // by one.
            for (int i = 0; i < lancamentos.size(); i++) {
                lancamentos.get(i).setSelecionado(cbSelecionarTodosLancamentos.isChecked());
            }
            lancamentoAdapter.notifyDataSetChanged();
        }
    };

    View.OnClickListener btnNovoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editingLancamento = null;
            abreLancamentoDialog();
        }
    };

    View.OnClickListener btnExcluirClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Lancamento> toRemove = new ArrayList<>();
            for (Lancamento l : lancamentos) {
                if (l.isSelecionado()) {
                    toRemove.add(l);
                }
            }
            // Only entries flagged through the adapter or the select-all box are deleted; the list
            // is then reloaded from storage rather than edited locally.
            ControladorLancamento.deleteLancamentos(CaixaActivity.this, toRemove);
            updateViewData();
        }
    };

    View.OnClickListener btnCancelarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            novoLancamentoDialog.dismiss();
        }
    };

    View.OnClickListener btnSalvarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Description and value must be non-blank and one type radio must be checked; -1 is
            // what RadioGroup returns when none is checked.
            if (edtDescricao.getText().toString().trim().isEmpty() || edtValor.getText().toString().trim().isEmpty() || rdgTipoLancamento.getCheckedRadioButtonId() == -1) {
                Toast.makeText(CaixaActivity.this, "Preencha todos os campos para salvar!", Toast.LENGTH_SHORT).show();
            } else {
                editingLancamento = editingLancamento == null ? new Lancamento() : editingLancamento;
                editingLancamento.setValue(Double.parseDouble(edtValor.getText().toString()));
                editingLancamento.setDescricao(edtDescricao.getText().toString());
                // The type is stored as the enum's description string, and updateViewData and the
                // report compare against that same string.
                editingLancamento.setTipo(rdgTipoLancamento.getCheckedRadioButtonId() == R.id.rdCredito ? TipoLancamento.CREDITO.getDescricao() : TipoLancamento.DEBITO.getDescricao());
                ControladorLancamento.updateLancamento(CaixaActivity.this, editingLancamento);
                updateViewData();
                novoLancamentoDialog.dismiss();
            }
        }
    };

    AdapterView.OnItemClickListener lvOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            editingLancamento = lancamentoAdapter.getItem(position);
            abreLancamentoDialog();
        }
    };

    View.OnClickListener btnImprimirCaixaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BTPrintService.imprimir(CaixaActivity.this, geraRelatorioCaixa(App.parametro.getModeloImpressaoPedido().getTamanhoLinha()));
        }
    };

    View.OnClickListener edtDataInicioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog dpd = new DatePickerDialog(CaixaActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Calendar.set with year, month and day keeps the time of day already held;
                    // both DatePicker and Calendar count months from zero, so the month passes
                    // through unchanged.
                    dtInicio.set(year, month, dayOfMonth);
                    edtDataInicio.setText(DataHora.formataDataToString(dtInicio.getTime(), "dd/MM/yyyy"));
                    updateViewData();
                }
            }, dtInicio.get(Calendar.YEAR), dtInicio.get(Calendar.MONTH), dtInicio.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        }
    };

    View.OnClickListener edtDataFimClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog dpd = new DatePickerDialog(CaixaActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    dtFim.set(year, month, dayOfMonth);
                    edtDataFim.setText(DataHora.formataDataToString(dtFim.getTime(), "dd/MM/yyyy"));
                    updateViewData();
                }
            }, dtFim.get(Calendar.YEAR), dtFim.get(Calendar.MONTH), dtFim.get(Calendar.DAY_OF_MONTH));
            dpd.show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A custom title must be requested before setContentView, and its layout can only be set
        // after it, hence this order.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.caixa);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
        // Mapeamento dos componente visusais da view
        listView = (ListView) findViewById(android.R.id.list);
        cbSelecionarTodosLancamentos = (CheckBox) findViewById(R.id.cbSelecionarTodosLancamentos);
        btnNovoLancamento = (Button) findViewById(R.id.btnNovoLancamento);
        btnExcluirLancamento = (Button) findViewById(R.id.btnExcluirLancamento);
        tvSaldo = (TextView) findViewById(R.id.tvSaldo);
        btnImprimirCaixa = (Button) findViewById(R.id.btnImprimirCaixa);
        edtDataInicio = (EditText) findViewById(R.id.edtDataInicio);
        edtDataFim = (EditText) findViewById(R.id.edtDataFim);

        // Default range: this moment one month ago up to now, e.g. a screen opened on 15/03 starts
        // at 15/02.
        dtInicio = Calendar.getInstance();
        dtInicio.add(Calendar.MONTH, -1);
        dtFim = Calendar.getInstance();

        edtDataInicio.setText(DataHora.formataDataToString(dtInicio.getTime(), "dd/MM/yyyy"));
        edtDataFim.setText(DataHora.formataDataToString(dtFim.getTime(), "dd/MM/yyyy"));

        lancamentos = new ArrayList<>();
        lancamentoAdapter = new LancamentoAdapter(this, lancamentos);
        listView.setAdapter(lancamentoAdapter);
        listView.setOnItemClickListener(lvOnItemClickListener);

        // Seta eventos nos componentes
        cbSelecionarTodosLancamentos.setOnCheckedChangeListener(cbSelTodosOnCheckChange);
        btnNovoLancamento.setOnClickListener(btnNovoClickListener);
        btnExcluirLancamento.setOnClickListener(btnExcluirClickListener);
        btnImprimirCaixa.setOnClickListener(btnImprimirCaixaClickListener);
        edtDataInicio.setOnClickListener(edtDataInicioClickListener);
        edtDataFim.setOnClickListener(edtDataFimClickListener);

        // Fills the list and balance once all views exist, since updateViewData writes to tvSaldo
        // and the adapter.
        updateViewData();
    }

    /**
     * Reloads the entries in the current range and rebuilds saldo. For example, credits of 100 and
     * 50 with a debit of 30 give +120, shown with a leading "+" in blue; a result below zero gets
     * no added sign and turns red.
     */
    private void updateViewData() {
        lancamentos.clear();
        lancamentos.addAll(ControladorLancamento.getLancamentosNoPeriodo(this, dtInicio.getTime(), dtFim.getTime()));
        saldo = 0D;
        for (Lancamento l : lancamentos) {
            saldo += l.getTipo().equals(TipoLancamento.CREDITO.getDescricao()) ? l.getValue() : -l.getValue();
        }
        tvSaldo.setText("" + (saldo >= 0 ? "+" : "") + StringUtil.getValorFormatado(saldo, 2, 2));
        tvSaldo.setTextColor(saldo >= 0 ? Color.BLUE : Color.RED);
        lancamentoAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates a fresh layout on every call and repoints the dialog field references to it, so the
     * save handler always reads the widgets of the dialog that is open now.
     */
    public void abreLancamentoDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.novo_lancamento, null);

        btnSalvar = (Button) layout.findViewById(R.id.btnSalvar);
        btnCancelar = (Button) layout.findViewById(R.id.btnCancelar);
        rdgTipoLancamento = (RadioGroup) layout.findViewById(R.id.rdgTipoLancamento);
        edtDescricao = (EditText) layout.findViewById(R.id.edtDescricao);
        edtValor = (EditText) layout.findViewById(R.id.edtValor);

        if (editingLancamento != null) {
            // When editing, the form is filled from the entry; otherwise every field is reset,
            // since a new dialog must not show values from a previous edit.
            rdgTipoLancamento.check(editingLancamento.getTipo().equals(TipoLancamento.CREDITO.getDescricao()) ? R.id.rdCredito : R.id.rdDebito);
            edtDescricao.setText(editingLancamento.getDescricao());
            edtValor.setText(StringUtil.formataDouble(editingLancamento.getValue(), 4, 2));
        } else {
            rdgTipoLancamento.clearCheck();
            edtDescricao.setText("");
            edtValor.setText("");
        }

        btnCancelar.setOnClickListener(btnCancelarClickListener);
        btnSalvar.setOnClickListener(btnSalvarClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);

        novoLancamentoDialog = builder.create();
        novoLancamentoDialog.show();
    }

    /**
     * Builds the report line by line, framing each row between '|' characters and padding it with
     * preencheString so rows share the tamanhoLinha width. Fixed counts passed to it are the
     * lengths of the literal text on that row: 18 for "Relatorio de Caixa", 10 for "Vendedor: ", 9
     * for "Periodo: ", 21 for the two dd/MM/yy dates joined by " ate ", and 9 for "Saldo: R$".
     */
    public String geraRelatorioCaixa(Integer tamanhoLinha) {
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(" " + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + " " + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", " ") + "|" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 18, "CENTRALIZAR", " ") + "Relatorio de Caixa" + StringUtil.preencheString(tamanhoLinha, 18, "CENTRALIZAR", " ") + " |" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", " ") + "|" + "\n");
        buffer.append("|Vendedor: ");
        buffer.append(StringUtil.semAcento(App.vendedor.getNomeVendedor()) + StringUtil.preencheString(tamanhoLinha - 10, App.vendedor.getNomeVendedor().length(), "COMPLETAR", " ") + "|" + "\n");
        buffer.append("|Periodo: " + DataHora.formataDataToString(dtInicio.getTime(), "dd/MM/yy") + " ate " + DataHora.formataDataToString(dtFim.getTime(), "dd/MM/yy"));
        buffer.append(StringUtil.preencheString(tamanhoLinha - 9, 21, "COMPLETAR", " ") + "|" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|" + "\n");
        String descricao;
        for (Lancamento l : lancamentos) {
            descricao = StringUtil.semAcento(l.getDescricao());
            // Each entry opens with its date and time, 14 characters in dd/MM/yy HH:mm form,
            // followed by padding.
            buffer.append("|" + DataHora.formataDataToString(l.getData(), "dd/MM/yy HH:mm") + StringUtil.preencheString(tamanhoLinha - 12, 14, "COMPLETAR", " "));
            String valor = "R$" + (l.getTipo().equals(TipoLancamento.CREDITO.getDescricao()) ? "+" : "-") + StringUtil.getValorFormatado(l.getValue(), 2, 2);
            // Pads to 13 minus the value's length so the signed "R$" amount lines up at the right
            // edge of a 13-wide column.
            buffer.append(StringUtil.preencheString(13, valor.length(), "COMPLETAR", " "));
            buffer.append(valor + "|" + "\n");
            // Splits the description into chunks of tamanhoLinha - 1 characters, each on its own
            // framed row; with a width of 32, a 70-character description gives rows of 31, 31 and
            // 8 characters. A null or empty description adds no rows.
            while (descricao != null && !descricao.isEmpty()) {
                String linha = descricao.substring(0, Math.min(descricao.length(), tamanhoLinha - 1));
                buffer.append("|" + linha + StringUtil.preencheString(tamanhoLinha, linha.length(), "COMPLETAR", " ") + "|" + "\n");
                descricao = descricao.substring(Math.min(descricao.length(), tamanhoLinha - 1));
            }
            buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", " ") + "|" + "\n");
        }
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", " ") + "|" + "\n");
        // Uses the same sign rule as the on-screen balance, so the printed and displayed totals
        // read the same.
        String stringSaldo = "" + (saldo >= 0 ? "+" : "") + StringUtil.getValorFormatado(saldo, 2, 2);
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 9 + stringSaldo.length(), "COMPLETAR", " ") + "Saldo: R$" + stringSaldo + "|" + "\n");
        buffer.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|" + "\n");
        buffer.append("\n");
        buffer.append("\n");

        return buffer.toString();
    }

}
