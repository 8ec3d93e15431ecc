/*
 * Lists cash entries as rows showing the date, description, signed value and a selection checkbox,
 * inflating a new row on each getView call. The sign and colour come from comparing the entry's
 * type with the CREDITO description. The checkbox writes its state back into the entry, so
 * selection lives in the Lancamento objects rather than in the views.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import br.com.norbedor.android.R;
import br.com.norbedor.android.enums.TipoLancamento;

import entidades.Lancamento;

import java.util.List;

import util.DataHora;
import util.StringUtil;

public class LancamentoAdapter extends ArrayAdapter<Lancamento> {

    private List<Lancamento> lancamentos;

    public LancamentoAdapter(Context context, List<Lancamento> lancamentos) {
        super(context, R.layout.caixa_row, lancamentos);
        this.lancamentos = lancamentos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return lancamentos != null ? lancamentos.size() : 0;
    }

    @Nullable
    @Override
    public Lancamento getItem(int position) {
        return lancamentos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the entry's own id rather than its position.
        return lancamentos.get(position).getId();
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.caixa_row, null);

        Lancamento lancamento = getItem(position);

        TextView tvDataLancamento = (TextView) view.findViewById(R.id.tvDataLancamento);
        TextView tvDescricaoLancamento = (TextView) view.findViewById(R.id.tvDescricaoLancamento);
        TextView tvValorLancamento = (TextView) view.findViewById(R.id.tvValorLancamento);
        CheckBox cbxSelecionaLancameno = (CheckBox) view.findViewById(R.id.cbxSelecionaLancameno);

        tvDataLancamento.setText(DataHora.formataDataHoraToStringEscolha(lancamento.getData(), "dd/MM/yy HH:mm"));
        tvDescricaoLancamento.setText(lancamento.getDescricao());
        // A type equal to the CREDITO description gets "+" and blue text; any other type gets "-"
        // and red text. The value itself is formatted with 2 and 2 as its digit arguments.
        tvValorLancamento.setText((lancamento.getTipo().equals(TipoLancamento.CREDITO.getDescricao()) ? "+" : "-") + StringUtil.getValorFormatado(lancamento.getValue(), 2, 2));
        tvValorLancamento.setTextColor((lancamento.getTipo().equals(TipoLancamento.CREDITO.getDescricao())) ? Color.BLUE : Color.RED);
        // The checkbox is set before its listener is attached, so restoring the stored state does
        // not write back into the entry.
        cbxSelecionaLancameno.setChecked(lancamento.isSelecionado());

        cbxSelecionaLancameno.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getItem(position).setSelecionado(isChecked);
            }
        });

        return view;
    }
}
