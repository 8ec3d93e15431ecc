/*
 * Shows an order item's product technical reference in a read-only dialog, or a short toast when
 * the product has none.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import entidades.PedidoVendaItem;

import util.StringUtil;

public class PedidoVendaItemReferenciaTecnica {

    private Context context;
    private PedidoVendaItem pedidoVendaItem;

    public PedidoVendaItemReferenciaTecnica(Context context, PedidoVendaItem pedidoVendaItem) {
        this.context = context;
        this.pedidoVendaItem = pedidoVendaItem;
    }

    /**
     * Returns false with a toast when the reference is null or empty; otherwise opens the dialog
     * and returns true, so callers can tell whether anything was shown.
     */
    public Boolean abreTelaSeTiverReferencia() {
        if (StringUtil.isNullOrEmpty(this.pedidoVendaItem.getProduto().getReferenciaTecnicaProduto())) {
            Toast.makeText(this.context, "Item sem Referência Técnica!", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            LayoutInflater factory = (LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because AlertDialog.setView attaches it.
            final View view = factory.inflate(R.layout.lista_produto_referencia_tecnica, null);

            AlertDialog.Builder alertVolume = new AlertDialog.Builder(this.context);

            EditText edtReferenciaTecnica = (EditText) view.findViewById(R.id.edtReferenciaTecnicaListaProdutoReferenciaTecnica);
            edtReferenciaTecnica.setText(this.pedidoVendaItem.getProduto().getReferenciaTecnicaProduto());
            // Removing the key listener keeps the reference displayed but not editable from the
            // keyboard.
            edtReferenciaTecnica.setKeyListener(null);

            alertVolume.setView(view);

            AlertDialog alert = alertVolume.create();
            alert.show();

            return true;
        }
    }
}
