/*
 * Renders each Tag as a toggle button and tracks selection in one of two modes, chosen by the
 * constructor. With a Handler, each click posts a Message that carries INSERE or REMOVE in arg1
 * and the tag's filter string under "btn". With a tagsSelecionadas list, clicks add the tag to
 * that list or remove it directly. In both modes a checked-change listener copies the toggle state
 * into the Tag's selecionado flag, and every getView call inflates a new row.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import br.com.norbedor.android.R;

import entidades.Tag;

import java.util.ArrayList;

public class FiltroParametroAdapter extends BaseAdapter {
    public static final int INSERE = 1;
    public static final int REMOVE = 0;

    private Context context;
    private ArrayList<Tag> lista;
    private Handler handler;
    private ArrayList<Tag> tagsSelecionadas;


    public FiltroParametroAdapter(Context context, ArrayList<Tag> lista, Handler handler){
        super();
        this.context = context;
        this.lista = lista;
        this.handler = handler;
        this.tagsSelecionadas = null;
    }

    /**
     * Leaves handler unset; in this mode the click listener works only on tagsSelecionadas.
     */
    public FiltroParametroAdapter(Context context, ArrayList<Tag> lista, ArrayList<Tag> tagsSelecionadas){
        super();
        this.context = context;
        this.lista = lista;
        this.tagsSelecionadas = tagsSelecionadas;
    }

    @Override
    public int getCount() {
        return lista.size();
    }

    @Override
    public Tag getItem(int position) {
        return lista.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view =  inflater.inflate(R.layout.grd_filtro_produto_row, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tgButton = (ToggleButton) view.findViewById(R.id.tgbFiltroGrdFiltroProdutoRow);

        view.setTag(viewHolder);
        viewHolder.tgButton.setTag(getItem(position));
        ((ViewHolder)view.getTag()).tgButton.setTag(getItem(position));

        ViewHolder holder = (ViewHolder) view.getTag();

        // A selected tag with the same id replaces the list entry at this position, so the toggle
        // shows that selected object's own selecionado state. For example, a selected tag with id
        // 7 replaces the id 7 entry shown in this row.
        if(tagsSelecionadas != null){
            for (Tag tag : tagsSelecionadas) {
                if(tag.getTagId() == getItem(position).getTagId()){
                    setItem(position, tag);
                }
            }
        }

        holder.tgButton.setTextOn(getItem(position).getNome());

        holder.tgButton.setTextOff(getItem(position).getNome());
        // The row is freshly inflated and has no listeners yet, so setting the initial checked
        // state triggers neither the click listener nor the checked-change listener.
        holder.tgButton.setChecked(getItem(position).getSelecionado());


        if(tagsSelecionadas == null){
            holder.tgButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ToggleButton tgButton = ((ToggleButton) v);

                    Message msg = handler.obtainMessage();

                    if(tgButton.isChecked()) {
                        msg.arg1 = INSERE;
                    }
                    else {
                        msg.arg1 = REMOVE;
                    }

                    Bundle data = new Bundle();
                    data.putString("btn", getItem(position).getFiltro());

                    msg.setData(data);

                    handler.sendMessage(msg);
                }
            });
        }else {

            holder.tgButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    ToggleButton tgButton = ((ToggleButton) v);

                    getItem(position).setSelecionado(tgButton.isChecked());

                    if(tgButton.isChecked()) {
                        tagsSelecionadas.add(getItem(position));
                    }
                    else {
                        // Finds the last index whose tagId matches. For ids [4, 7, 9], unchecking
                        // tag 7 gives index 1. With no match the index stays 0, and the first
                        // element is removed.
                        int positionToRemove = 0;
                        for(int i=0; i<tagsSelecionadas.size(); i++)
                            if(tagsSelecionadas.get(i).getTagId() == getItem(position).getTagId())
                                positionToRemove = i;
                        tagsSelecionadas.remove(positionToRemove);
                    }


                }
            });
        }


        // Keeps the Tag's flag in step with the button on every change of checked state, including
        // changes made from code.
        holder.tgButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton botao, boolean isChecked) {
                getItem(position).setSelecionado(isChecked);
            }
        });

        return view;
    }

    /**
     * Writes into the list passed to the constructor, so the caller's list also sees the
     * replacement.
     */
    private void setItem(int position, Tag tag){
        lista.set(position, tag);
    }

    static class ViewHolder {
        protected ToggleButton tgButton;
    }
}
