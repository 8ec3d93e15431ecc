/*
 * Holds two text columns of the PARAMGLOBAL table and has no id field. Each column is named
 * through @NomeColuna and read or written by plain accessors that keep the value exactly as given,
 * null included.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "PARAMGLOBAL")
public class ParamGlobal {

    @NomeColuna(nomeColuna = "BO_UTILIZA_SELECAO_EMPRESA_MOB")
    private String boUtilizaSelecaoEmpresaMob;

    @NomeColuna(nomeColuna = "CNPJ_GLOBAL")
    private String cnpjGlobal;

    public String getBoUtilizaSelecaoEmpresaMob() {
        return boUtilizaSelecaoEmpresaMob;
    }

    public void setBoUtilizaSelecaoEmpresaMob(String boUtilizaSelecaoEmpresaMob) {
        this.boUtilizaSelecaoEmpresaMob = boUtilizaSelecaoEmpresaMob;
    }

    public String getCnpjGlobal() {
        return cnpjGlobal;
    }

    public void setCnpjGlobal(String cnpjGlobal) {
        this.cnpjGlobal = cnpjGlobal;
    }
}
