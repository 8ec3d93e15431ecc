package anotacoes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classe responsavel pela anotacao da coluna do DB de acordo com o atributo da classe especifica da entidade
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NomeColuna {
	/**
	 * Column name in the database; runtime retention lets reflection read it.
	 */
	String nomeColuna();
}
