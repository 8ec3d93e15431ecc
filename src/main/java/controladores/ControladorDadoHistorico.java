/*
 * Keeps each client's monthly sales history in step with the web service and reads it back.
 * insereDadosDadoHistorico deletes the client's rows, fetches fresh rows from a URL built from the
 * client and company ids, and inserts them through the caller's database handle.
 * getListaDadoHistoricoPorProduto loads one product's history for one client, and
 * calculaMediaDadoHistorico averages the quantities of its most recent selected months.
 */
package controladores;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.DadoHistorico;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorDadoHistorico {

    /**
     * Atualiza informações de um histórico de dados de um cliente e insere no banco local
     */
    public static void insereDadosDadoHistorico(final Context context, final int cadCftvId, final int empresaId, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // Existing rows for this client are removed first so the insert does not duplicate them;
        // the delete runs before the fetch, and this method does not restore them if the fetch or
        // insert then throws.
        DBEstrutura.excluiRegistrosDaTabela(DadoHistorico.class, "CADCFTVID = ?", new String[]{String.valueOf(cadCftvId)}, context, db);
        final String URL = "/SevenMobileWS/resources/dadohistorico/listaDadoHistorico/" + cadCftvId + "/" + empresaId;
        // The URL path ends with the client id followed by the company id, and the service result
        // is cast to a list of DadoHistorico.
        final ArrayList<DadoHistorico> dadosHistoricos = (ArrayList<DadoHistorico>) ControladorDados.getResultadoWS(URL, DadoHistorico.class);

        DBEstrutura.insereDados(context, dadosHistoricos, db);
    }

    /**
     * Método para calcular a média do total de pedidos entre um período de 6 meses.
	 * Os meses zerados anteriores ao primeiro mês com valor não entram na divisão.
	 *
	 * @return Média dos pedidos em determinado período
	 */
	public static Double calculaMediaDadoHistorico(final DadoHistorico dadoHistorico, final int qtdeDeMesesSelecionado) {
		Double mediaDadoHistorico = 0.0;

		// Quantities are stored from month 6 down to month 1, so index 0 is month 6 and index 5 is
		// month 1.
		ArrayList<Double> valoresDosMeses = new ArrayList<Double>();

		valoresDosMeses.add(dadoHistorico.getMes6Quantidade());
		valoresDosMeses.add(dadoHistorico.getMes5Quantidade());
		valoresDosMeses.add(dadoHistorico.getMes4Quantidade());
		valoresDosMeses.add(dadoHistorico.getMes3Quantidade());
		valoresDosMeses.add(dadoHistorico.getMes2Quantidade());
		valoresDosMeses.add(dadoHistorico.getMes1Quantidade());

		Double somaTotal = 0.0;
		Boolean encontrou = false;
		int numeroDaDivisao = 0;

		// The loop covers the last qtdeDeMesesSelecionado entries, i.e. months qtde down to 1; the
		// value must be from 0 to 6, since a larger value makes the start index negative, and 0
		// skips the loop and yields 0.0.
		for (int i = valoresDosMeses.size() - qtdeDeMesesSelecionado; i < valoresDosMeses.size(); i++) {
			// After the first positive month, every later month adds to the divisor even when it
			// is zero; only months before the first positive one are skipped. Example with qtde 4
			// and months 4..1 = 0, 10, 0, 20: the sum is 30, the divisor is 3, and the mean is
			// 10.0.
			if (valoresDosMeses.get(i) > 0) {
				encontrou = true;
				somaTotal += valoresDosMeses.get(i);
			}

			if (encontrou) {
				numeroDaDivisao++;
			}
		}

		// When no selected month is positive the divisor stays 0, and the result is 0.0 instead of
		// a division by zero.
		if (numeroDaDivisao != 0) {
			mediaDadoHistorico = somaTotal / numeroDaDivisao;

		} else {
			mediaDadoHistorico = 0.0;
		}

		return mediaDadoHistorico;
	}

    /**
     * Retorna um histórico de dados de um cliente
     */
    public static DadoHistorico getListaDadoHistoricoPorProduto(final Context context, final int produtoId, final int cadCftvId) {
        // Both ids are ints concatenated into the SQL text; at most the first row matching the
        // client and product is used.
        final String sql = "SELECT " +
                "DADO_HISTORICO.QTDE_MEDIA_VENDA, " +
                "DADO_HISTORICO.VALOR_MEDIA_VENDA, " +
                "DADO_HISTORICO.MES1_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES1_QUANTIDADE, " +
                "DADO_HISTORICO.MES2_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES2_QUANTIDADE, " +
                "DADO_HISTORICO.MES3_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES3_QUANTIDADE, " +
                "DADO_HISTORICO.MES4_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES4_QUANTIDADE, " +
                "DADO_HISTORICO.MES5_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES5_QUANTIDADE, " +
                "DADO_HISTORICO.MES6_MAIOR_VALOR, " +
                "DADO_HISTORICO.MES6_QUANTIDADE " +
                "FROM DADO_HISTORICO " +
                "WHERE DADO_HISTORICO.CADCFTVID = " + cadCftvId + " AND DADO_HISTORICO.PRODUTOID =" + produtoId;

        DadoHistorico dadoHistorico = null;
        Cursor c = null;

        try {
            final SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
            c = db.rawQuery(sql, null);

            // With no matching row the result stays null, and any exception also yields null, so
            // callers must handle null for both cases.
            if (c.moveToFirst()) {
                dadoHistorico = new DadoHistorico();
                dadoHistorico.setMes1Quantidade(c.getDouble(c.getColumnIndex("MES1_QUANTIDADE")));
                dadoHistorico.setMes2Quantidade(c.getDouble(c.getColumnIndex("MES2_QUANTIDADE")));
                dadoHistorico.setMes3Quantidade(c.getDouble(c.getColumnIndex("MES3_QUANTIDADE")));
                dadoHistorico.setMes4Quantidade(c.getDouble(c.getColumnIndex("MES4_QUANTIDADE")));
                dadoHistorico.setMes5Quantidade(c.getDouble(c.getColumnIndex("MES5_QUANTIDADE")));
                dadoHistorico.setMes6Quantidade(c.getDouble(c.getColumnIndex("MES6_QUANTIDADE")));
                dadoHistorico.setQtdeMediaVenda(c.getDouble(c.getColumnIndex("QTDE_MEDIA_VENDA")));
                dadoHistorico.setMes1MaiorValor(c.getDouble(c.getColumnIndex("MES1_MAIOR_VALOR")));
                dadoHistorico.setMes2MaiorValor(c.getDouble(c.getColumnIndex("MES2_MAIOR_VALOR")));
                dadoHistorico.setMes3MaiorValor(c.getDouble(c.getColumnIndex("MES3_MAIOR_VALOR")));
                dadoHistorico.setMes4MaiorValor(c.getDouble(c.getColumnIndex("MES4_MAIOR_VALOR")));
                dadoHistorico.setMes5MaiorValor(c.getDouble(c.getColumnIndex("MES5_MAIOR_VALOR")));
                dadoHistorico.setMes6MaiorValor(c.getDouble(c.getColumnIndex("MES6_MAIOR_VALOR")));
                dadoHistorico.setValorMediaVenda(c.getDouble(c.getColumnIndex("VALOR_MEDIA_VENDA")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dadoHistorico = null;

        } finally {
			// The cursor is closed on every path, including after an exception.
			if (c != null) {
				c.close();
			}
		}

        return dadoHistorico;
    }
}
