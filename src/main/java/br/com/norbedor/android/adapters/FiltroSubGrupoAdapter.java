package br.com.norbedor.android.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import entidades.SubGrupoProduto;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the product-subgroup filter; each subgroup shows as its toString (the name),
 * and getItem returns the subgroup itself, which the product search reads.
 */
public class FiltroSubGrupoAdapter extends ArrayAdapter<SubGrupoProduto> {

    public FiltroSubGrupoAdapter(Context context, List<SubGrupoProduto> lista) {
        // The controller returns null on a query error: the spinner is then shown empty.
        super(context, android.R.layout.simple_spinner_item, lista == null ? new ArrayList<SubGrupoProduto>() : lista);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
