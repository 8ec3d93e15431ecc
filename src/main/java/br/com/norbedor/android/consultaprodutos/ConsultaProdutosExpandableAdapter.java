/*
 * Maps a list of GrupoProduto to the groups of an ExpandableListView and each group's
 * getSubGrupoProdutos list to its children, showing getDescricaoMobile in each row. The adapter
 * keeps the list it is given rather than a copy, so the activity's click listener and the adapter
 * resolve positions against the same entries. Group and child ids come from the entity ids.
 */
package br.com.norbedor.android.consultaprodutos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.GrupoProduto;
import entidades.SubGrupoProduto;

import java.util.List;

public class ConsultaProdutosExpandableAdapter extends BaseExpandableListAdapter
{

    private Context context;
    private List<GrupoProduto> grupoProdutos;

    public ConsultaProdutosExpandableAdapter(Context context, List<GrupoProduto> grupoProdutos)
    {
        this.context        = context;
        this.grupoProdutos  = grupoProdutos;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The casts in the methods below assume subgroup lists hold SubGrupoProduto and the group
        // list holds GrupoProduto.
        return this.grupoProdutos.get(groupPosition).getSubGrupoProdutos().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((SubGrupoProduto)this.grupoProdutos.get(groupPosition).getSubGrupoProdutos().get(childPosition)).getSubGrupoProdutoId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        View v = convertView;
        // A recycled row is reused; a new one is inflated only when none is offered.
        if(v == null){
            LayoutInflater vi = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing false lets the row take its layout params from the parent while the list
            // view attaches it itself.
            v = vi.inflate(R.layout.consulta_produtos_subgrupo_row, parent, false);
        }

        SubGrupoProduto subGrupoProduto = (SubGrupoProduto) getChild(groupPosition, childPosition);

        TextView tvSubGrupo = (TextView) v.findViewById(R.id.tvSubGrupoConsultaProdutos);
        tvSubGrupo.setText(subGrupoProduto.getDescricaoMobile());

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Read on each layout, so changes to a group's subgroup list show on the next refresh.
        return this.grupoProdutos.get(groupPosition).getSubGrupoProdutos().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.grupoProdutos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.grupoProdutos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return ((GrupoProduto)this.grupoProdutos.get(groupPosition)).getGrupoProdutoId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v = convertView;
        if(v == null)
        {
            LayoutInflater vi = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.consulta_produtos_grupo_row, parent, false);
        }

        GrupoProduto grupoProduto = (GrupoProduto) getGroup(groupPosition);

        TextView tvGrupo = (TextView) v.findViewById(R.id.tvGrupoConsultaProdutos);
        tvGrupo.setText(grupoProduto.getDescricaoMobile());

        return v;
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list view that the ids may not keep pointing to the same item when the data
        // changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the activity's OnChildClickListener.
        return true;
    }

}
