/*
 * Loads ClasFiscalIpi rows into SQLite from the list returned for a fixed resource path, and reads
 * IPI percentages back per fiscal classification and branch. The single lookup returns one entity
 * for a CLASFISCALID and FILIALID pair. The bulk overload joins PRODUTO so that a list of product
 * ids resolves to a map keyed by CLASFISCALID. atualizaDados is empty, so the table is filled only
 * through insereDados.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.ClasFiscalIpi;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.HashMap;

import util.ControladorDados;

public class ControladorClasFiscalIpi implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        String URL = "/SevenMobileWS/resources/clasfiscalipi/listaClasFiscalIpi/0";
        // The unchecked cast assumes an ArrayList comes back; any other List type throws
        // ClassCastException before the insert.
        ArrayList<ClasFiscalIpi> clasFiscaisIpi = (ArrayList<ClasFiscalIpi>) ControladorDados.getResultadoWS(URL, ClasFiscalIpi.class);
        DBEstrutura.insereDados(context, clasFiscaisIpi, db);
    }

    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Classificação Fiscal IPI";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return ClasFiscalIpi.class;
    }

    /**
     * A new ClasFiscalIpi is returned for the first row matching both ids. With no match, its
     * fields keep their defaults. Null comes back only when the query throws.
     */
    public ClasFiscalIpi getClasFiscalIpi(Context context, int clasFiscalId, int filialId) {
        Cursor cursor = null;
        ClasFiscalIpi clasFiscalIpi = new ClasFiscalIpi();
        String sql = "SELECT "
                + "  CLASFISCALIPI.CLASFISCALID, "
                + "  CLASFISCALIPI.FILIALID, "
                + "  CLASFISCALIPI.PC_IPI_CLASSFISCALIPI "
                + "FROM "
                + "  CLASFISCALIPI"
                + " WHERE"
                + " CLASFISCALIPI.CLASFISCALID = " + clasFiscalId + " AND "
                + "CLASFISCALIPI.FILIALID = " + filialId;

        try {
            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
            // Only the first row is read. Both ids are fixed by the WHERE clause, so further rows
            // could only repeat the pair.
            if (cursor.moveToNext()) {
                clasFiscalIpi.setClasFiscalId(cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));
                clasFiscalIpi.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
                clasFiscalIpi.setPcIpi(cursor.getDouble(cursor.getColumnIndex("PC_IPI_CLASSFISCALIPI")));
            }
            return clasFiscalIpi;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * The result is keyed by CLASFISCALID, not by the product ids passed in. Products sharing a
     * classification therefore map to one entry, and callers must look up by each product's
     * CLASFISCALID. An empty produtoIds skips the query entirely and returns an empty map.
     */
    public HashMap<Integer, ClasFiscalIpi> getClasFiscalIpi(Context context, ArrayList<Integer> produtoIds, int filialId) {
        Cursor cursor = null;
        HashMap<Integer, ClasFiscalIpi> retorno = new HashMap<Integer, ClasFiscalIpi>();
        if(!produtoIds.isEmpty()) {
            // Works on a copy, so removing the first id does not alter the caller's list.
            ArrayList<Integer> pIds = new ArrayList<>(produtoIds);
            // Builds the comma-separated text for the IN clause: the first id starts the string
            // and each remaining id is appended after a comma. For example, [7, 12, 30] gives
            // "7,12,30". A single id gives just that id with no comma.
            String ids = pIds.remove(0).toString();
            for(Integer id: pIds) {
                ids += "," + id;
            }
            // The join maps each requested product to its classification row for this branch.
            // Products with no CLASFISCALIPI row for filialId are simply absent from the map.
            String sql = "SELECT "
                    + "  CLASFISCALIPI.CLASFISCALID, "
                    + "  CLASFISCALIPI.FILIALID, "
                    + "  CLASFISCALIPI.PC_IPI_CLASSFISCALIPI "
                    + "FROM "
                    + "  CLASFISCALIPI "
                    + "  JOIN PRODUTO ON PRODUTO.CLASFISCALID = CLASFISCALIPI.CLASFISCALID "
                    + "WHERE "
                    + "PRODUTO.PRODUTOID IN (" + ids + ") AND "
                    + "CLASFISCALIPI.FILIALID = " + filialId;
            
            try {
                cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    // A separate object is built per row, so entries in the map never share state.
                    ClasFiscalIpi clasFiscalIpi = new ClasFiscalIpi();
                    clasFiscalIpi.setClasFiscalId(cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));
                    clasFiscalIpi.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
                    clasFiscalIpi.setPcIpi(cursor.getDouble(cursor.getColumnIndex("PC_IPI_CLASSFISCALIPI")));
                    // When two rows carry the same CLASFISCALID, the later put replaces the
                    // earlier entry.
                    retorno.put(clasFiscalIpi.getClasFiscalId(), clasFiscalIpi);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // Qualquer falha, inclusive erros, devolve o que já foi lido.
                return retorno;
            }
        }
        
        // Reached only when produtoIds is empty, because the finally block above returns in every
        // other case.
        return retorno;
    }
}
