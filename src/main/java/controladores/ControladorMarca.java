/*
 * Syncs brand rows between the web service and the local MARCA table. insereDados downloads the
 * list in one call, while atualizaDados applies change log entries after logMobileIdOld. For fewer
 * than 500 entries it deletes each logged row and downloads again the ones not deleted; for 500 or
 * more it clears the table and runs insereDados.
 */
package controladores;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import controladores.interfaces.IControladorAtualizaDados;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;

import entidades.LogMobile;
import entidades.Marca;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;
import util.StringUtil;

public class ControladorMarca implements IControladorInsereDados, IControladorAtualizaDados {

    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // This is the download atualizaDados relies on to refill the table after clearing it.
        ArrayList listaMarcas = ControladorDados.getResultadoWS("/SevenMobileWS/resources/marca/listaMarca/0", Marca.class);
        DBEstrutura.insereDados(context, listaMarcas, db);
    }

    @Override
    public void atualizaDados(Context context, SQLiteDatabase db, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        ArrayList<LogMobile> listaLogMobile;
        ControladorLogMobile controladorLogMobile = new ControladorLogMobile();
        listaLogMobile = controladorLogMobile.getDadosLogMobile(context, Marca.class, logMobileIdOld);
        String marcaIdSeparadoPorVirgula = "";

        // Per-row path for 1 to 499 entries. With entries UPDATE 5, DELETE 8 and INSERT 9, rows 5,
        // 8 and 9 are deleted, then ids 5 and 9 are fetched and inserted again. An empty log
        // changes nothing.
        if (listaLogMobile.size() > 0 && listaLogMobile.size() < 500) {
            for (int i = 0; i < listaLogMobile.size(); i++) {
                int marcaId = listaLogMobile.get(i).getId();
                // Every logged id is deleted first, even for updates, so the later insert adds
                // fresh rows without duplicates.
                db.delete("MARCA", "MARCAID=?", new String[]{"" + marcaId });
                if (!listaLogMobile.get(i).getOperacao().equals("DELETE")) {
                    // Collects the ids to download again as one comma-separated string for the
                    // URL.
                    marcaIdSeparadoPorVirgula = StringUtil.getListaSeparadaPorVirgula(marcaIdSeparadoPorVirgula, "" + marcaId);
                }
            }

            if (!marcaIdSeparadoPorVirgula.equals("")) {
                String URL = "/SevenMobileWS/resources/marca/listaMarca/" + marcaIdSeparadoPorVirgula;
                ArrayList listaMarcas = ControladorDados.getResultadoWS(URL, Marca.class);

                // Skips the insert when the fetched list prints as "[]", that is, when it is
                // empty.
                if(!listaMarcas.toString().equals("[]")) {
                    DBEstrutura.insereDados(context, listaMarcas, db);
                }
            }
        } else if(listaLogMobile.size() > 0) {
            DBEstrutura.excluiRegistrosDaTabela(Marca.class, context, db);
            insereDados(context, db);
        }
    }

    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Marca";
    }

    @Override
    public Class<?> getClasseResponsavel() {
        return Marca.class;
    }
}
