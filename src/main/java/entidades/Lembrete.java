package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * A reminder of a product for a client (table LEMBRETES). DATA_LEMBRETE is kept as text.
 */
@NomeTabela(nomeTabela = "LEMBRETES")
public class Lembrete {

    /**
     * Integer so that a reminder without an id is inserted without the column and gets one
     * from AUTOINCREMENT.
     */
    @NomeColuna(nomeColuna = "LEMBRETEID")
    private Integer lembreteId;

    @NomeColuna(nomeColuna = "VENDEDORID")
    private int vendedorId;

    @NomeColuna(nomeColuna = "PRODUTOID")
    private int produtoId;

    @NomeColuna(nomeColuna = "CLIENTEID")
    private int clienteId;

    @NomeColuna(nomeColuna = "DATA_LEMBRETE")
    private String dataLembrete;

    public void setLembreteId(Integer lembreteId) {
        this.lembreteId = lembreteId;
    }

    public void setVendedorId(int vendedorId) {
        this.vendedorId = vendedorId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public void setClienteId(int clienteId) {
        this.clienteId = clienteId;
    }

    public void setDataLembrete(String dataLembrete) {
        this.dataLembrete = dataLembrete;
    }
}
