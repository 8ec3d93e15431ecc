/*
 * Groups five text values about an order with no table or column annotations, unlike the other
 * classes in this package.
 */
package entidades;

public class InformacoesPedido {

    private String statusPedido;
    private String fase;
    private String faturado;
    private String nrNotaDtFaturamento;
    private String transportadora;

 public String getStatusPedido(){
     return statusPedido;
 }

    public void setStatusPedido(String statusPedido){
     this.statusPedido = statusPedido;
    }

    public String getFase() {
        return fase;
    }

    public void setFase(String fase) {
        this.fase = fase;
    }

    public String getFaturado() {
        return faturado;
    }

    public void setFaturado(String faturado) {
        this.faturado = faturado;
    }

    /**
     * Unlike the other getters, this one never returns null. An unset or null value comes back as
     * "", while a set value such as "123" is returned unchanged.
     */
    public String getNrNotaDtFaturamento() {
        return nrNotaDtFaturamento == null || nrNotaDtFaturamento == null ? "" : nrNotaDtFaturamento;
    }

    public void setNrNotaDtFaturamento(String nrNotaDtFaturamento) {
        this.nrNotaDtFaturamento = nrNotaDtFaturamento;
    }

    public String getTransportadora() {
        return transportadora;
    }

    public void setTransportadora(String transportadora) {
        this.transportadora = transportadora;
    }
}
