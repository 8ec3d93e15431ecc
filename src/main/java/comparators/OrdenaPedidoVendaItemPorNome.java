/*
 * Orders sale order items alphabetically by their product's name, using String's case-sensitive
 * natural ordering.
 */
package comparators;

import entidades.PedidoVendaItem;

import java.util.Comparator;

public class OrdenaPedidoVendaItemPorNome implements Comparator<PedidoVendaItem> {

	@Override
	public int compare(PedidoVendaItem pedidoVendaItem1, PedidoVendaItem pedidoVendaItem2) {
		return pedidoVendaItem1.getProduto().getNomeProduto().compareTo(pedidoVendaItem2.getProduto().getNomeProduto());
	}

}
