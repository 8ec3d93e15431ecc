package br.com.norbedor.android.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import entidades.GrupoProduto;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the product-group filter; each group shows as its toString (the name), and
 * getItem returns the group itself, which the product search reads.
 */
public class FiltroGrupoAdapter extends ArrayAdapter<GrupoProduto> {

    public FiltroGrupoAdapter(Context context, List<GrupoProduto> lista) {
        // The controller returns null on a query error: the spinner is then shown empty.
        super(context, android.R.layout.simple_spinner_item, lista == null ? new ArrayList<GrupoProduto>() : lista);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
