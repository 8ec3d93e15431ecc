package anotacoes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Classe responsavel pela anotacao que corresponde o nome da tabela da entidade no DB
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NomeTabela {
	/**
	 * Table name in the database; runtime retention lets reflection read it.
	 */
	String nomeTabela();
}
