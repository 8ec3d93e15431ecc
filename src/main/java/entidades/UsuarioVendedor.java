package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Links a user to his seller (table USUARIO_VENDEDOR). The same JSON is also read as Vendedor,
 * so vendedorId keeps the name Vendedor uses.
 */
@NomeTabela(nomeTabela = "USUARIO_VENDEDOR")
public class UsuarioVendedor {

    @NomeColuna(nomeColuna = "VENDEDORID")
    private int vendedorId;

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;
}
