package br.com.norbedor.android.enums;

public enum TipoDescontoComissaoEnum {

	
	INTEVALO ("INTERVALO"),
	MULTIPLO ("MULTIPLO"),
	PROPORCIONAL ("PROPORCIONAL"),
	TIPO_PRODUTO ("TIPO PRODUTO");
	
	private String tipo;
	
	private TipoDescontoComissaoEnum(String tipo) {
		this.tipo = tipo;
	}
	
	/**
	 * toString returns the label, not name(), so TIPO_PRODUTO prints "TIPO PRODUTO";
	 * valueOf(toString()) fails for it and for INTEVALO.
	 */
	public String toString() {
		return this.tipo;
	}
}
