/*
 * Static string helpers that build parenthesized or comma-separated value lists, format numbers in
 * Brazilian or US notation, mask and check CPF/CNPJ digit strings, strip accents, double single
 * quotes and produce padding runs. The only shared state is the two weight tables used by
 * calcularDigito. isValidCPF and isValidCNPJ each call calcularDigito twice, and the second call
 * includes the first computed check digit. formatarCnpjCpf hands its digits to the private
 * formatar, which fills a mask from right to left.
 */
package util;

import entidades.PedidoVendaItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class StringUtil {

    /**
     * Joins the items' string forms into "(a,b,c)", so [1, 2, 3] gives "(1,2,3)"; an empty list
     * gives "" rather than "()".
     */
    public static String retornaListaValores(ArrayList<?> arrayListaValores) {
        String listaValoresStr;
        String retorno;
        if (arrayListaValores.isEmpty()) {
            retorno = "";
        } else {
            listaValoresStr = "(";
            for (int i = 0; i <= arrayListaValores.size() - 1; i++) {
                listaValoresStr = listaValoresStr + arrayListaValores.get(i) + ",";
            }

            // Drops the trailing comma left by the last iteration before the parenthesis is
            // closed.
            listaValoresStr = listaValoresStr.substring(0, listaValoresStr.length() - 1) + ")";
            retorno = listaValoresStr;
        }
        return retorno;
    }

    /**
     * Appends one value to a comma list: ("1,2", "5") gives "1,2,5", while an empty list gives
     * just "5", so no leading comma appears.
     */
    public static String getListaSeparadaPorVirgula(String listaDeValores, String novoValorParaInserir) {
        String retorno = "";
        if (!listaDeValores.equals("")) {
            retorno += listaDeValores + "," + novoValorParaInserir;
        } else {
            retorno += novoValorParaInserir;
        }
        return retorno;
    }
    
    /**
     * Builds the same "(a,b,c)" shape from each item's String.valueOf form, so a null item appears
     * as "null".
     */
    public static String retornaListaValoresPedidoVendaItem(ArrayList<PedidoVendaItem> arrayListaValores) {
        String listaValoresStr = "(";
        for (int i = 0; i <= arrayListaValores.size() - 1; i++) {
            listaValoresStr += String.valueOf(arrayListaValores.get(i))
                    + ",";
        }
        // With an empty list the character removed is the opening parenthesis itself, so the
        // result is ")".
        return listaValoresStr.substring(0, listaValoresStr.length() - 1) + ")";
    }

    /**
     * Formats with the pt-BR locale, which uses a comma for decimals and a dot for grouping:
     * 1234.5 with maxD 2 and minD 2 gives "1.234,50". A null value returns null.
     */
    public static String getValorFormatado(Double valor, int maxD, int minD) {
        String s = null;
        if (valor != null) {
            NumberFormat numberFormat = NumberFormat
                    .getInstance(new Locale("pt", "BR"));
            numberFormat.setMaximumFractionDigits(maxD);
            numberFormat.setMinimumFractionDigits(minD);
            if (!valor.equals("")) {
                s = numberFormat.format(valor);
            }
        }
        return s;
    }

    /**
     * Uses the same pt-BR formatting, but when validaValorZerado is true a value equal to 0.0
     * yields "--" instead of "0,00". valor must not be null here, because equals is called on it
     * directly.
     */
    public static String getValorFormatado(Double valor, int maxD, int minD,
            Boolean validaValorZerado) {
        NumberFormat numberFormat = NumberFormat.getInstance(new Locale("pt",
                "BR"));
        numberFormat.setMaximumFractionDigits(maxD);
        numberFormat.setMinimumFractionDigits(minD);
        return (!valor.equals("")) ? validaValorZerado ? valor
                .equals(Double.valueOf(0.0)) ? "--"
                : numberFormat.format(valor) : numberFormat.format(valor)
                : null;
    }

    /**
     * Uses US symbols and no grouping, so 1234.5 with maxD 2 and minD 2 gives "1234.50". The
     * fraction-digit setters override the pattern's two fixed decimals.
     */
    public static String formataDouble(Double valor, int maxD, int minD) {
        DecimalFormat decimalFormat = new DecimalFormat("##0.00",
                new DecimalFormatSymbols(Locale.US));
        decimalFormat.setMaximumFractionDigits(maxD);
        decimalFormat.setMinimumFractionDigits(minD);
        return (!valor.equals("")) ? decimalFormat.format(valor) : null;
    }

    /**
     * Formata o valor de acordo com a máscara fornecida.
     *
     * @param valor O valor a ser formatado
     * @param mascara A máscara para a formatação. Ex.: ##/##/####
     * @return
     */
    private static String formatar(String valor, String mascara) {
        // Non-digits are discarded first, so input that is already punctuated is masked again from
        // its digits alone.
        String dado = "";

        // remove caracteres nao numericos
        for (int i = 0; i < valor.length(); i++) {
            char c = valor.charAt(i);
            if (Character.isDigit(c)) {
                dado += c;
            }
        }

        int indMascara = mascara.length();
        int indCampo = dado.length();
        // Walks the mask right to left, using up one digit per '#', to find where output starts.
        // With 5 digits and mask ###.###.###-## it stops at mask index 8, which yields "123-45".
        // If there are more digits than '#', indCampo stays above zero and the leading extra
        // digits are skipped.
        for (; indCampo > 0 && indMascara > 0;) {
            --indMascara;
            if (mascara.charAt(indMascara) == '#') {
                --indCampo;
            }
        }
        String saida = "";
        for (; indMascara < mascara.length(); ++indMascara) {
            saida += mascara.charAt(indMascara) == '#' ? dado.charAt(indCampo++)
                    : mascara.charAt(indMascara);
        }

        return saida;
    }

    /**
     * Formata o cpf/cnpj de acordo com a máscara fornecida.
     *
     * @param cnpjCpf O CNPJ/CPF a ser formatado
     * @return
     */
    public static String formatarCnpjCpf(String cnpjCpf) {
        // Only strings of exactly 14 characters get the CNPJ mask, and only exactly 11 get the CPF
        // mask, so "12345678901" becomes "123.456.789-01". Other lengths come back unchanged, and
        // null becomes "".
        if (cnpjCpf != null) {
            if (cnpjCpf.length() == 14) {
                for (; cnpjCpf.length() < 14;) {
                    cnpjCpf = "0" + cnpjCpf;
                }

                cnpjCpf = formatar(cnpjCpf, "##.###.###/####-##");
            } else if (cnpjCpf.length() == 11) {
                for (; cnpjCpf.length() < 11;) {
                    cnpjCpf = "0" + cnpjCpf;
                }

                cnpjCpf = formatar(cnpjCpf, "###.###.###-##");
            }
        } else {
            cnpjCpf = "";
        }

        return cnpjCpf;
    }

    /**
     * Remove acentos de uma determinada string
     *
     * @param texto
     * @return
     */
    public static String semAcento(String texto) {
        if (texto != null) {
            // NFD splits an accented letter into its base letter plus a combining mark, and the
            // non-ASCII removal then drops the mark: "ação" becomes "acao". Any other non-ASCII
            // character is removed entirely.
            texto = Normalizer.normalize(texto, Normalizer.Form.NFD);
            texto = texto.replaceAll("[^\\p{ASCII}]", "");
        }
        return texto;
    }
    /**
     * Check-digit weights, which calcularDigito aligns to the right end of its input: a 9-digit
     * CPF prefix uses 10..2 and the 10-digit pass uses 11..2.
     */
    private static final int[] pesoCPF = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] pesoCNPJ = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3,
        2};

    /**
     * Computes a modulo-11 check digit. Each digit is multiplied by its right-aligned weight and
     * the products are summed; the result is 11 minus the sum's remainder, with 10 and 11 mapped
     * to 0. A remainder of 5 gives 6, and a remainder of 0 or 1 gives 0. A non-digit character
     * makes Integer.parseInt throw NumberFormatException.
     */
    private static int calcularDigito(String texto, int[] peso) {
        int soma = 0;
        for (int indice = texto.length() - 1; indice >= 0; indice--) {
            int digito = Integer.parseInt(texto.substring(indice, indice + 1));
            soma += peso[peso.length - texto.length() + indice] * digito;
        }
        soma = 11 - soma % 11;
        return soma > 9 ? 0 : soma;
    }

    /**
     * Validar CPF
     *
     * @param cpf
     * @return
     */
    public static boolean isValidCPF(String cpf) {
        boolean resultado = false;
        // Recomputes both check digits from the first nine digits and compares the rebuilt string
        // with the input.
        if (cpf != null && cpf.length() == 11) {// 99999999999
            Integer digito1 = calcularDigito(cpf.substring(0, 9), pesoCPF);
            Integer digito2 = calcularDigito(cpf.substring(0, 9) + digito1,
                    pesoCPF);
            resultado = cpf.equals(cpf.substring(0, 9) + digito1.toString()
                    + digito2.toString());
        }
        return resultado;
    }

    /**
     * Validar CNPJ
     *
     * @param cnpj
     * @return
     */
    public static boolean isValidCNPJ(String cnpj) {
        boolean resultado = false;

        // Same scheme with twelve base digits. Right alignment of pesoCNPJ gives weights
        // 5,4,3,2,9..2 for the first digit and 6,5,4,3,2,9..2 for the second.
        if (cnpj != null && cnpj.length() == 14) {
            Integer digito1 = calcularDigito(cnpj.substring(0, 12), pesoCNPJ);
            Integer digito2 = calcularDigito(cnpj.substring(0, 12) + digito1,
                    pesoCNPJ);
            resultado = cnpj.equals(cnpj.substring(0, 12) + digito1.toString()
                    + digito2.toString());
        }

        return resultado;
    }

    public static String escapeFilter(String text) {
        // Doubles each single quote, as quoted text literals expect: "d'agua" becomes "d''agua".
        String escaped = text.replaceAll("'", "''");
        return escaped;
    }
    
    public static boolean isNullOrEmpty(String value) {
    	// A string of only whitespace counts as empty because the value is trimmed first.
    	return value == null || value.trim().isEmpty();
    }
    
    /**
	 * Completa uma determinada string com caracteres de acordo 
	 * com a operação e com o tamanho informado na linha.
	 * 
	 * @param tamanhoLinha
	 * @param tamanhoString
	 * @param operacao
	 * @param preenchimento
	 * @return
	 */
	public static String preencheString(int tamanhoLinha, int tamanhoString, String operacao, String preenchimento) {
		 String retorno="";
		 int tamanhoParaPreencher=0;
		 
		 if (operacao.equals("CENTRALIZAR")) {
		   tamanhoParaPreencher=(int) (tamanhoLinha-tamanhoString)/2;
		 } else if (operacao.equals("LINHAINTEIRA")) {
			tamanhoParaPreencher=tamanhoLinha;
		 } else if (operacao.equals("COMPLETAR")) {
		    tamanhoParaPreencher=tamanhoLinha-tamanhoString;
		 }
		 
		 for(int contador=1;contador <tamanhoParaPreencher;contador++) {
			retorno+=preenchimento;
		 }
		 
		 return retorno;
	 } 
    
}
