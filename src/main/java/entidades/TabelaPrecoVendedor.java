package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.io.Serializable;

/**
 * Maps TABELAPRECO_VENDEDOR, the link between a price table and a client (CADCFTVID, as in
 * CadCftvCliente). Serializable because PedidoVenda holds one and travels in a Bundle.
 */
@NomeTabela(nomeTabela = "TABELAPRECO_VENDEDOR")
public class TabelaPrecoVendedor implements Serializable {

    @NomeColuna(nomeColuna = "TABELAPRECOID")
    private int tabelaPrecoId;

    @NomeColuna(nomeColuna = "CADCFTVID")
    private int cadCftvId;
}
