/*
 * Downloads the price-table commission records for the current App.vendedor from the web service
 * and stores them through DBEstrutura using the caller's database. It also supplies a label and an
 * entity class for the sync contract, and has no local read methods.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoComissao;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoComissao implements IControladorInsereDados {
    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // The trailing 0 fills the {where} segment, and the unchecked double cast gives the result
        // list its element type. Web-service and insert exceptions propagate to the caller.
        String URL = "/SevenMobileWS/resources/tabelaprecocomissao/listaTabelaPrecoComissao/"  + App.vendedor.getVendedorId() + "/" + 0;//{vendedorId}/{where}
        ArrayList<TabelaPrecoComissao> tabelaPrecoComissoes= (ArrayList<TabelaPrecoComissao>) (ArrayList<?>) ControladorDados.getResultadoWS(URL,  TabelaPrecoComissao.class);
        DBEstrutura.insereDados(context, tabelaPrecoComissoes, db);
    }

    /**
     * Display label for this sync step.
     */
    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Tabela de Preço (Comissão)";
    }

    /**
     * The same class passed to getResultadoWS above.
     */
    @Override
    public Class<?> getClasseResponsavel() {
        return TabelaPrecoComissao.class;
    }
}
