package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Date;

/**
 * One row of ULTIMA_ATUALIZACAO: when data was last loaded or synchronised, the
 * LogMobile watermark of that moment and whether a full load is still pending ('SIM'/'NAO').
 */
@NomeTabela(nomeTabela = "ULTIMA_ATUALIZACAO")
public class UltimaAtualizacao {

    @NomeColuna(nomeColuna = "ULTIMAATUALIZACAOID")
    private int ultimaAtualizacaoId;

    @NomeColuna(nomeColuna = "DATAHORA")
    private Date dataHora;

    @NomeColuna(nomeColuna = "LOGMOBILEID")
    private int logMobileId;

    @NomeColuna(nomeColuna = "BO_NECESSITA_CARREGAR_DADOS")
    private String boNecessitaCarregarDados;

    public void setUltimaAtualizacaoId(int ultimaAtualizacaoId) {
        this.ultimaAtualizacaoId = ultimaAtualizacaoId;
    }

    public Date getDataHora() {
        return dataHora;
    }

    public void setDataHora(Date dataHora) {
        this.dataHora = dataHora;
    }

    public int getLogMobileId() {
        return logMobileId;
    }

    public void setLogMobileId(int logMobileId) {
        this.logMobileId = logMobileId;
    }

    public String getBoNecessitaCarregarDados() {
        return boNecessitaCarregarDados;
    }

    public void setBoNecessitaCarregarDados(String boNecessitaCarregarDados) {
        this.boNecessitaCarregarDados = boNecessitaCarregarDados;
    }
}
