/*
 * Loads price tables from the web service into the local SQLite database and reads them back,
 * joined with their payment form (FormaPagto) and billing form (FormaCobranca). insereDados
 * fetches the list for the current App.vendedor and hands it to DBEstrutura, which stores it
 * through the caller's open database. Each read method opens a cursor on the DBHelper singleton,
 * copies columns into new entity objects and closes the cursor in a finally block. The list query
 * is scoped to the branch held in Login.filial, so that field must be set before it is called.
 * Errors inside the read methods are printed and turned into a null result rather than thrown.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FormaCobranca;
import entidades.FormaPagto;
import entidades.TabelaPreco;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.DataHora;

/**
 * Implements the sync contract (one download-and-store step plus a label and an entity class)
 * alongside instance and static query helpers over the stored tables.
 */
public class ControladorTabelaPreco implements IControladorInsereDados {


    /**
     * Downloads every price table for the logged-in seller and inserts them through the given db
     * handle. The trailing 0 fills the {where} path segment. The double cast through ArrayList<?>
     * retypes the untyped result list without a check, so a wrong element type would only fail
     * when an element is read. Exceptions from the web-service call or the insert are not caught
     * here and reach the caller.
     */
    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        String URL = "/SevenMobileWS/resources/tabelapreco/listaTabelaPreco/" + App.vendedor.getVendedorId() + "/" + 0;//{vendedorId}/{where}
        ArrayList<TabelaPreco> tabelaPrecos = (ArrayList<TabelaPreco>) (ArrayList<?>) ControladorDados.getResultadoWS(URL,  TabelaPreco.class);
        DBEstrutura.insereDados(context, tabelaPrecos, db);
    }

    /**
     * Returns the price tables available to the current branch whose id or name contains filtro,
     * sorted by name, each with its FormaPagto and FormaCobranca filled from the joined rows. It
     * returns an empty list when nothing matches and null on any error inside the try, so callers
     * must tell the two apart.
     */
    public ArrayList<TabelaPreco> getListaTabelaPreco(Context context, String filtro) {

        Cursor cursor = null;
        ArrayList<TabelaPreco> lista = new ArrayList();

        // The branch restriction sits in the inner JOIN's ON clause, not in the WHERE, so the OR
        // between the two LIKE tests cannot bypass it, and a table with no TABELAPRECO_FILIAL row
        // for Login.filial never appears. The LEFT JOINs keep tables whose payment or billing form
        // is missing, leaving those joined columns NULL. Login.filial is concatenated into the
        // text while the filter is bound as parameters.
        String sql = "SELECT TABELAPRECO.TABELAPRECOID, " +
                "TABELAPRECO.NOME_TABELAPRECO, " +
                "TABELAPRECO.FORMAPAGTOID, " +
                "TABELAPRECO.FORMACOBRANCAID, " +
                "TABELAPRECO.PC_DESC1_TABELAPRECO, " +
                "TABELAPRECO.PC_DESC2_TABELAPRECO, " +
                "TABELAPRECO.BO_DESC3_TABELAPRECO, " +
                "TABELAPRECO.BO_DESC4_TABELAPRECO, " +
                "TABELAPRECO.BO_DESC5_TABELAPRECO, " +
                "TABELAPRECO.BO_DESC6_TABELAPRECO, " +
                "TABELAPRECO.BO_DESC_EXTRA_TABELAPRECO, " +
                "TABELAPRECO.PC_MAX_DESC_ABERTO_TABELAPRECO, " +
                "TABELAPRECO.PC_MAX_DESCSERV_ABERTO, " +
                "TABELAPRECO.BO_DIGITA_VALORUNI_TABPRECO, " +
                "TABELAPRECO.PC_DESC_MAX_ITEM_TABPRECO," +
                "TABELAPRECO.BO_BLOQ_D9_TABELAPRECO, " +
                "TABELAPRECO.BO_IMP_DESC_ITEM_TABELAPRECO, " +
                "TABELAPRECO.BO_ATRIBUI_DESC_PROD_COMISSAO, " +
                "TABELAPRECO.BO_UTILIZA_MULTCOMPRA_TABPRECO, " +
                "TABELAPRECO.TP_DESC_COMISSAO_TABELAPRECO, " +
                "TABELAPRECO.MULT_DESC_COM_TABELAPRECO, " +
                "TABELAPRECO.PC_DESC_PEDIDO_TABELAPRECO, " +
                "TABELAPRECO.VL_MINIMO_PEDIDO_TABELAPRECO, " +
                "TABELAPRECO.VL_VARIACAO_TESTE_PRECO_MIN, " +
                "TABELAPRECO.BO_DES_REGRAS_DESC_PRECO_MULT, " +
                "TABELAPRECO.BO_TEM_PRAZOPAGTO_VINCULADO, " +
                "TABELAPRECO.BO_PC_DESC_MAX_SOMA_ITEM_TB, " +
                "TABELAPRECO.FILIALID, " +
                "TABELAPRECO.EMPRESAID, " +
                "FORMAPAGTO.NOME_FORMAPAGTO, " +
                "FORMAPAGTO.PC_JUROSMES_FORMAPAGTO, " +
                "FORMAPAGTO.PC_DESC_FORMAPAGTO, " +
                "FORMACOBRANCA.NOME_FORMACOBRANCA " +
                "FROM TABELAPRECO " +
                "JOIN TABELAPRECO_FILIAL " +
                "ON TABELAPRECO_FILIAL.TABELAPRECOID = TABELAPRECO.TABELAPRECOID " +
                "AND  TABELAPRECO_FILIAL.FILIALID = " + Login.filial.getFilialId() + " " +
                "LEFT JOIN FORMAPAGTO " +
                "ON FORMAPAGTO.FORMAPAGTOID = TABELAPRECO.FORMAPAGTOID " +
                "LEFT JOIN FORMACOBRANCA " +
                "ON FORMACOBRANCA.FORMACOBRANCAID = TABELAPRECO.FORMACOBRANCAID " +
                "WHERE TABELAPRECO.TABELAPRECOID LIKE ? " +
                "OR TABELAPRECO.NOME_TABELAPRECO LIKE ? " +
                "ORDER BY TABELAPRECO.NOME_TABELAPRECO ";

        try {

            // Both placeholders get the same pattern wrapped in %. So filtro "12" matches ids 12,
            // 112 or 120, since the integer id is compared as text, as well as any name containing
            // "12". An empty filtro gives "%%", matching every row whose id or name is non-null,
            // and a null filtro becomes the literal pattern "%null%".
            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, new String[]{"%" + filtro + "%", "%" + filtro + "%"});
            // One new TabelaPreco per result row. A column missing from the result makes
            // getColumnIndex return -1, the getter then throws, and control lands in the catch
            // below.
            while (cursor.moveToNext()) {

                TabelaPreco tabelaPreco = new TabelaPreco();
                tabelaPreco.setTabelaPrecoId(cursor.getInt(cursor.getColumnIndex("TABELAPRECOID")));
                tabelaPreco.setNomeTabelaPreco(cursor.getString(cursor.getColumnIndex("NOME_TABELAPRECO")));

                tabelaPreco.setPcDesc1TabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC1_TABELAPRECO")));
                tabelaPreco.setPcDesc2TabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC2_TABELAPRECO")));

                // The BO_ columns are read as strings and not converted to booleans, so their
                // stored text passes through unchanged.
                tabelaPreco.setBoDesc3TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC3_TABELAPRECO")));
                tabelaPreco.setBoDesc4TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC4_TABELAPRECO")));
                tabelaPreco.setBoDesc5TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC5_TABELAPRECO")));
                tabelaPreco.setBoDesc6TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC6_TABELAPRECO")));
                tabelaPreco.setBoDescExtraTabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC_EXTRA_TABELAPRECO")));
                tabelaPreco.setPcMaxDescAbertoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_MAX_DESC_ABERTO_TABELAPRECO")));
                tabelaPreco.setPcMaxDescServAberto(cursor.getDouble(cursor.getColumnIndex("PC_MAX_DESCSERV_ABERTO")));
                tabelaPreco.setBoDigitaValorUniTabPreco(cursor.getString(cursor.getColumnIndex("BO_DIGITA_VALORUNI_TABPRECO")));
                tabelaPreco.setPcDescMaxItemTabPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC_MAX_ITEM_TABPRECO")));

                tabelaPreco.setBoBloqD9TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_BLOQ_D9_TABELAPRECO")));
                tabelaPreco.setBoImpDescItemTabelaPreco(cursor.getString(cursor.getColumnIndex("BO_IMP_DESC_ITEM_TABELAPRECO")));
                tabelaPreco.setBoAtribuiDescProdComissao(cursor.getString(cursor.getColumnIndex("BO_ATRIBUI_DESC_PROD_COMISSAO")));
                tabelaPreco.setBoUtilizaMultCompraTabPreco(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_MULTCOMPRA_TABPRECO")));
                tabelaPreco.setTpDescComissaoTabelaPreco(cursor.getString(cursor.getColumnIndex("TP_DESC_COMISSAO_TABELAPRECO")));
                tabelaPreco.setMultDescComTabelaPreco(cursor.getDouble(cursor.getColumnIndex("MULT_DESC_COM_TABELAPRECO")));
                tabelaPreco.setPcDescPedidoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC_PEDIDO_TABELAPRECO")));
                tabelaPreco.setVlMinimoPedidoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("VL_MINIMO_PEDIDO_TABELAPRECO")));
                tabelaPreco.setVlVariacaoTestePrecoMin(cursor.getDouble(cursor.getColumnIndex("VL_VARIACAO_TESTE_PRECO_MIN")));
                tabelaPreco.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
                tabelaPreco.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));

                // The id is written both to the flat field and to the nested FormaPagto, and the
                // code expects getFormaPagto() to return a non-null object. When the LEFT JOIN
                // found no payment form, the Android SQLite cursor yields 0 for the numeric
                // columns and null for the name.
                tabelaPreco.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
                tabelaPreco.getFormaPagto().setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
                tabelaPreco.getFormaPagto().setNomeFormaPagto(cursor.getString(cursor.getColumnIndex("NOME_FORMAPAGTO")));
                tabelaPreco.getFormaPagto().setPcJurosMesFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_JUROSMES_FORMAPAGTO")));
                tabelaPreco.getFormaPagto().setPcDescFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_DESC_FORMAPAGTO")));


                // Same pattern as for FormaPagto: the id goes to both the flat field and the
                // nested FormaCobranca, and the name is null when no billing row was joined.
                tabelaPreco.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
                tabelaPreco.getFormaCobranca().setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
                tabelaPreco.getFormaCobranca().setNomeFormaCobranca((cursor.getString(cursor.getColumnIndex("NOME_FORMACOBRANCA"))));

                tabelaPreco.setBoDesRegrasDescPrecoMult(cursor.getString(cursor.getColumnIndex("BO_DES_REGRAS_DESC_PRECO_MULT")));
                tabelaPreco.setBoTemPrazoPagtoVinculado(cursor.getString(cursor.getColumnIndex("BO_TEM_PRAZOPAGTO_VINCULADO")));
                tabelaPreco.setBoPcDescMaxSomaItemTb(cursor.getString(cursor.getColumnIndex("BO_PC_DESC_MAX_SOMA_ITEM_TB")));


                lista.add(tabelaPreco);
            }
            // The list is returned before the finally block closes the cursor, which does not
            // affect the list because every value was already copied into the entities.
            return lista;

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure inside the try, such as a missing column, discards the rows read so far
            // and returns null instead of a partial list.
            Log.e("Erro", "Erro ao listar Tabela Preço");
            return null;
        } finally {
            // Runs on both the return path and the error path; cursor stays null if rawQuery
            // itself threw.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Loads one price table by id using only its own columns. Filial and empresa ids are set on
     * nested objects, while the payment and billing forms get just their ids on the flat fields,
     * with no names. If no row matches, the freshly built TabelaPreco is returned with its default
     * values instead of null; null means an error.
     */
    public TabelaPreco getTabelaPrecoSelecionado(Context context, int tabelaPrecoId) {
        Cursor cursor = null;
        SQLiteDatabase db;

        TabelaPreco tabelaPreco = new TabelaPreco();
        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            // distinct is true, and the int id is concatenated into the selection, so no selection
            // args are passed. Unlike the list query, this one has no branch restriction and
            // includes DT_TABELAPRECO.
            cursor = db.query(true, "TABELAPRECO",
                    new String[]{"TABELAPRECOID",
                            "NOME_TABELAPRECO",
                            "DT_TABELAPRECO",
                            "FORMAPAGTOID",
                            "FORMACOBRANCAID",
                            "FILIALID",
                            "EMPRESAID",
                            "PC_DESC1_TABELAPRECO",
                            "PC_DESC2_TABELAPRECO",
                            "BO_DESC3_TABELAPRECO",
                            "BO_DESC4_TABELAPRECO",
                            "BO_DESC5_TABELAPRECO",
                            "BO_DESC6_TABELAPRECO",
                            "BO_DESC_EXTRA_TABELAPRECO",
                            "PC_MAX_DESC_ABERTO_TABELAPRECO",
                            "PC_MAX_DESCSERV_ABERTO",
                            "BO_DIGITA_VALORUNI_TABPRECO",
                            "PC_DESC_MAX_ITEM_TABPRECO",
                            "BO_BLOQ_D9_TABELAPRECO",
                            "BO_IMP_DESC_ITEM_TABELAPRECO",
                            "BO_ATRIBUI_DESC_PROD_COMISSAO",
                            "BO_UTILIZA_MULTCOMPRA_TABPRECO",
                            "MULT_DESC_COM_TABELAPRECO",
                            "PC_DESC_PEDIDO_TABELAPRECO",
                            "TP_DESC_COMISSAO_TABELAPRECO",
                            "VL_MINIMO_PEDIDO_TABELAPRECO",
                            "VL_VARIACAO_TESTE_PRECO_MIN",
                            "BO_DES_REGRAS_DESC_PRECO_MULT",
                            "BO_TEM_PRAZOPAGTO_VINCULADO",
                            "BO_PC_DESC_MAX_SOMA_ITEM_TB"},

                    "TABELAPRECOID=" + tabelaPrecoId, null, null, null, null, null);

            // The loop runs over every matching row, so if more than one row matched, each
            // overwrites the same object and the last row's values remain.
            while (cursor.moveToNext()) {

                tabelaPreco.setTabelaPrecoId(cursor.getInt(cursor.getColumnIndex("TABELAPRECOID")));
                tabelaPreco.setNomeTabelaPreco(cursor.getString(cursor.getColumnIndex("NOME_TABELAPRECO")));
                tabelaPreco.setDtTabelaPreco(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_TABELAPRECO"))));
                // Filial and empresa go onto nested objects here, whereas the list query uses
                // setFilialId and setEmpresaId. Code that reads a TabelaPreco must know which
                // method produced it.
                tabelaPreco.getFilial().setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
                tabelaPreco.getEmpresa().setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
                tabelaPreco.setPcDesc1TabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC1_TABELAPRECO")));
                tabelaPreco.setPcDesc2TabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC2_TABELAPRECO")));
                tabelaPreco.setBoDesc3TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC3_TABELAPRECO")));
                tabelaPreco.setBoDesc4TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC4_TABELAPRECO")));
                tabelaPreco.setBoDesc5TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC5_TABELAPRECO")));
                tabelaPreco.setBoDesc6TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC6_TABELAPRECO")));
                tabelaPreco.setBoDescExtraTabelaPreco(cursor.getString(cursor.getColumnIndex("BO_DESC_EXTRA_TABELAPRECO")));
                tabelaPreco.setPcMaxDescAbertoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_MAX_DESC_ABERTO_TABELAPRECO")));
                tabelaPreco.setPcMaxDescServAberto(cursor.getDouble(cursor.getColumnIndex("PC_MAX_DESCSERV_ABERTO")));
                tabelaPreco.setBoDigitaValorUniTabPreco(cursor.getString(cursor.getColumnIndex("BO_DIGITA_VALORUNI_TABPRECO")));
                tabelaPreco.setPcDescMaxItemTabPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC_MAX_ITEM_TABPRECO")));
                tabelaPreco.setBoBloqD9TabelaPreco(cursor.getString(cursor.getColumnIndex("BO_BLOQ_D9_TABELAPRECO")));
                tabelaPreco.setBoImpDescItemTabelaPreco(cursor.getString(cursor.getColumnIndex("BO_IMP_DESC_ITEM_TABELAPRECO")));
                tabelaPreco.setBoAtribuiDescProdComissao(cursor.getString(cursor.getColumnIndex("BO_ATRIBUI_DESC_PROD_COMISSAO")));
                tabelaPreco.setBoUtilizaMultCompraTabPreco(cursor.getString(cursor.getColumnIndex("BO_UTILIZA_MULTCOMPRA_TABPRECO")));
                tabelaPreco.setMultDescComTabelaPreco(cursor.getDouble(cursor.getColumnIndex("MULT_DESC_COM_TABELAPRECO")));
                tabelaPreco.setPcDescPedidoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("PC_DESC_PEDIDO_TABELAPRECO")));
                tabelaPreco.setTpDescComissaoTabelaPreco(cursor.getString(cursor.getColumnIndex("TP_DESC_COMISSAO_TABELAPRECO")));
                tabelaPreco.setVlMinimoPedidoTabelaPreco(cursor.getDouble(cursor.getColumnIndex("VL_MINIMO_PEDIDO_TABELAPRECO")));
                tabelaPreco.setVlVariacaoTestePrecoMin(cursor.getDouble(cursor.getColumnIndex("VL_VARIACAO_TESTE_PRECO_MIN")));
                tabelaPreco.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
                tabelaPreco.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
                tabelaPreco.setBoDesRegrasDescPrecoMult(cursor.getString(cursor.getColumnIndex("BO_DES_REGRAS_DESC_PRECO_MULT")));
                tabelaPreco.setBoTemPrazoPagtoVinculado(cursor.getString(cursor.getColumnIndex("BO_TEM_PRAZOPAGTO_VINCULADO")));
                tabelaPreco.setBoPcDescMaxSomaItemTb(cursor.getString(cursor.getColumnIndex("BO_PC_DESC_MAX_SOMA_ITEM_TB")));

            }

            return tabelaPreco;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only printed here, without the Log.e entry that getListaTabelaPreco
            // writes.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the payment form linked to a price table through the scalar subquery on
     * TABELAPRECO.FORMAPAGTOID. An unknown table id, or a table whose FORMAPAGTOID is NULL or
     * matches no FORMAPAGTO row, gives an empty FormaPagto rather than null; null only signals an
     * error. Being static, it needs no controller instance.
     */
    public static FormaPagto getFormaPagtoDaTabelaDePreco(Context context, int tabelaDePrecoId) {
        Cursor cursor = null;
        FormaPagto formaPagto = new FormaPagto();

        // The unqualified FILIALID and EMPRESAID resolve to FORMAPAGTO, the only table in the
        // outer FROM, not to the price table's own branch.
        String sql = "SELECT " +
                "  FORMAPAGTO.FORMAPAGTOID, " +
                " FORMAPAGTO.NOME_FORMAPAGTO, " +
                "  PC_JUROSMES_FORMAPAGTO, " +
                "  PC_DESC_FORMAPAGTO, " +
                "  FILIALID, " +
                "  EMPRESAID " +
                "FROM " +
                "  FORMAPAGTO " +
                "WHERE FORMAPAGTO.FORMAPAGTOID = " +
                "(SELECT TABELAPRECO.FORMAPAGTOID " +
                "FROM TABELAPRECO " +
                "WHERE TABELAPRECO.TABELAPRECOID =" + tabelaDePrecoId + " )";

        try {
            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
            // An if rather than a loop, so at most the first result row is copied into the object.
            if (cursor.moveToNext()) {
                formaPagto.setFormaPagtoId(cursor.getInt(cursor.getColumnIndex("FORMAPAGTOID")));
                formaPagto.setNomeFormaPagto(cursor.getString(cursor.getColumnIndex("NOME_FORMAPAGTO")));
                formaPagto.setPcJurosMesFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_JUROSMES_FORMAPAGTO")));
                formaPagto.setPcDescFormaPagto(cursor.getDouble(cursor.getColumnIndex("PC_DESC_FORMAPAGTO")));
                formaPagto.setFilialId(cursor.getInt(cursor.getColumnIndex("FILIALID")));
                formaPagto.setEmpresaId(cursor.getInt(cursor.getColumnIndex("EMPRESAID")));
            }

            return formaPagto;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Same shape as getFormaPagtoDaTabelaDePreco, but for the billing form: only id and name are
     * filled, an unmatched table gives an empty FormaCobranca, and null means the query failed.
     */
    public static FormaCobranca getFormaCobrancaDaTabelaDePreco(Context context, int tabelaDePrecoId) {
        Cursor cursor = null;
        FormaCobranca formaCobranca = new FormaCobranca();

        String sql = " SELECT " +
                " FORMACOBRANCA.FORMACOBRANCAID, " +
                " FORMACOBRANCA.NOME_FORMACOBRANCA " +
                "FROM " +
                " FORMACOBRANCA " +
                "WHERE FORMACOBRANCA.FORMACOBRANCAID = " +
                "(SELECT TABELAPRECO.FORMACOBRANCAID " +
                "FROM TABELAPRECO " +
                "WHERE TABELAPRECO.TABELAPRECOID =" + tabelaDePrecoId + " ) ";

        try {
            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
            if (cursor.moveToNext()) {
                formaCobranca.setFormaCobrancaId(cursor.getInt(cursor.getColumnIndex("FORMACOBRANCAID")));
                formaCobranca.setNomeFormaCobranca(cursor.getString(cursor.getColumnIndex("NOME_FORMACOBRANCA")));
            }

            return formaCobranca;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Display label for this sync step, returned through the interface.
     */
    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Tabela de Preço";
    }

     /**
      * Entity class for the sync contract, the same class passed to getResultadoWS in insereDados.
      */
     @Override
     public Class<?> getClasseResponsavel() {
         return TabelaPreco.class;
     }
}
