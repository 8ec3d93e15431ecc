/*
 * Builds one list row per client showing the trade name, the formatted CNPJ/CPF and the send
 * status. It inflates a new row on every getView call instead of reusing convertView. The three
 * TextView fields are shared across calls and only hold the views of the row bound most recently.
 */
package br.com.norbedor.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.Cliente;

import java.util.List;

import util.StringUtil;

public class CadastroDeClienteAdapter extends ArrayAdapter<Cliente> {

    /**
     * These fields are overwritten on each getView call and are not tied to any particular row.
     */
    private TextView tvNomeFantasia;
    private TextView tvCnpjCpf;
    private TextView tvStatusEnvio;
    private final Context context;
    private final List<Cliente> clienteList;


    public CadastroDeClienteAdapter(Context context, List<Cliente> clienteList) {
        super(context, R.layout.cadastro_de_cliente_lista_row, clienteList);

        this.context = context;
        this.clienteList = clienteList;
    }

    //retorna o tamanho
    @Override
    public int getCount() {
        return clienteList.size();
    }

    // retorna o item da posição
    @Override
    public Cliente getItem(int position) {
        return clienteList.get(position);
    }

    // retorna a própria posição como id
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever the list order changes.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflateer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflateer.inflate(R.layout.cadastro_de_cliente_lista_row, null);

        tvNomeFantasia = (TextView) view.findViewById(R.id.tvNomeFantasia);
        tvCnpjCpf = (TextView) view.findViewById(R.id.tvCnpjCpf);
        tvStatusEnvio = (TextView) view.findViewById(R.id.tvStatusEnvio);

        tvNomeFantasia.setText(getItem(position).getNomeFantasia());
        // The raw document number goes through StringUtil.formatarCnpjCpf before it is displayed.
        tvCnpjCpf.setText(StringUtil.formatarCnpjCpf(getItem(position).getCnpjCpf()));
        tvStatusEnvio.setText(getItem(position).getStatusEnvio());

        return view;
    }
}
