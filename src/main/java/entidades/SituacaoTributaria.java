/*
 * Holds one row of the table named in its annotation: a String id and boCalcIcms, each tied to its
 * column, with plain accessors. Produto keeps one of these beside its own situacaoTributariaId.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "SITUACAOTRIBUTARIA")
public class SituacaoTributaria {

    @NomeColuna(nomeColuna = "BO_CALC_ICMS_SITTRIB")
    private String boCalcIcms;

    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID")
    private String situacaoTributariaId;

    public String getSituacaoTributariaId() {
        return situacaoTributariaId;
    }

    public void setSituacaoTributariaId(String situacaoTributariaId) {
        this.situacaoTributariaId = situacaoTributariaId;
    }

    public String getBoCalcIcms() {
        return boCalcIcms;
    }

    public void setBoCalcIcms(String boCalcIcms) {
        this.boCalcIcms = boCalcIcms;
    }
}
