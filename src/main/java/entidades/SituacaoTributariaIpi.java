/*
 * Carries the two columns of SITUACAOTRIBUTARIA_IPI, its String key and the BO_CREDITA_IPI value,
 * through plain getters and setters. It implements Serializable, and both fields are Strings that
 * stay null until set.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

@NomeTabela(nomeTabela = "SITUACAOTRIBUTARIA_IPI")
public class SituacaoTributariaIpi implements Serializable
{
    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAIPIID")
    private String situacaoTributariaIpiId;
    @NomeColuna(nomeColuna = "BO_CREDITA_IPI")
    private String boCreditaIpi;    

    public String getSituacaoTributariaIpiId() {
        return situacaoTributariaIpiId;
    }

    public void setSituacaoTributariaIpiId(String situacaoTributariaIpiId) {
        this.situacaoTributariaIpiId = situacaoTributariaIpiId;
    }

    public String getBoCreditaIpi() {
        return boCreditaIpi;
    }

    public void setBoCreditaIpi(String boCreditaIpi) {
        this.boCreditaIpi = boCreditaIpi;
    }
    
    
    
    
}
