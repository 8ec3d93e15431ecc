/*
 * Keeps the local SQLite table AGENDA_DE_VISITA in step with the app's screens and with the
 * server. Rows are written by the insert and update methods and read back with filters by the
 * search method. Rows with status EXECUTADO and TEM_HISTORICO 'SIM' are pushed to a web service by
 * enviaAgendaDeVisita, which sets ENVIADO to 'SIM' on each accepted row so later runs skip it.
 * Every method reaches the database through the shared DBHelper instance. The instance methods use
 * the Context given to the constructor, while the static ones take it as a parameter.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import dataBaseUtil.DBHelper;

import entidades.AgendaDeVisita;

import java.util.ArrayList;
import java.util.Date;

import util.ControladorDados;
import util.DataHora;

public class ControladorAgendaDeVisita {
	
	private Context context;
	
	public ControladorAgendaDeVisita(Context context){
		this.context = context;
	}

    /**
     * @param agendaDeVisita
     * @field a Query é responsavel por alterar no banco local, o campo ENVIADO para 'SIM'
     */
    private void alteraEnviadoAgendaDeVisita(AgendaDeVisita agendaDeVisita) {
        // The int id is concatenated straight into the statement, so no bind arguments are needed.
        // Failures are only printed, so the caller cannot tell whether the row was marked.
        String sql = "UPDATE AGENDA_DE_VISITA " +
                     "SET ENVIADO = 'SIM' " +
                     "WHERE AGENDADEVISITAID = " + agendaDeVisita.getAgendaDeVisitaId();
        try{
            DBHelper.getInstacia(context).getWritableDatabase().execSQL(sql);
        }catch(SQLiteException e){
            e.printStackTrace();
        }catch(SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * @field a Query seleciona os registros executados da tabela AGENDA_DE_VISITA, com histórico em 'SIM' e ainda não enviados, para levá-los para o servidor
     * @return o enviaAgendaDeVisita() retorna 0 quando todos os registros são enviados
     *         o enviaAgendaDeVisita() retorna 1 quando o servidor não confirma o envio ou ocorre erro de banco
     *         o enviaAgendaDeVisita() retorna 2 quando não possui licença ou ocorre outro erro
     */
    public int enviaAgendaDeVisita() {
        // Declared outside the try so the finally block can close it on every exit path, including
        // the early returns inside the loop.
        Cursor c = null;
        String sql = "SELECT " +
                     "AGENDA_DE_VISITA.AGENDADEVISITAID, " +
                     "AGENDA_DE_VISITA.CADCFTVID, " +
                     "AGENDA_DE_VISITA.STATUS, " +
                     "AGENDA_DE_VISITA.HISTORICO, " +
                     "AGENDA_DE_VISITA.OBSERVACAO, " +
                     "AGENDA_DE_VISITA.ENVIADO, " +
                     "AGENDA_DE_VISITA.DATA_HORA_VISITA " +
                     "FROM AGENDA_DE_VISITA " +
                     "JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = AGENDA_DE_VISITA.CADCFTVID " +
                     "WHERE AGENDA_DE_VISITA.ENVIADO =  'NAO' " +
                     "AND AGENDA_DE_VISITA.TEM_HISTORICO = 'SIM' " +
                     "AND AGENDA_DE_VISITA.STATUS = 'EXECUTADO' ";

        try{

            // The licence check runs before any query; when it fails the method returns 2 and the
            // table is left untouched.
            if(!ControladorUsuario.validaHashLicencaMobile(context)){ return 2; }

            ArrayList<AgendaDeVisita> listaAgendaDeVisita = new ArrayList<>();
            c = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
            // Rows are sent one request at a time: the list holds only the current record during
            // the call and is emptied right after, so each request carries exactly one row.
            while (c.moveToNext()) {

                AgendaDeVisita agendaDeVisita = new AgendaDeVisita();
                agendaDeVisita.setAgendaDeVisitaId(c.getInt(c.getColumnIndex("AGENDADEVISITAID")));

                agendaDeVisita.getCadCftvCliente().setCadCftvId(c.getInt(c.getColumnIndex("CADCFTVID")));
                agendaDeVisita.setStatus(c.getString(c.getColumnIndex("STATUS")));
                agendaDeVisita.setHistorico(c.getString(c.getColumnIndex("HISTORICO")));
                agendaDeVisita.setObservacao(c.getString(c.getColumnIndex("OBSERVACAO")));
                agendaDeVisita.setEnviado(c.getString(c.getColumnIndex("ENVIADO")));
                agendaDeVisita.setDtHoraVisita(c.getString(c.getColumnIndex("DATA_HORA_VISITA")));
                listaAgendaDeVisita.add(agendaDeVisita);

                // The reply is treated as the server-side id in text form; only a positive number
                // counts as accepted.
                String agendaDeVisitaIdNovo = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/agendadevisita/insereAgendaDeVisita", listaAgendaDeVisita, false);
                listaAgendaDeVisita.remove(agendaDeVisita);
                try{
                    // A missing or non-numeric reply makes parseInt throw, which returns 1. Rows
                    // accepted earlier in this run stay marked 'SIM', and the rest are picked up
                    // again on the next call.
                    int agendaDeVisitaId = Integer.parseInt(agendaDeVisitaIdNovo);
                    if(agendaDeVisitaId > 0){
                        alteraEnviadoAgendaDeVisita(agendaDeVisita);
                    }else{ return 1; }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
            // Reached when every selected row was accepted, and also when no row matched the
            // query.
            return 0;

        }catch(SQLiteException e){
            e.printStackTrace();
            return 1;
        }catch(SQLException e){
            e.printStackTrace();
            return 1;
        }catch(Exception e){
            e.printStackTrace();
            // Any error that is not a database exception, including one raised by the licence
            // check, is reported as 2.
            return 2;
        }finally{
            if(c != null){
                c.close();
            }
        }
    }
	
	/**
	 * @param context
	 * @field A Query é responsavel por buscar no registro da tabela AGENDA_DE_VISITA.
	 * @field no decorrer da Query existe uma regra para o filtro por enviado, status, nome do cliente e datas.
	 * @return Retorna uma lista de Agenda de Visita.
	 */
	public static ArrayList<AgendaDeVisita> buscaAgendaDeVisita(Context context, String status, String enviado, String nomeCliente, String dataInicial, String dataFinal){
		ArrayList<AgendaDeVisita> lista = new ArrayList<AgendaDeVisita>();
		ArrayList<String> argumentos = new ArrayList<String>();
		Cursor c = null;
		String sql = "SELECT " +
                     "AGENDA_DE_VISITA.AGENDADEVISITAID, " +
                     "AGENDA_DE_VISITA.CADCFTVID, " +
                     "CADCFTV_CLIENTE.NOME_CADCFTV, " +
                     "AGENDA_DE_VISITA.STATUS, " +
                     "AGENDA_DE_VISITA.HISTORICO, " +
                     "AGENDA_DE_VISITA.OBSERVACAO, " +
                     "AGENDA_DE_VISITA.ENVIADO, " +
                     "AGENDA_DE_VISITA.DATA_HORA_VISITA, " +
                     "(SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,7,4) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,4,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,1,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,11,9)) AS DATA_HORA_VISITA_ORDEM, " +
                     "AGENDA_DE_VISITA.TEM_HISTORICO, " +
                     "AGENDA_DE_VISITA.BO_MARCAR_HORARIO " +
                     "FROM AGENDA_DE_VISITA " +
                     "JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = AGENDA_DE_VISITA.CADCFTVID " +
                     "WHERE DATA_HORA_VISITA_ORDEM BETWEEN '" + DataHora.formataDataHoraToString(dataInicial, "dd/MM/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss") + "' AND '" + DataHora.formataDataHoraToString(dataFinal, "dd/MM/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss") +"' ";
		if(!enviado.toUpperCase().equals("TODOS") && !enviado.equals("")){
			sql += " AND AGENDA_DE_VISITA.ENVIADO =  ?";
			argumentos.add(enviado.toUpperCase());
		}
		if(!status.toUpperCase().equals("TODOS") && !status.equals("")){
			sql += " AND AGENDA_DE_VISITA.STATUS = ?";
			argumentos.add(status.toUpperCase());
		}
		// The name is wrapped in % wildcards, so any client whose name contains the text matches.
		if (!nomeCliente.equals("")){
			sql += " AND CADCFTV_CLIENTE.NOME_CADCFTV LIKE ?";
			argumentos.add("%" + nomeCliente + "%");
		}
		sql += " ORDER BY DATA_HORA_VISITA_ORDEM DESC";
		try{
			// The argument array follows the order in which the ? placeholders were appended
			// above.
			c = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, argumentos.toArray(new String[argumentos.size()]));
			while(c.moveToNext()){
				AgendaDeVisita agendaDeVisita = new AgendaDeVisita();
				agendaDeVisita.setAgendaDeVisitaId(c.getInt(c.getColumnIndex("AGENDADEVISITAID")));
				
				agendaDeVisita.getCadCftvCliente().setCadCftvId(c.getInt(c.getColumnIndex("CADCFTVID")));
				agendaDeVisita.getCadCftvCliente().setNomeCadCftv(c.getString(c.getColumnIndex("NOME_CADCFTV")));

				agendaDeVisita.setStatus(c.getString(c.getColumnIndex("STATUS")));
				agendaDeVisita.setHistorico(c.getString(c.getColumnIndex("HISTORICO")));
				agendaDeVisita.setObservacao(c.getString(c.getColumnIndex("OBSERVACAO")));
				agendaDeVisita.setEnviado(c.getString(c.getColumnIndex("ENVIADO")));
				agendaDeVisita.setDtHoraVisita(c.getString(c.getColumnIndex("DATA_HORA_VISITA")));
				agendaDeVisita.setTemHistorico(c.getString(c.getColumnIndex("TEM_HISTORICO")));
				agendaDeVisita.setBoMarcarHorario(c.getString(c.getColumnIndex("BO_MARCAR_HORARIO")));
				lista.add(agendaDeVisita);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Null on any failure, as opposed to an empty list when the query simply finds no
			// rows.
			lista = null;
		}finally{
		  	if(c != null){
		  		c.close();
		  	}
		}
		return lista;
	}
	
	/**
	 * @param context
	 * @field A Query é responsavel por buscar o ultimo id da Agenda deVisita.
	 * @return Retorna o id da Agenda de Visita.
	 */
	public static int getAgendaDeVisitaIdAtual (SQLiteDatabase db, Context context){
		int agendaDeVisitaId = 0;
		Cursor c = null;
		// MAX yields at most one row, so the loop runs at most once. The result stays 0 when the
		// query fails.
		String sql = "SELECT MAX(AGENDA_DE_VISITA.AGENDADEVISITAID) AS AGENDADEVISITAID FROM AGENDA_DE_VISITA";
		try{
			c = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
			while(c.moveToNext()){
				agendaDeVisitaId = c.getInt(c.getColumnIndex("AGENDADEVISITAID"));
			}
		}catch(SQLiteException e){
		  	e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
		  	if(c != null){
		  		c.close();
		  	}
		}
		return agendaDeVisitaId;
	}
	
	/**
	 * @param agendaDeVisita
	 * @field a Query é responasvel por inserir a Agenda de Visita no banco local.
	 */
	public Boolean insereAgendaDeVisitaNovo(AgendaDeVisita agendaDeVisita){
		// Obtained outside the try block, so a failure opening the database reaches the caller
		// instead of returning false.
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		// AGENDADEVISITAID and ENVIADO are absent from the column list, so the table's own
		// defaults fill them in.
		String sql = "INSERT INTO AGENDA_DE_VISITA " +
				"(CADCFTVID, STATUS, HISTORICO, OBSERVACAO, DATA_HORA_VISITA, TEM_HISTORICO,BO_MARCAR_HORARIO) VALUES(?, ?, ?, ?, ?, ?, ?)";
		// Values must follow the column order above. Status and TEM_HISTORICO are upper-cased so
		// they match the 'EXECUTADO' and 'SIM' filters used when sending; both must be non-null.
		Object[] valores = new Object[]{
				agendaDeVisita.getCadCftvCliente().getCadCftvId(),
				agendaDeVisita.getStatus().toUpperCase(),
				agendaDeVisita.getHistorico(),
				agendaDeVisita.getObservacao(),
				agendaDeVisita.getDtHoraVisita(),
				agendaDeVisita.getTemHistorico().toUpperCase(),
				agendaDeVisita.getBoMarcarHorario()};
		try{
			db.execSQL(sql, valores);
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * @param agendaDeVisita
	 * @field a Query é responasvel por atualizar a Agenda de Visita parametrizando o id.
	 */
	public void updateAgendaDeVisitaAlterada(AgendaDeVisita agendaDeVisita){
		try{
			SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("CADCFTVID", agendaDeVisita.getCadCftvCliente().getCadCftvId());
			values.put("STATUS", agendaDeVisita.getStatus());
			values.put("HISTORICO", agendaDeVisita.getHistorico());
			values.put("OBSERVACAO", agendaDeVisita.getObservacao());
			values.put("DATA_HORA_VISITA", agendaDeVisita.getDtHoraVisita());
			values.put("TEM_HISTORICO", agendaDeVisita.getTemHistorico());
			values.put("BO_MARCAR_HORARIO", agendaDeVisita.getBoMarcarHorario());
			// ENVIADO is not among the values, so updating a row leaves its sent flag as it was.
			db.update("AGENDA_DE_VISITA", values, "AGENDADEVISITAID = " + agendaDeVisita.getAgendaDeVisitaId(), null);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * @param context
	 * @field A Query é responsavel por buscar a menor data da Agenda de Visita em aberto.
	 * @return retorna a Menor data quando ela já passou, senão a data atual.
	 */
	public static String getMenorDataAgendada(Context context){
		String menorData = null;
		Cursor c = null;
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		// The inner query takes the smallest reordered date among rows with STATUS 'ABERTO'.
		// SQLite returns the bare DATA_HORA_VISITA from that same row. With no open rows the
		// aggregate still yields one row with NULL columns, and the outer filter drops it.
		String sql = "SELECT " +
				"\tX.DATA_HORA_VISITA AS DATA_HORA_VISITA,   " +
				"X.DATA_HORA_VISITA_MENOR AS DATA_HORA_VISITA_MENOR " +
				"FROM ( " +
				"\tSELECT " +
				"\t  AGENDA_DE_VISITA.DATA_HORA_VISITA,     " +
				"MIN(SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,7,4) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,4,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,1,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,11,9)) AS DATA_HORA_VISITA_MENOR   " +
				"FROM AGENDA_DE_VISITA WHERE AGENDA_DE_VISITA.STATUS = 'ABERTO'   " +
				") X WHERE X.DATA_HORA_VISITA IS NOT NULL ";
		try{
			c = db.rawQuery(sql, null);
			if(c.moveToFirst()){
				// Keeps only the day part, converting dd/MM/yyyy HH:mm:ss to dd/MM/yyyy.
				menorData = DataHora.formataDataHoraToString(c.getString(c.getColumnIndex("DATA_HORA_VISITA")),"dd/MM/yyyy HH:mm:ss","dd/MM/yyyy");
				// An earliest open date that has not yet passed is replaced by the current date,
				// so only past dates are returned as found.
				if(DataHora.formataDataToDate(menorData).compareTo(new Date()) >= 0){
					menorData = DataHora.getData();
				}
			} else {
				// No open visit at all also yields the current date.
				menorData = DataHora.getData();
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Null signals a failure to the caller, distinct from any date string.
			menorData = null;
		} finally {
			if(c != null) {
				c.close();
			}
		}
		return menorData;
	}
}
