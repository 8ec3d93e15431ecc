package br.com.norbedor.printer;

/**
 * Receipt printer model of PARAMETRO.MODELO_IMPRESSAO_PEDIDO. toString returns the description,
 * which is the text that column stores (its default is 'MODELO 02 (58mm)').
 */
public enum ModeloImpressaoEnum {

	MODELO_80MM ("MODELO 01 (80mm)", 48),
	MODELO_58MM ("MODELO 02 (58mm)", 32);

	private String descricao;
	private int tamanhoLinha;

	private ModeloImpressaoEnum(String descricao, int tamanhoLinha) {
		this.descricao = descricao;
		this.tamanhoLinha = tamanhoLinha;
	}

	/**
	 * Characters per printed line in the printer's standard font.
	 */
	public int getTamanhoLinha() {
		return this.tamanhoLinha;
	}

	public String toString() {
		return this.descricao;
	}

	/**
	 * Reads the stored text back: the description (as toString writes it) or the constant's
	 * name, ignoring case and surrounding spaces. Null or any other text gives MODELO_58MM, the
	 * column's default.
	 */
	public static ModeloImpressaoEnum fromString(String texto) {
		if (texto != null) {
			for (ModeloImpressaoEnum modelo : values()) {
				if (modelo.descricao.equalsIgnoreCase(texto.trim()) || modelo.name().equalsIgnoreCase(texto.trim())) {
					return modelo;
				}
			}
		}
		return MODELO_58MM;
	}
}
