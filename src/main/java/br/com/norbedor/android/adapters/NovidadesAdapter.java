/*
 * Shows news entries from a Cursor, grouped by the VERSAO column. The first row of each version
 * uses a header layout that also shows the version; the other rows use a plain row layout.
 * getItemViewType and newView both choose between header and row with isNewGroup, which compares a
 * row's version with the row before it. bindView fills title and description, and the version when
 * the header view is present.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.norbedor.android.R;

public class NovidadesAdapter extends CursorAdapter{

	private static final int VIEW_TYPE_GROUP_START = 0;
	private static final int VIEW_TYPE_GROUP_CONT = 1;
	private static final int VIEW_TYPE_COUNT = 2;

	LayoutInflater mInflater;

	private int mColunaVersao;
	private int mColunaTitulo;
	private int mColunaDescricao;

	public NovidadesAdapter(Context context, Cursor cursor) {
		super(context, cursor);
		mInflater = LayoutInflater.from(context);

		// Indexes are looked up once here and reused by bindView and isNewGroup for every row.
		mColunaVersao = cursor.getColumnIndex("VERSAO");
		mColunaTitulo = cursor.getColumnIndex("TITULO");
		mColunaDescricao = cursor.getColumnIndex("DESCRICAO");

	}


	@Override
	public int getViewTypeCount() {
		// Two types keep ListView's recycled headers and plain rows in separate pools, so a header
		// is never bound into a plain row layout or the reverse.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		int nViewType = VIEW_TYPE_GROUP_CONT;
		if ( position == 0 ) {
			nViewType = VIEW_TYPE_GROUP_START;
		} else {
			Cursor cursor = getCursor();
			//move para a posicao correspondente
			cursor.moveToPosition(position);
			boolean bNewGroup = isNewGroup(cursor,position);
			if ( bNewGroup )
				nViewType =  VIEW_TYPE_GROUP_START;
		}
		return nViewType;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View v;

		int nPosition = cursor.getPosition();
		int nViewType = VIEW_TYPE_GROUP_CONT;
		// Row 0 has no predecessor, so it is always a header and isNewGroup, which reads
		// position-1, is never called for it.
		if ( nPosition == 0 ) {
			nViewType = VIEW_TYPE_GROUP_START;
		} else {
			boolean bNewGroup = isNewGroup(cursor,nPosition);
			if ( bNewGroup ) {
				nViewType =  VIEW_TYPE_GROUP_START;
			}
		}
		if ( nViewType == VIEW_TYPE_GROUP_START ) {
			v = mInflater.inflate(R.layout.lista_novidades_header,parent, false);
			View vHeader =v.findViewById(R.id.tvVersao);
			View.OnClickListener listener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			};
			vHeader.setOnClickListener(listener);
		} else {
			v = mInflater.inflate(R.layout.lista_novidades_row, parent, false);
		}
		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		//bind the row data with the view
		TextView tv;
		tv = (TextView) view.findViewById(R.id.tvTituloNovidade);
		tv.setText(cursor.getString(mColunaTitulo));

		tv = (TextView) view.findViewById(R.id.tvDescricaoNovidade);
		tv.setText(cursor.getString(mColunaDescricao));

		// Only the header layout has tvVersao, so its presence tells bindView which layout it
		// received.
		View vHeader = view.findViewById(R.id.tvVersao);
		if ( vHeader != null ) {
			tv = (TextView)vHeader;
			tv.setText((cursor.getString(mColunaVersao)));
		}
	}
	/**
	 * Dada a cursor como parametro e a posicao verifica se
	 * o elemento corrente inicia uma nova versao em relacao ao anterior
	 */
	private boolean isNewGroup(Cursor cursor,int position) {
		// Example: versions 2.1, 2.1, 2.0 at positions 0, 1, 2 give false for 1 and true for 2.
		String strVersaoCurrent = cursor.getString(mColunaVersao);
		cursor.moveToPosition(position-1);
		String strVersaoPrevious = cursor.getString(mColunaVersao);
		// Moves back so the caller's cursor stays on the row it is working on.
		cursor.moveToPosition(position);

		boolean bNewGroup = (strVersaoCurrent.equals(strVersaoPrevious) ) ? false : true;
		return bNewGroup;
	}
}
