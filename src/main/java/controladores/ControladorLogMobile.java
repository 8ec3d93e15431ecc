/*
 * Queries the web service change log of LogMobile entries that sync controllers use for
 * incremental updates. getDadosLogMobile takes the table name from the entity's NomeTabela
 * annotation and asks for entries after a given log id for that table and the current vendedor;
 * getMaxLogMobileId asks for the highest log id.
 */
package controladores;

import android.content.Context;

import anotacoes.NomeTabela;

import br.com.norbedor.android.App;

import entidades.LogMobile;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorLogMobile {


    public ArrayList<LogMobile> getDadosLogMobile(Context context, Class<?> classe, int logMobileIdOld) throws GeralException, FalhaNaConexaoException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // classe must carry @NomeTabela; otherwise getAnnotation returns null and the next line
        // throws NullPointerException.
        NomeTabela nomeTabelaAnnotation = classe.getAnnotation(NomeTabela.class);
        String tabela = nomeTabelaAnnotation.nomeTabela();
        ArrayList<LogMobile> logsMobile = new ArrayList<LogMobile>();
        ArrayList resultado = ControladorDados.getResultadoWS("/SevenMobileWS/resources/logmobile/listaLogMobile/"
                + logMobileIdOld + "/" + tabela + "/" + App.vendedor.getVendedorId(), LogMobile.class);
        if (resultado != null) {
            // Returns a shallow copy of the list; a null result is passed on as null.
            return (ArrayList<LogMobile>) resultado.clone();
        } else {
            return null;
        }
    }

    public static int getMaxLogMobileId(Context context) throws GeralException, FalhaNaConexaoException , OutOfMemoryErrorException, NumberFormatException, EnderecoInvalidoException {
        String resultado = ControladorDados.getResultadoWS("/SevenMobileWS/resources/logmobile/getMaxLogMobileId");
        // A reply that is not an integer raises NumberFormatException, which is declared and left
        // to the caller.
        return Integer.parseInt(resultado);

    }
}
