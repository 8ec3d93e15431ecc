/*
 * Holds one CADCFTV_TIPO_PEDIDO row pairing a CADCFTV id with an order type id; it has no id field
 * of its own.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

@NomeTabela(nomeTabela = "CADCFTV_TIPO_PEDIDO")
public class CadcftvTipoPedido {

	@NomeColuna(nomeColuna = "CADCFTVID")
	private int cadCftvId;
	
	@NomeColuna(nomeColuna = "TIPOPEDIDOID")
	private int tipoPedidoId;

	public int getCadCftvId() {
		return cadCftvId;
	}

	public void setCadCftvId(int cadCftvId) {
		this.cadCftvId = cadCftvId;
	}

	public int getTipoPedidoId() {
		return tipoPedidoId;
	}

	public void setTipoPedidoId(int tipoPedidoId) {
		this.tipoPedidoId = tipoPedidoId;
	}
	
	
	
	
}
