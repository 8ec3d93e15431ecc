/*
 * Downloads the salesperson's TabelaPrecoTpProd rows from the web service and inserts them into
 * the local database. The message and class methods tell the synchronization which table this
 * controller fills.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.TabelaPrecoTpProd;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorTabelaPrecoTpProd implements IControladorInsereDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db)
            throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        String URL = "/SevenMobileWS/resources/tabelaPrecoTpProdDescCom/listaTabelaPrecoTpProd/" + App.vendedor.getVendedorId();
        // There is no paging here: the whole list comes back in one response and is inserted as
        // received, with no delete beforehand in this method.
        ArrayList tabelaPrecoDescComissoes = ControladorDados.getResultadoWS(URL, TabelaPrecoTpProd.class);
        DBEstrutura.insereDados(context, tabelaPrecoDescComissoes, db);
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Tabela de Preço T.P.";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return TabelaPrecoTpProd.class;
    }

}
