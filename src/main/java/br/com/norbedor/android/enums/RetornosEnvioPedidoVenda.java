package br.com.norbedor.android.enums;

/**
 * Plain int result codes; FIM_OK (1) is the only non-error value and 2 to 8 are error kinds.
 */
public final class RetornosEnvioPedidoVenda {

	public static final int FIM_OK = 1;
	public static final int ERRO_FALHA_DE_CONEXAO = 2;
	public static final int ERRO_FALHA_NO_ENVIO = 3;
	public static final int ERRO_OUT_OF_MEMORY_WS = 4;
	public static final int ERRO_GERAL_WS = 5;
	public static final int ERRO_FALHA_VALIDA_LICENCA = 6;
	public static final int ERRO_VERSAO_INCOMPATIVEL = 7;
	public static final int ERRO_ENDERECO_INVALIDO = 8;
}
