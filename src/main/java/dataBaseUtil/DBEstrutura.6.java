package dataBaseUtil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import exceptions.EntidadeNaoMapeadaException;
import exceptions.InsereDadosException;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import util.AccLog;

public class DBEstrutura {
	
	private static final String	TAG	= DBEstrutura.class.getSimpleName();
	
	public static void criaTabela(String sql, SQLiteDatabase db) {
		try {
			try {
				db.execSQL(sql);			
				AccLog.info(TAG, "Criar Tabela com sucesso", "Criou Tabela: " + sql);
			} catch (Exception e) {
				Log.e("Criar Tabela", "Nao Criou tabela: " + sql);
				AccLog.error(TAG, "criaTabela", e);
			}
		} finally {
		}
	}

	public static void dropaTabela(String tabela, SQLiteDatabase db){
		try {
			// Foreign key enforcement is turned off before the drop and left off afterwards.
			db.execSQL("PRAGMA foreign_keys=OFF;");
			
			db.execSQL("DROP TABLE IF EXISTS " + tabela);
			
			Log.i("Drop table", "Tabela: " + tabela + " dropada com sucesso");
		} catch (Exception e) {
			Log.e("Drop table", "Erro ao dropar tabela: " + tabela);
			AccLog.error(TAG, "dropaTabela", e);
		}
	}
	
	public static void criaIndice(String comando, SQLiteDatabase db){
		try {
			try {
				db.execSQL(comando);
				Log.i("indice criado", comando);
			} catch (Exception e) {
				// An index failure is written only to the Android log, not to AccLog, and never
				// reaches the caller.
				Log.e("criaIndice", "Erro ao criar indice " + comando);
			}
		} finally {
		}
	}

	public static void deletaRegistro(Context context,String tabela, String campo, int id){
		
	   
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		
    	try{
			db.beginTransaction();
			db.execSQL("PRAGMA foreign_keys=ON;");
			// id is bound as a string parameter; tabela and campo go into the SQL text as given.
			db.delete(tabela, campo+"=?", new String[]{String.valueOf(id)});
			
			db.execSQL("PRAGMA foreign_keys=OFF;");
			db.setTransactionSuccessful();
			
		    
    	} catch (Exception e) {
    		AccLog.error(TAG, "deletaRegistro", e);
		} finally {
			db.endTransaction();
		}
	   
	    
	}
	
    public static void deletaRegistroTodos(Context context, SQLiteDatabase db){		
		db.execSQL("PRAGMA foreign_keys=OFF;");
		// "1" como where apaga todas as linhas da tabela
    	db.delete("PARAMGLOBAL","1",null);
    	db.delete("EMPRESA","1",null);
    	db.delete("FILIAL","1",null);
    	db.delete("PARAMVENDAS","1",null);
    	db.delete("USU_FILIAL_EMP","1",null);
    	db.delete("ALMOXARIFADO","1",null);
    	db.delete("ALMOXARIFADO_FILIAL","1",null);
    	db.delete("SUBGRUPOPRODUTO","1",null);
    	db.delete("MARCA","1",null);
    	db.delete("TIPOPRODUTO","1",null);
    	db.delete("PRODUTO","1",null);
    	db.delete("ALMOXARIFADO_PRODUTO","1",null);
    	db.delete("VENDEDOR","1",null);
    	db.delete("CADCFTV_CLIENTE","1",null);
    	db.delete("CFOP","1",null);
    	db.delete("FORMACOBRANCA","1",null);
    	db.delete("FORMAPAGTO","1",null);
    	db.delete("GRUPOPRODUTO","1",null);
    	db.delete("PEDIDOVENDA","1",null);    	
    	db.delete("PEDIDOVENDA_ITEM","1",null);    	
    	db.delete("TABELAPRECO","1",null);    	
    	db.delete("TABELAPRECO_DESCEXTRA","1",null);        
        db.delete("DESCONTOUF_ICMS","1",null);
        db.delete("TABELAPRECO_DESCONTOPROD","1",null);
        db.delete("TABELAPRECO_COMISSAO","1",null);    	
    	db.delete("TABELAPRECO_COMISSAO2","1",null);
    	db.delete("TABELAPRECO_FRETE","1",null);
    	db.delete("TABELAPRECO_DESC_COMISSAO","1",null);
    	db.delete("TABELAPRECOPRODUTO","1",null);    	    	    	
    	db.delete("USUARIO","1",null);
    	db.delete("PROJETO_IMP","1",null);    	    	
    	db.delete("ATIVIDADE_PROJETO","1",null);    	
    	db.delete("USUARIO_VENDEDOR","1",null);
    	db.delete("TABELAPRECO_VENDEDOR","1",null);
    	db.delete("TABELAPRECO_PRAZOPAGTO","1",null);
    	db.delete("ULTIMA_ATUALIZACAO","1",null);
    	db.delete("DADO_HISTORICO","1",null);
    	db.delete("TITULO_EM_ATRASO","1",null);
    	db.delete("PEDIDOVENDA_PRE_CAD_CLIENTE","1",null);    	
    	db.delete("GESTAO_DE_VENDAS","1",null);
    	db.delete("AGENDA_DE_VISITA","1",null);
    	db.delete("PARAMETRO","1",null);
    	db.delete("TAG","1",null);
    	
    	db.delete("TABELAPRECO_FILIAL","1",null);
    	
    	db.delete("FONECADCFTV","1",null);
    	db.delete("FERIADO_CALENDARIO","1",null);
    	db.delete("TIPO_PEDIDO","1",null);
    	db.delete("CADCFTV_TIPO_PEDIDO","1",null);
    	db.delete("CLASFISCAL","1",null);
    	db.delete("CLASFISCALIPI","1",null);
    	db.delete("SITUACAOTRIBUTARIA","1",null);
    	db.delete("SITUACAOTRIBUTARIA_IPI","1",null);
    	db.delete("UFICMS","1",null);
    	db.delete("SITUACAOTRIBUTARIA_CFOP","1",null);
    	db.delete("HIST_CADCFTV","1",null);
    	db.delete("CADCFTV_SERASA","1",null);
    	db.delete("USUARIO_MESSENGER","1",null);
    	db.delete("CNAE","1",null);
    	db.delete("IMPOSTO_ESTADUAL","1",null);
    	db.delete("SERIENOTAFISCAL","1",null);
    	db.delete("PROJETO_IMP","1",null);
    	db.delete("ATIVIDADE_PROJETO","1",null);
    	db.delete("LANCAMENTO","1",null);
    	db.delete("TABELAPRECO_TPPROD","1",null);
    	db.delete("TABELAPRECO_TPPROD_DESC_COM1","1",null);
	}
    
    public static void insereDados(Context context, List<Object> objetos, SQLiteDatabase db) throws InsereDadosException {	   
        try {                                     
            ContentValues values = new ContentValues();
            for(int pObjeto = 0; pObjeto < objetos.size(); pObjeto++){
                // One ContentValues instance is reused for all objects and cleared here, so no
                // column from the previous object leaks into the next insert.
                values.clear();
                // Only fields declared on the object's own class are read; fields inherited from a
                // superclass are not written.
                Field[] atributos = objetos.get(pObjeto).getClass().getDeclaredFields();		

                for(int nAtributo = 0; nAtributo < atributos.length; nAtributo++) {
                    if(atributos[nAtributo].getAnnotation(NomeColuna.class) != null){
                        String tipoDeDado = atributos[nAtributo].getType().getSimpleName();

                        atributos[nAtributo].setAccessible(true);
                        
                        Object valorAtributo = atributos[nAtributo].get(objetos.get(pObjeto));
        	    		
        	    		// Null fields are left out of values, so the column gets its default or
        	    		// NULL. The branch is picked by the field's simple type name; any type not
        	    		// listed is cast to byte[].
        	    		if (valorAtributo != null) {
                               if(tipoDeDado.equals("String")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (String) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("int") || tipoDeDado.equals("Integer")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Integer) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("Double")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Double) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("Date")){
                               SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), sdf.format(atributos[nAtributo].get(objetos.get(pObjeto))));
                               }else{
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (byte[]) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }
        	    		}
                    }
                }		
		
                db.execSQL("PRAGMA foreign_keys=OFF;");

                Log.i(" INSERT: "+objetos.get(pObjeto).getClass().getAnnotation(NomeTabela.class).nomeTabela(),values.toString());
                // A class without @NomeTabela fails here with an exception, which is turned into
                // InsereDadosException below. Rows inserted before a failure stay in place unless
                // the caller's transaction is rolled back.
                if (db.insert(objetos.get(pObjeto).getClass().getAnnotation(NomeTabela.class).nomeTabela(), null, values) == -1) {	
                    throw new InsereDadosException("erro em db.insert do insereDados");
                }
            }
            
        } catch(Exception e) { 
        	AccLog.error(TAG, "insereDados", e);
        	// The original exception goes only to AccLog; the thrown exception carries just the
        	// fixed message.
        	throw new InsereDadosException("erro em db.insert do insereDados");
        }
    }
        
	public static void editaDados(Context context, Object objeto) throws InsereDadosException {	   
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		ContentValues values = new ContentValues();

		Field[] atributos = objeto.getClass().getDeclaredFields();		

		for(int nAtributo = 0; nAtributo < atributos.length; nAtributo++) {  
			if(atributos[nAtributo].getAnnotation(NomeColuna.class) != null){
				String tipoDeDado = atributos[nAtributo].getType().getSimpleName();
				atributos[nAtributo].setAccessible(true);
				try {
					if(atributos[nAtributo].get(objeto) != null){
						if(tipoDeDado.equals("String")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (String) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("int") || tipoDeDado.equals("Integer")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Integer) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("Double")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Double) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("Date")){
							SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), sdf.format(atributos[nAtributo].get(objeto)));
						}else{ 
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (byte[]) atributos[nAtributo].get(objeto));  
						}
					}
				} catch (IllegalAccessException e) {
					throw new InsereDadosException("erro em db.insert do insereDados");
				}
			}
		}

		db.execSQL("PRAGMA foreign_keys=OFF;");

		Log.i(" INSERT: "+objeto.getClass().getAnnotation(NomeTabela.class).nomeTabela(),values.toString());
		// CONFLICT_REPLACE deletes the conflicting row and inserts a new one. Fields that are null
		// were left out of values, so in the new row those columns take their default or NULL
		// rather than keeping the old value.
		if (db.insertWithOnConflict(objeto.getClass().getAnnotation(NomeTabela.class).nomeTabela(), null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {	
			throw new InsereDadosException("erro em db.insert do insereDados");
		}
		
	}
	
	
	public static <T> List<T> buscaDados(Context context, String sqlWhere, Class<T> classe) throws EntidadeNaoMapeadaException {

	    NomeTabela nomeTabela = classe.getAnnotation(NomeTabela.class);

	    if (nomeTabela == null || nomeTabela.nomeTabela().trim().isEmpty()) { throw new EntidadeNaoMapeadaException("A classe " + classe.getName() + " não está anotada @NomeTabela"); }

	    List<T> resultado = new ArrayList<T>();

	    SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

	    Field[] atributos = classe.getDeclaredFields();

	    Cursor cursor;

	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	    String s = "SELECT * FROM "+nomeTabela.nomeTabela()+" "+sqlWhere;

	    // sqlWhere is passed as the selection, so it must not start with "WHERE". A null sqlWhere
	    // returns every row.
	    cursor = db.query(nomeTabela.nomeTabela().trim(), null, sqlWhere, null, null, null, null,null);

	    // A row that throws for any column is dropped from the result and only printed. This
	    // happens when a mapped column is missing (getColumnIndex gives -1), a Date column is NULL
	    // or not in the dd/MM/yyyy HH:mm:ss form, or the class has no public no-argument
	    // constructor.
	    while (cursor.moveToNext()) {
	        try {
	            T instancia = classe.getConstructor().newInstance();

	            for(Field atributo:atributos){
	                NomeColuna nomeColuna = atributo.getAnnotation(NomeColuna.class);
	                if(nomeColuna != null && !nomeColuna.nomeColuna().trim().isEmpty()){
	                    atributo.setAccessible(true);

	                    String tipoDado = atributo.getType().getSimpleName();
	                    
	                    
	                    switch (tipoDado) {
							case "String":
								atributo.set(instancia,cursor.getString(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Double":
							case "double":
								// A NULL column comes back as 0 for numbers here and in the int
								// case, so NULL and zero cannot be told apart after loading.
								atributo.set(instancia,cursor.getDouble(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Integer":
							case "int":
								atributo.set(instancia,cursor.getInt(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Date":
								// This must use the same pattern that insereDados and editaDados
								// write. Because the text starts with the day, comparing or
								// ordering these columns as strings in SQL does not follow time
								// order.
								atributo.set(instancia, sdf.parse(cursor.getString(cursor.getColumnIndex(nomeColuna.nomeColuna().trim()))));
								break;
							default:
								atributo.set(instancia,cursor.getBlob(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
						}
	                    
	                    atributo.setAccessible(false);
	                }
	            }
	            resultado.add(instancia);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    return resultado;

	}


	
	public static Boolean verificaSeBancoFoiCriado(Context context){
    	// Returns null, not false, when the check itself throws. It only tests that the file
    	// exists, not that any table is present.
    	Boolean createOk = null;
    	try {
    		File db = new File(context.getDatabasePath("AndroidDB.db").getPath());

    		createOk = db.exists();	    
    	}catch (Exception e) {
    		AccLog.error(TAG, "verificaSeBancoFoiCriado", e);
    	}
    	return createOk;
    }
	
	
	public static  void recriaTabelaComCamposAlterados(String tabela, String comandoCreate, SQLiteDatabase db,
			String[] outrosComandos){
	    try {
	    	// Nothing is caught here, so any failure in outrosComandos, the rename or the copy
	    	// ends the transaction without setTransactionSuccessful and is rethrown to the caller.
	    	db.beginTransaction();
	    	
	    	if(outrosComandos != null){
		    	for(int i =0; i < outrosComandos.length; i++){
		    		db.execSQL(outrosComandos[i]);
		    	}
	    	}

	    	db.execSQL("ALTER TABLE "+tabela+" RENAME TO "+tabela+"_TEMP");
	    	
	    	DBEstrutura.criaTabela(comandoCreate, db);

	    	// SELECT * copies by column position, not by name, so the new table from comandoCreate
	    	// must have the same number of columns in the same order as the old one. If criaTabela
	    	// failed quietly, this insert throws because the table no longer exists, and the whole
	    	// transaction, including the rename, is rolled back.
	    	db.execSQL("INSERT INTO "+tabela+" SELECT * FROM "+tabela+"_TEMP");

	    	// dropaTabela swallows its own errors, so if the drop fails the _TEMP table survives
	    	// and the transaction still commits.
	    	DBEstrutura.dropaTabela(tabela+"_TEMP", db);
	    	
	    	db.setTransactionSuccessful();
	    	
	    } finally {
	    	db.endTransaction();
	    }
	}
	

	public static  void recriaTabelaGestaoDeVendas(SQLiteDatabase db){
	    try {
	    	db.beginTransaction();
	    	
	    	
	    	// The old table is renamed first so that the new GESTAO_DE_VENDAS can be created under
	    	// the original name and filled from the copy.
	    	db.execSQL("ALTER TABLE GESTAO_DE_VENDAS RENAME TO GESTAO_DE_VENDAS_TEMP");
	    	
	    	DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS(" +
					" GESTAODEVENDASID                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
					" CADCFTVID                         NUMBER(8) NOT NULL," +
					" NRO_DE_CLIENTES_NA_BASE           NUMBER(8) NOT NULL," +
					" NRO_CLIENTES_COM_FATURAMENTO      NUMBER(8) NOT NULL," +
					" PC_CLIENTES_COM_FATURAMENTO       NUMBER(15,4) NOT NULL," +
					" VALOR_POTENCIAL_VENDEDOR          NUMBER(15,4) NOT NULL," +
					" VALOR_REALIZADO                   NUMBER(15,4) NOT NULL," +
					" VALOR_FATURADO                    NUMBER(15,4) NOT NULL," +
					" PC_REALIZADO                      NUMBER(15,4) NOT NULL," +
					" PC_FATURADO                       NUMBER(15,4) NOT NULL," +
		    		" META_DE_VENDAS_DO_MES             NUMBER(15,4) NOT NULL," +
	    			" DATA_DOS_DADOS                    DATETEXT NOT NULL," +
	                "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)" +
	    	 ")", db);


	    	db.execSQL("INSERT INTO GESTAO_DE_VENDAS (GESTAODEVENDASID,   CADCFTVID,   NUMERO_DE_CLIENTES_NA_BASE," +
	    			"   NUMERO_DE_CLIENTES_COM_PEDIDO,   PERCENTUAL_CLIENTES_COM_PEDIDO,   VALOR_POTENCIAL_VENDEDOR," +
	    			"   VALOR_REALIZADO,   PERCENTUAL_REALIZADO,   META_DE_VENDAS_DO_MES,   VALOR_FATURADO_NO_MES," +
	    			"   DATA_DOS_DADOS ) SELECT " +
	    			"   GESTAODEVENDASID,   CADCFTVID,   NUMERO_DE_CLIENTES_NA_BASE,   NUMERO_DE_CLIENTES_COM_PEDIDO," +
	    			"   PERCENTUAL_CLIENTES_COM_PEDIDO,   VALOR_POTENCIAL_VENDEDOR," +
	    			"   VALOR_REALIZADO,   PERCENTUAL_REALIZADO,   META_DE_VENDAS_DO_MES,   VALOR_FATURADO_NO_MES," +
	    			"   DATA_DOS_DADOS FROM GESTAO_DE_VENDAS_TEMP");

	    	

	    	DBEstrutura.dropaTabela("GESTAO_DE_VENDAS_TEMP", db);
	    	
	    	db.setTransactionSuccessful();
	    	
	    } finally {
	    	db.endTransaction();
	    }
	}
	

}
