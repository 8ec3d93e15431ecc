package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

/**
 * Links a user to the branches and companies he may use; FILIALPADRAO and EMPRESAPADRAO
 * ('SIM'/'NAO') mark the default ones.
 */
@NomeTabela(nomeTabela = "USU_FILIAL_EMP")
public class UsuFilialEmp {

    @NomeColuna(nomeColuna = "USUARIOID")
    private int usuarioId;

    @NomeColuna(nomeColuna = "FILIALID")
    private int filialId;

    @NomeColuna(nomeColuna = "EMPRESAID")
    private int empresaId;

    @NomeColuna(nomeColuna = "FILIALPADRAO")
    private String filialPadrao;

    @NomeColuna(nomeColuna = "EMPRESAPADRAO")
    private String empresaPadrao;
}
