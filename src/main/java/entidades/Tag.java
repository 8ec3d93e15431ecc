/*
 * Plain holder whose setters do no checks; ordem is an int that reads 0 until set, so tags never
 * given an order all share position 0.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * A saved search filter (table TAG). usuario and selecionado are not stored; usuario goes with
 * the tags sent to the server.
 */
@NomeTabela(nomeTabela = "TAG")
public class Tag {

    @NomeColuna(nomeColuna = "TAGID")
    private int tagId;

    @NomeColuna(nomeColuna = "NOME")
    private String nome;

    /**
     * Filter text kept as given; this class neither parses nor validates it.
     */
    @NomeColuna(nomeColuna = "FILTRO")
    private String filtro;

    @NomeColuna(nomeColuna = "ORDEM")
    private int ordem;

    private Usuario usuario;

    /**
     * Primitive boolean, so a freshly built Tag starts unselected (false) until setSelecionado is
     * called.
     */
    private boolean selecionado;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFiltro() {
        return filtro;
    }

    public void setFiltro(String filtro) {
        this.filtro = filtro;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public boolean getSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }
}
