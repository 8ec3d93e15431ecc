package dataBaseUtil;

import android.database.sqlite.SQLiteDatabase;

/**
 * Builds the local SQLite schema. Every statement is a plain SQL string passed on to criaTabela or
 * criaIndice, so the SQL text here is the whole definition.
 */
public class DBEstrutura {

    // Creates the local tables of the app and their indexes.
    public static void criarPersistencia(SQLiteDatabase db) {
        // Each table uses CREATE TABLE IF NOT EXISTS, so a table that already exists on the device
        // is left exactly as it is. A column added here reaches only databases created afterwards;
        // an existing table would need its own ALTER TABLE. The tables are created in the order
        // written, but several FOREIGN KEY clauses name tables created further down (USUARIO,
        // CADCFTV_CLIENTE, TABELAPRECO, FORMAPAGTO, FORMACOBRANCA). SQLite accepts that, because
        // it resolves a foreign key target only when the constraint is checked, not when the table
        // is created. SQLite checks these clauses only on a connection with foreign key
        // enforcement turned on.
        String sql = "";

        // Each statement is built by concatenating fragments. Every fragment except the last must
        // end in a comma, and the fragments together must leave whitespace or a comma between
        // tokens, or the column definitions run together into invalid SQL. PARAMGLOBAL has no key,
        // so nothing limits it to one row.
        sql += " CREATE TABLE IF NOT EXISTS PARAMGLOBAL ( BO_UTILIZA_SELECAO_EMPRESA_MOB	VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        // SQLite does not enforce the size in VARCHAR2(n); any type name containing "CHAR" just
        // gives the column TEXT affinity. The 14 here fits an unformatted CNPJ of 14 digits, and
        // nothing rejects a longer value.
        sql += " CNPJ_GLOBAL                    VARCHAR2(14) NOT NULL  ) ";
        criaTabela(sql, db);

        sql = "";
        // A primary key declared as NUMBER(8) is not an alias for the rowid, so SQLite never
        // generates it. Every insert must supply EMPRESAID, and NOT NULL rejects a row without
        // one. The same holds for every NUMBER(...) PRIMARY KEY below.
        sql += " CREATE TABLE IF NOT EXISTS EMPRESA ( EMPRESAID            			NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += " SIGLA                			VARCHAR2(3) NULL, ";
        // NOT NULL without a DEFAULT means every INSERT into EMPRESA has to name this column and
        // NOME_EMPRESA. The other NOT NULL flags here fall back to their defaults when left out.
        sql += " BO_EXIBE_ESTOQUE_CONS_PROD_PED	VARCHAR2(3) NOT NULL, ";
        sql += " BO_UTILIZA_GERENC_DESCONTOS	VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += " NOME_EMPRESA 					VARCHAR2(50) NOT NULL, ";
        sql += " NRO_CASAS_DECIMAIS_QTDE_MOBILE NUMBER(8) NOT NULL DEFAULT 0,";
        // The fragment above ends in a comma with no space. That is enough to separate the
        // definitions, so this fragment can start directly with the column name.
        sql += "BO_INFORMA_TIPO_PEDIDO_MOBILE  VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += " QTDE_DIAS_OBRIGA_SINCRONIZAR   NUMBER(8) NOT NULL DEFAULT 0, ";
        sql += " BO_DOMINGO_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SEGUNDA_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_TERCA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_QUARTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_QUINTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SEXTA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SABADO_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_USAR_EST_DISP_COMERCIO      VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_PREECHE_QTDE_AUTO           VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        // The default 'INCONDICIONAL' is 13 characters, within the declared 20.
        sql += "TP_DESCONTO                    VARCHAR2(20) NOT NULL DEFAULT('INCONDICIONAL'), ";
        sql += "BO_BLOQ_CAMPOS_PARAM_PEDIDO    VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        // Unlike the other flags in this table, this one defaults to 'SIM', so an insert that
        // leaves it out turns it on.
        sql += "BO_MANTEM_PEDIDO_FAT VARCHAR2(3) NOT NULL DEFAULT 'SIM',";
        sql += "BO_CONJUNTO_INDUSTRIA    VARCHAR2(3) NOT NULL DEFAULT 'NAO'  ) ";
        criaTabela(sql, db);


        sql = "";
        sql += " CREATE TABLE IF NOT EXISTS FILIAL ( FILIALID             NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += " EMPRESAID            NUMBER(8) NOT NULL, ";
        sql += " NOME_FILIAL          VARCHAR2(50) NOT NULL, ";
        sql += " RAZAOSOCIAL_FILIAL   VARCHAR2(50) NOT NULL, ";
        sql += " SIGLA_FILIAL         VARCHAR2(3) NOT NULL, ";
        // BLOB affinity stores the logo bytes exactly as given, with no conversion.
        sql += " IMAGEM_LOGO_TABLET   BLOB, ";
        // UF columns are sized for the two-letter state code. As with every VARCHAR2 here, SQLite
        // does not check the length.
        sql += " UF_FILIAL            VARCHAR2(2),";
        sql += " TIPO_FILIAL          VARCHAR2(20), ";
        sql += " ENDERECO_FILIAL      VARCHAR2(300), ";
        sql += " NRO_ENDERECO_FILIAL  VARCHAR(30), ";
        sql += " CIDADE_FILIAL        VARCHAR2(100), ";
        sql += " FONE_FILIAL          VARCHAR2(30), ";
        sql += " CNPJ_FILIAL          VARCHAR2(30), ";
        sql += " CEP_FILIAL           VARCHAR2(30), ";
        // FILIAL rows point at EMPRESA. With enforcement on, an EMPRESA row cannot be deleted
        // while a FILIAL still refers to it, because no ON DELETE action is given.
        sql += " FOREIGN KEY(EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        //tabela de parametros de vendas
        //*****************************************
        sql = "CREATE TABLE IF NOT EXISTS PARAMVENDAS ";
        sql += "(";
        sql += "PARAMVENDASID                NUMBER(8)  NOT NULL, ";
        sql += "FILIALID                     NUMBER(8)  NOT NULL, ";
        sql += "EMPRESAID                    NUMBER(8)  NOT NULL, ";
        sql += "BO_COMISSAO_PROD_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_UTILIZA_DIFAL_SIMPLES_NAC VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "TIPOPEDIDOID                 NUMBER(8), ";
        // DEFAULT NULL behaves the same as having no default. The column is simply empty when left
        // out of the INSERT.
        sql += "SIT_TRIBUTARIA_VENDA_SUFRAMAID   VARCHAR(3) DEFAULT NULL, ";
        sql += "CFOPID_CONSFINAL_COMB_NA_UF   NUMBER(8) DEFAULT NULL,";
        sql += "CFOPID_CONSFINAL_COMB_FORA_UF NUMBER(8) DEFAULT NULL,";
        sql += "CFOPID_CONS_FINAL_COM_FORA_UF NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_COMERCIO    NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_IND_FORA_UF NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_INDUSTRIA   NUMBER(8),";
        sql += "CFOPID_INDUSTRIA_ESTADO       NUMBER(8),";
        sql += "CFOPID_INDUSTRIA_FORAESTADO   NUMBER(8),";
        sql += "CFOPID_SUFRAMA                NUMBER(8),";
        sql += "CFOPIDDENTRO_PADRAO           NUMBER(8), ";
        sql += "CFOPIDFORA_PADRAO             NUMBER(8), ";
        sql += "SERIE_NFE_PADRAO_PARAMVENDAS  NUMBER(8), ";
        sql += "SERIE_PADRAO_PARAMVENDAS      NUMBER(8) NOT NULL, ";
        // Decimal precision such as (15,4) is not enforced by SQLite. NUMBER gives NUMERIC
        // affinity, and values are stored as integer or floating point with no rounding to 4
        // places.
        sql += "PC_COFINS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql += "PC_SUFRAMA_PARAMVENDAS NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql += "PC_PIS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql += "TIPO_REGIME                   VARCHAR2(20), ";
        sql += "BO_PRECO_PROMOCAO_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID)";
        sql += ")";
        criaTabela(sql, db);

        sql = "";
        // USU_FILIAL_EMP has no primary key or unique constraint, so the same user, branch and
        // company combination can be inserted more than once and every copy is kept.
        sql +=" CREATE TABLE IF NOT EXISTS USU_FILIAL_EMP (";
        sql +="USUARIOID     			NUMBER(8) NOT NULL, ";
        sql +="FILIALID      			NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID     			NUMBER(8) NOT NULL, ";
        sql +="FILIALPADRAO  			VARCHAR2(3) NOT NULL, ";
        sql +="EMPRESAPADRAO 			VARCHAR2(3) NOT NULL, ";
        // USUARIO is created further down in this method. SQLite still accepts this reference at
        // creation time.
        sql +="FOREIGN KEY (USUARIOID)    REFERENCES USUARIO(USUARIOID), ";
        sql +="FOREIGN KEY (FILIALID)  REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela de almoxarifados
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO ( ";
        sql +="ALMOXARIFADOID       NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_ALMOXARIFADO    VARCHAR2(50) NOT NULL )  ";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de almoxarifado
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO_FILIAL ( ";
        sql +="ALMOXARIFADOID       NUMBER(8) NOT NULL, ";
        sql +="FILIALID       		 NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID      		 NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID            NUMBER(8), ";
        // A NULL CADCFTVID satisfies the foreign key even with enforcement on, because SQLite
        // skips the check when any child key column is NULL.
        sql += "FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), ";
        sql +="FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) ) ";
        criaTabela(sql, db);


        // *****************************************
        //tabela de subgrupo de produtos
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS SUBGRUPOPRODUTO ( ";
        sql +="SUBGRUPOPRODUTOID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_SUBGRUPOPRODUTO   VARCHAR2(50) NULL, ";
        sql +="GRUPOPRODUTOID         NUMBER(8) NULL, ";
        sql +="DESCRICAO_MOBILE       VARCHAR2(50) NULL, ";
        sql +="BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL ) ";
        criaTabela(sql, db);

        // *****************************************
        //tabela de marcas
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS MARCA ( ";
        sql +="MARCAID              NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_MARCA           VARCHAR2(50) NOT NULL, ";
        // FILIALID and EMPRESAID are nullable here, so a MARCA row can exist with no branch or
        // company.
        sql +="FILIALID             NUMBER(8), ";
        sql +="EMPRESAID            NUMBER(8), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela de tipo de produto
        //******************************************

        sql =" CREATE TABLE IF NOT EXISTS TIPOPRODUTO ( ";
        sql +="TIPOPRODUTOID        NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_TIPOPRODUTO     VARCHAR2(50) NULL, ";
        sql +="FILIALID             NUMBER(8), ";
        sql +="EMPRESAID            NUMBER(8), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //tabela de produtos
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PRODUTO ( ";
        // PRODUTOID is NUMBER(15), wider than the 8 used for most ids. Tables that link to
        // products (ALMOXARIFADO_PRODUTO, PEDIDOVENDA_ITEM, TABELAPRECOPRODUTO, DADO_HISTORICO)
        // declare it as NUMBER(15) too.
        sql +="PRODUTOID             	NUMBER(15) NOT NULL PRIMARY KEY, ";
        sql +="NOME_PRODUTO          	VARCHAR2(100) NOT NULL, ";
        sql +="SUBGRUPOPRODUTOID     	NUMBER(8), ";
        sql +="DS_PRODUTO            	VARCHAR2(100) NOT NULL, ";
        sql +="REFERENCIA_PRODUTO    	VARCHAR2(30) NOT NULL, ";
        sql +="UNIDADECOMPRA         	VARCHAR2(3) NOT NULL, ";
        sql +="UNIDADEVENDA          	VARCHAR2(3) NOT NULL, ";
        sql +="VL_PRECOVENDA_PRODUTO 	NUMBER(23,5) NOT NULL, ";
        // MARCAID and TIPOPRODUTOID are NOT NULL, while SUBGRUPOPRODUTOID is nullable. A product
        // must name a brand and type, but may have no subgroup.
        sql +="MARCAID               	NUMBER(8) NOT NULL, ";
        sql +="TIPOPRODUTOID         	NUMBER(8) NOT NULL, ";
        // ESTOQUE has no default and must be given on insert, while ESTOQUE_COMERCIO falls back to
        // 0.
        sql +="ESTOQUE 			   		NUMBER(15,4)  NOT NULL, ";
        sql +="ESTOQUE_COMERCIO           NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="BO_COMISSAO_PRODUTO   	VARCHAR2(3) NOT NULL, ";
        sql +="BO_UTILIZA_PAUTA_SUBST_TRIB VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="COD_PRODEMPRESA_PRODUTO	VARCHAR2(30), ";
        sql +="QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, ";
        // CLOB contains "CLOB" and so gets TEXT affinity in SQLite.
        sql +="REFERENCIA_TECNICA_PRODUTO CLOB, ";
        sql +="SITUACAOTRIBUTARIAID       VARCHAR2(3), ";
        sql +="CLASFISCALID               NUMBER(8), ";
        sql +="BO_SUBSTTRIB_PRODUTO       VARCHAR2(3), ";
        sql +="TP_PRODUTO                 VARCHAR2(10),";
        sql +="TIPO_CSOSN                 VARCHAR2(30), ";
        sql +="BO_RED1_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="BO_RED2_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="BO_COMB_LUBRIFIC_PRODUTO   VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="FOREIGN KEY (SUBGRUPOPRODUTOID) REFERENCES SUBGRUPOPRODUTO(SUBGRUPOPRODUTOID), ";
        sql +="FOREIGN KEY (MARCAID) REFERENCES MARCA(MARCAID) , ";
        sql +="FOREIGN KEY (TIPOPRODUTOID) REFERENCES TIPOPRODUTO(TIPOPRODUTOID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela associativa de almoxarifados e produtos
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO_PRODUTO ( ";
        sql +="ALMOXARIFADOID                NUMBER(8) 	 NOT NULL, ";
        sql +="PRODUTOID                     NUMBER(15)  	 NOT NULL, ";
        sql +="REF_ALMOXARIFADO_PRODUTO      VARCHAR2(256) NOT NULL, ";
        sql +="SALDOATU_ALMOXARIFADO_PRODUTO NUMBER(15,4)  NOT NULL, ";
        sql +="LOCAL_ALMOXARIFADO_PRODUTO    VARCHAR2(30), ";
        sql +="LOCALIZACAOPRODUTOID          NUMBER(8), ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID),";
        sql +="FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de Vendedor
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS VENDEDOR ( ";
        sql +="VENDEDORID           NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_VENDEDOR        VARCHAR2(50) NULL, ";
        sql +="FILIALID             NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            NUMBER(8) NOT NULL,";
        sql +="PC_COMISSAOFIXA2_VENDEDOR NUMBER(15,2) NOT NULL, ";
        sql +="SALDO_VENDEDOR       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        // These three columns have defaults but no NOT NULL. A default applies only when the
        // column is left out of the INSERT, so an explicit NULL is stored as NULL.
        sql +="VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO', ";
        sql +="VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO', ";
        sql +="VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);




        // *****************************************
        //Tabela de Cadastro Cliente
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS CADCFTV_CLIENTE ( ";
        sql +="CADCFTVID            	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_CADCFTV         	VARCHAR2(50) NULL, ";
        sql +="CONTATO_CADCFTV            VARCHAR2(50) NULL, ";
        sql +="APELIDO_CADCFTV      	VARCHAR2(50) NULL, ";
        // Fourteen characters holds either an unformatted CPF (11 digits) or an unformatted CNPJ
        // (14 digits), but not the masked CNPJ with dots, slash and hyphen.
        sql +="CNPJCPF_CADCFTV      	VARCHAR2(14) NULL, ";
        sql +="IERG_CADCFTV         	VARCHAR2(20) NULL, ";
        sql +="FILIALID             	NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            	NUMBER(8) NOT NULL, ";
        sql +="PC_DESCTOTAL_CLIENTE 	NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="FORMAPAGTOID         	NUMBER(8), ";
        sql +="VENDEDORID           	NUMBER(8), ";
        sql +="CIDADEID_CADCFTV     	NUMBER(8), ";
        sql +="ENDERECO_CADCFTV     	VARCHAR2(50), ";
        sql +="CIDADE_CADCFTV       	VARCHAR2(100), ";
        sql +="UF_CADCFTV           	VARCHAR2(2), ";
        sql +="FORMACOBRANCAID	  		NUMBER(8), ";
        sql +="TABELAPRECOID	  		NUMBER(8), ";
        sql +="EMAIL_EMAILCADCFTV   	VARCHAR2(50), ";
        sql +="EMAIL_NFECADCFTV        	 VARCHAR2(50), ";
        sql +="EMAIL_FINANCEIROCADCFTV   VARCHAR2(50), ";
        // TP_TRIBUTACAO_CLIENTE and CATEGORIA_CLIENTE are NOT NULL with no default, so every
        // client insert must carry both.
        sql +="TP_TRIBUTACAO_CLIENTE	VARCHAR2(40) NOT NULL, ";
        sql +="VALOR_TOTAL_VENDIDO		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        // A DATETEXT column gets TEXT affinity because the type name contains "TEXT". Dates are
        // compared as strings, so ORDER BY or < and > follow calendar order only when the stored
        // format puts the year first, for example yyyy-MM-dd.
        sql +="DATA_ULTIMA_VENDA			DATETEXT, ";
        sql +="VALOR_ULTIMA_VENDA			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="DATA_MAIOR_VENDA			DATETEXT, ";
        sql +="VALOR_MAIOR_VENDA			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_LIMITECREDITO			NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="TOTAL_PEDIDOS_ABERTO		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VALOR_EM_ABERTO_CTAS		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="QTDE_EM_ABERTO_CTAS		NUMBER(8)	 NOT NULL DEFAULT 0, ";
        sql +="VALOR_EM_ATRASO_CTAS 		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="QTDE_EM_ATRASO_CTAS		NUMBER(8)	 NOT NULL DEFAULT 0, ";
        sql +="CATEGORIA_CLIENTE			VARCHAR2(20) NOT NULL, ";
        sql +="LIMITE_DISPONIVEL			NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="POTENCIAL_CLIENTE			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="DT_ULT_ATUALIZ_DADO_HIST 	DATETEXT, ";
        sql +="QTDE_DIAS_PERIODICIDADE    NUMBER(8) DEFAULT 0, ";
        sql +="CNAEID    					NUMBER(8), ";
        sql +="DESCRICAO_PERIODICIDADE    VARCHAR2(50), ";
        // The default is the text '0', not the number 0. Because the column has TEXT affinity, a
        // numeric 0 written here is also stored as '0'.
        sql +="ROTA_CLIENTE               VARCHAR2(20) NOT NULL DEFAULT('0'), ";
        sql +="BO_ATENDIDO				VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        // Nine characters fits a CEP of 8 digits plus the hyphen.
        sql +="CEP_ENDCADCFTV 			VARCHAR2(9), ";
        sql +="NRO_ENDCADCFTV 			VARCHAR2(10), ";
        sql +="BAIRRO_ENDCADCFTV 			VARCHAR2(30), ";
        sql +="CIDADEID_COBRANCA 			NUMBER(8), ";
        sql +="END_ENDCADCFTV_COBRANCA 	VARCHAR2(62), ";
        sql +="NOME_CIDADE_COBRANCA 		VARCHAR2(100), ";
        sql +="UF_CIDADE_COBRANCA 		VARCHAR2(2), ";
        sql +="CEP_ENDCADCFTV_COBRANCA 	VARCHAR2(9), ";
        sql +="NRO_ENDCADCFTV_COBRANCA 	VARCHAR2(10), ";
        sql +="BAIRRO_ENDCADCFTV_COBRANCA VARCHAR2(30), ";
        // The coordinate defaults are -999, which lies outside the valid ranges of -90 to 90 for
        // latitude and -180 to 180 for longitude. A row left at the default can therefore never
        // match a real position.
        sql +="LATITUDE_LOCALIZACAO       NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LONGITUDE_LOCALIZACAO      NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LATITUDE_COBRANCA          NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LONGITUDE_COBRANCA         NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="CADCFTVGRUPO               NUMBER(8), ";
        sql +="BO_ICM_SOBRE_IPI_VENDA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_ISENTO_COFINS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_ISENTO_PIS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_CALC_DESC_SUFRAMA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="NR_SUFRAMA_CLIENTE VARCHAR2(15), ";
        sql +="REGIME_TRIBUTARIO_CADCFTV  VARCHAR2(40), ";
        sql +="PENDENCIA_MAIS_ANTIGA      DATETEXT, ";
        // No ON DELETE action is given for these references. With enforcement on, a price table,
        // seller, payment form or charging form cannot be deleted while a client still points at
        // it.
        sql +="FOREIGN KEY (TABELAPRECOID) 	REFERENCES TABELAPRECO(TABELAPRECOID),";
        sql +="FOREIGN KEY (VENDEDORID) 		REFERENCES VENDEDOR(VENDEDORID),";
        sql +="FOREIGN KEY (FORMAPAGTOID) 	REFERENCES FORMAPAGTO(FORMAPAGTOID),";
        sql +="FOREIGN KEY (FORMACOBRANCAID) 	REFERENCES FORMACOBRANCA(FORMACOBRANCAID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de CFOP
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS CFOP ( ";
        sql +="CFOPID                    NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_CFOP                 VARCHAR2(50) NULL, ";
        // CFOP codes have four digits, which fills the declared VARCHAR2(4).
        sql +="NRO_CFOP                  VARCHAR2(4) NULL, ";
        sql +="FILIALID                  NUMBER(8) NULL, ";
        sql +="BO_CALCICMS_CFOP          VARCHAR2(3) NULL, ";
        sql +="BO_CALCIPI_CFOP           VARCHAR2(3) NULL, ";
        sql +="BO_CALCESTOQUE_CFOP       VARCHAR2(3) NULL, ";
        sql +="TIPOOPERACAO_CFOP         VARCHAR2(20) NULL, ";
        // This flag defaults to 'SIM', so a CFOP inserted without it has the calculation turned
        // on.
        sql +="BO_CALC_SUBST_TRIB_CFOP   VARCHAR2(3) NOT NULL DEFAULT('SIM'), ";
        sql +="BO_CALC_ICM_SOB_IPI_ENT_FUT VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_APLICA_NOS_ITENS_CFOP VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="SITUACAOTRIBUTARIAIPIID   VARCHAR2(2) NULL )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela Forma de Cobrança
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS FORMACOBRANCA ( ";
        sql +="FORMACOBRANCAID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_FORMACOBRANCA   VARCHAR2(50) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela Forma de Pagamento
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS FORMAPAGTO ( ";
        sql +="FORMAPAGTOID         	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_FORMAPAGTO      	VARCHAR2(30) NOT NULL, ";
        sql +="PC_JUROSMES_FORMAPAGTO NUMBER(15,2) NOT NULL, ";
        sql +="PC_DESC_FORMAPAGTO 	NUMBER(15,2) NOT NULL, ";
        sql +="FILIALID             	NUMBER(8) NULL, ";
        sql +="EMPRESAID            	NUMBER(8) NULL, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // ***********************************
        //Tabela de Grupo de Produtos
        //***********************************

        sql =" CREATE TABLE IF NOT EXISTS GRUPOPRODUTO ( ";
        sql +="GRUPOPRODUTOID       NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_GRUPOPRODUTO    VARCHAR2(50) NULL, ";
        sql +="DESCRICAO_MOBILE       VARCHAR2(50) NULL, ";
        sql +="BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL ) ";
        criaTabela(sql, db);

        // ***********************************
        //Tabela Tipo Pedido
        //***********************************

        sql =" CREATE TABLE IF NOT EXISTS TIPO_PEDIDO ( ";
        sql +="TIPOPEDIDOID              NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="DESC_TIPO_PEDIDO          VARCHAR2(30) NOT NULL, ";
        sql +="FILIALID                  NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID                 NUMBER(8) NOT NULL,";
        sql +="ABREVIATURA_TIPO_PEDIDO   VARCHAR2(10),";
        sql +="STATUS_TIPO_PEDIDO        VARCHAR2(20) NOT NULL,";
        sql +="BO_DISPONIBILIZAR_WEB     VARCHAR2(3) NOT NULL, ";
        sql += "BO_DESC_PERC_ICM VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="ALMOXARIFADO_MOBILE       NUMBER(8) NULL, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);


        // *****************************************
        //Tabela Associativa de Cliente com o Tipo Pedido
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS CADCFTV_TIPO_PEDIDO ( ";
        sql +="CADCFTVID                NUMBER(8) NOT NULL, ";
        sql +="TIPOPEDIDOID             NUMBER(8) NOT NULL ) ";
        criaTabela(sql, db);


        //*****************************************
        //Tabela de Pedido de Venda
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PEDIDOVENDA ( ";
        // INTEGER PRIMARY KEY makes this column the rowid, and SQLite fills it when the insert
        // leaves it out. AUTOINCREMENT also stops ids of deleted orders from being handed out
        // again, using the sqlite_sequence table.
        sql +="PEDIDOVENDAID        			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="VENDEDORID           			NUMBER(8) NOT NULL, ";
        sql +="FORMAPAGTOID        			NUMBER(8) NOT NULL, ";
        sql +="VL_TOTALPROD_PEDIDOVENDA 		NUMBER(15,4) NOT NULL, ";
        sql +="DT_PEDIDOVENDA                 DATETEXT NOT NULL, ";
        sql +="FORMACOBRANCAID      			NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID            			NUMBER(8) NOT NULL, ";
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL, ";
        sql +="OBS_PED1_PEDIDOVENDA			VARCHAR2(3000),";
        sql +="OBS_PED2_PEDIDOVENDA           VARCHAR2(3000),    ";
        sql +="BO_STATUS_ENVIADO_PEDIDOVENDA 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        // This is a separate, nullable id column. It is not the locally generated key above.
        sql +="PEDIDOVENDAID_SEVEN			NUMBER(8), ";
        // The discount percentages are NOT NULL with no default, so an order insert must carry all
        // of them, even when they are 0.
        sql +="PC_DESC1_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC2_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC3_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC4_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC5_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC6_PEDIDOVENDA           NUMBER(18,5) NOT NULL, ";
        sql +="PC_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, ";
        sql +="VL_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, ";
        sql +="PC_DESC_TOTAL_PROD             NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EXTRA_PEDIDOVENDA      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_COMISSAO               NUMBER(15,4) NOT NULL, ";
        sql +="VL_BASECOM_PEDIDOVENDA         NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PADRAO                 NUMBER(15,4) NOT NULL, ";
        sql +="FILIALID								NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID								NUMBER(8) NOT NULL, ";
        // The typing and sending coordinates default to 0, whereas client coordinates default to
        // -999.
        sql +="LATITUDE_DIGITACAO             NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="LONGITUDE_DIGITACAO            NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="DATA_HORA_DIGITACAO            DATETEXT, ";
        sql +="LATITUDE_ENVIO                 NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="LONGITUDE_ENVIO                NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="DATA_HORA_ENVIO                DATETEXT, ";
        sql +="TIPOPEDIDOID                   NUMBER(8), ";
        sql +="VL_TOTAL_PEDIDOVENDA           NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEIPI_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASESUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_ICMSSUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_DESCSUFRAMA_PEDIDOVENDA     NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_ICMS_PEDIDOVENDA       		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEICMS_PEDIDOVENDA     	NUMBER(15,4) NOT NULL DEFAULT 0, ";
        // New orders default to 'NAO' for the sent, loaded and signed flags, so a plain insert
        // starts an order in the not-sent, not-loaded, unsigned state.
        sql +="BO_CARREGADO_DO_SEVEN          VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="BO_ASSINADO                    VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="NOME_ASSINATURA                VARCHAR2(100) NULL,";
        sql +="USUARIOID           			NUMBER(8) NULL,";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), ";
        sql +="FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), ";
        sql +="FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        //*****************************************
        //Tabela de Itens do Pedido
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEM ( ";
        // Item ids are generated locally like order ids, and AUTOINCREMENT keeps them from being
        // reused.
        sql +="PEDIDOVENDAITEMID    			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="PEDIDOVENDAID        			NUMBER(8) NOT NULL, ";
        sql +="PRODUTOID            			NUMBER(15) NOT NULL, ";
        sql +="QT_PEDIDOVENDA_ITEM  			NUMBER(15,4) NOT NULL, ";
        sql +="VL_UNIT_PEDIDOVENDA_ITEM 		NUMBER(15,4) NOT NULL, ";
        sql +="VL_TOTAL_PEDIDOVENDA_ITEM 		NUMBER(15,4) NOT NULL, ";
        sql +="VL_PRECOTAB_PEDIDOVENDA_ITEM 	NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PEDIDOVENDA_ITEM		NUMBER(15,4) NOT NULL, ";
        sql +="DT_DIGITACAO_PEDIDOVENDA_ITEM  DATETEXT NOT NULL, ";
        sql +="DS_PRODUTO_PEDIDOVENDA_ITEM    VARCHAR2(100), ";
        sql +="VENDEDORID           			NUMBER(8) NOT NULL, ";
        // USUARIOID is NOT NULL here, but nullable in PEDIDOVENDA.
        sql +="USUARIOID                      NUMBER(8) NOT NULL, ";
        sql +="BO_PROMOCAO_PEDIDOVENDA_ITEM 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="PC_VAR_COM_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_COMISSAO_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_DESC_COM_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_DESC_TABELA_PRECO           NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="OBS_PRODUTO_PEDIDOVENDA_ITEM	VARCHAR2(3000), ";
        sql +="CFOPID                         NUMBER(8), ";
        sql +="SITUACAOTRIBUTARIAIPIID        VARCHAR2(2),";
        sql +="BC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql +="VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_MVA_SUB_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_REDUCAO_BASE_ICMS_SUBSTTRIB    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_EX_SUB_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_BC_ICMSSUB_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_ICMSSUB_PEDIDOVENDA_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_ICMS_PEDIDOVENDA_ITEM       	NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEICMS_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="SITUACAOTRIBUTARIAID              VARCHAR2(3) NULL, ";
        sql +="PC_REDICMS_PEDIDOVENDA_ITEM    NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql +="BO_SUBST_PEDIDOVENDA_ITEM      VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        // With foreign key enforcement on, deleting a PEDIDOVENDA row also deletes its items.
        // Without enforcement, the items stay behind.
        sql +="FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) ON DELETE CASCADE, ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), ";
        sql +="FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID) )";
        criaTabela(sql, db);
        // *****************************************
        //Tabela de Tabelas de Preço
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO ( ";
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_TABELAPRECO     			VARCHAR2(50) NOT NULL, ";
        sql +="DT_TABELAPRECO       			DATETEXT, ";
        sql +="FORMAPAGTOID         			NUMBER(8), ";
        sql +="FORMACOBRANCAID                NUMBER(8), ";
        sql +="FILIALID             			NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            			NUMBER(8) NOT NULL, ";
        // Almost every column here is NOT NULL with no default, so a price table row must be
        // inserted with every discount field and flag filled in.
        sql +="PC_DESC1_TABELAPRECO 			NUMBER(15,2) NOT NULL, ";
        sql +="PC_DESC2_TABELAPRECO 			NUMBER(15,2) NOT NULL, ";
        sql +="BO_DESC3_TABELAPRECO 			VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC4_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC5_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC6_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC_EXTRA_TABELAPRECO      VARCHAR2(3) NOT NULL, ";
        sql +="PC_MAX_DESC_ABERTO_TABELAPRECO NUMBER(15,4) NOT NULL, ";
        sql +="PC_MAX_DESCSERV_ABERTO         NUMBER(15,4) NOT NULL, ";
        sql +="BO_DIGITA_VALORUNI_TABPRECO    VARCHAR2(3) NOT NULL, ";
        sql +="PC_DESC_MAX_ITEM_TABPRECO      NUMBER(15,4) NOT NULL, ";
        sql +="BO_BLOQ_D9_TABELAPRECO         VARCHAR2(3) NOT NULL, ";
        sql +="BO_IMP_DESC_ITEM_TABELAPRECO   VARCHAR2(3) NOT NULL, ";
        sql +="BO_ATRIBUI_DESC_PROD_COMISSAO  VARCHAR2(3) NOT NULL, ";
        sql +="BO_UTILIZA_MULTCOMPRA_TABPRECO VARCHAR2(3) NOT NULL, ";
        sql +="TP_DESC_COMISSAO_TABELAPRECO 	VARCHAR2(10) NOT NULL, ";
        sql +="MULT_DESC_COM_TABELAPRECO 		NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PEDIDO_TABELAPRECO 	NUMBER(15,4) NOT NULL, ";
        sql +="VL_VARIACAO_TESTE_PRECO_MIN    NUMBER(23,5) NOT NULL, ";
        sql +="VL_MINIMO_PEDIDO_TABELAPRECO 	NUMBER(15,4) NOT NULL, ";
        // Only the last three flags have defaults ('NAO'), so they are the only ones an insert may
        // leave out.
        sql +="BO_DES_REGRAS_DESC_PRECO_MULT 	VARCHAR2(3)	NOT NULL DEFAULT('NAO'),  ";
        sql +="BO_TEM_PRAZOPAGTO_VINCULADO    VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_PC_DESC_MAX_SOMA_ITEM_TB    VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), ";
        sql +="FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de  Descontos Extras da Tabela de Preços
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCEXTRA ( ";
        sql +="TABELAPRECODESCEXTRAID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_EXTRA               NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC1               NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC2               NUMBER(15,4)  NOT NULL, ";
        sql +="TABELAPRECOID          NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // ******************************************
        //Tabela descontos por unidade da federação de destino
        // ******************************************
        sql  ="CREATE TABLE IF NOT EXISTS DESCONTOUF_ICMS  ( ";
        sql +="DESCONTOUF_ICMSID    NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="UF_DESCONTOUF_ICMS   VARCHAR2(2) NOT NULL , ";
        sql +="PC_DESCONTOUF_ICMS   NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="FILIALID                      NUMBER(8), ";
        sql +="EMPRESAID                     NUMBER(8), ";
        sql +="TIPO_DESCONTOUF_ICMS          VARCHAR2(1), ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de descontos por produto da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCONTOPROD ( ";
        sql +="TABELAPRECODESCPRODID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="VL_FATURAMENTO        NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESCONTO           NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID         NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de descontos de comissão da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO ( ";
        sql +="TABELAPRECOCOMISSAOID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESC_VENDEDOR      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EMPRESA       NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID         NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de descontos de comissão 2 da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO2 ( ";
        sql +="TABELAPRECOCOMISSAOID2 NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESC_VENDEDOR2      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EMPRESA2       NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID          NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de frete da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_FRETE ( ";
        sql +="TABELAPRECOFRETEID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="VL_FATURAMENTO     NUMBER(15,4) NOT NULL, ";
        sql +="VL_FRETE           NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID      NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de Desconto de Comissão da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESC_COMISSAO ( ";
        sql +="TABELAPRECODESCCOMISSAOID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESCONTO_TABPRECODC         NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID                  NUMBER(8), ";
        sql +="PC_VARIACAOCOMISSAO_TABPRECODC NUMBER(15,4) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela associativa de tabelapreco e produto
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECOPRODUTO ( ";
        sql +="PRODUTOID            			NUMBER(15) NOT NULL, ";
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL, ";
        sql +="VL_UNIT_TABELAPRECOPRODUTO		NUMBER(15,4) NOT NULL, ";
        sql +="VL_PROMOCAO_TABELAPRECOPRODUTO NUMBER(15,4) NOT NULL, ";
        sql +="BO_PROMOCAO_TABELAPRECOPRODUTO VARCHAR2(3) NOT NULL, ";
        sql +="VL_PRECOMINIMO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL, ";
        // Only the discount has a default. The prices and the promotion flag must be supplied on
        // every insert.
        sql +="PC_DESCONTO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) ";
        sql +=")";
        criaTabela(sql, db);

        // *****************************************
        //tabela de usuario
        //******************************************
        sql =" CREATE TABLE IF NOT EXISTS USUARIO ( ";
        sql +="USUARIOID 							NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOMEUSUARIO						VARCHAR2(100), ";
        sql +="SENHA_USUARIO 					VARCHAR2(100), ";
        sql +="BO_MEMORIZA_LOGIN_SENHA 		VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        // Product selling defaults to 'SIM' and service selling to 'NAO', so a user inserted
        // without these flags can sell products only.
        sql +="BO_PERMITE_VENDA_PROD_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('SIM'), ";
        sql +="BO_PERMITE_VENDA_SERV_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="HASH_LICENCA_MOBILE 			VARCHAR2(44) )";
        criaTabela(sql, db);

        //*****************************************
        //Tabela de Projeto de Implantação
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS PROJETO_IMP ( ";
        sql +="PROJETOIMPID           NUMBER(15,4) NOT NULL PRIMARY KEY, ";
        sql +="DS_PROJETOIMP          VARCHAR2(50) NOT NULL, ";
        sql +="QT_HORAS_CONTRATADAS   NUMBER(15,4), ";
        // A DATE type name gives NUMERIC affinity, not the TEXT affinity of the DATETEXT columns.
        // A date string that doesn't look like a number is still stored as text.
        sql +="DT_INICIO              DATE NOT NULL, ";
        sql +="DT_PREVISAO_FIM        DATE NOT NULL, ";
        sql +="DT_CONCLUSAO           DATE, ";
        sql +="DT_FATURAMENTO         DATE, ";
        sql +="STATUS_PROJETOIMP      VARCHAR2(50) NOT NULL, ";
        sql +="OBS_PROJETOIMP         VARCHAR2(3000), ";
        sql +="TIPOPROJETOID          NUMBER(8) NOT NULL, ";
        sql +="FILIALID               NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID              NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID              NUMBER(8) NOT NULL, ";
        sql +="BO_ESPECIFICO_DESTE_CLIENTE      VARCHAR2(3) NOT NULL, ";
        sql +="USUARIOID              NUMBER(8), ";
        sql +="BO_GEROU_CASE          VARCHAR2(3) NOT NULL)";
        criaTabela(sql, db);

        //**************************************************
        //Tabela de Atividade de Projeto de Implantação
        //**************************************************
        sql =" CREATE TABLE IF NOT EXISTS ATIVIDADE_PROJETO ( ";
        sql +="ATIVIDADEPROJETOID NUMBER(8) NOT NULL, ";
        sql +="DS_PROJETOATIVIDADE VARCHAR2(50) NOT NULL, ";
        sql +="STATUS_PROJETOATIVIDADE VARCHAR2(30) NOT NULL, ";
        sql +="FILIALID NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID NUMBER(8) NOT NULL)";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de usuario e vendedor
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS USUARIO_VENDEDOR (  ";
        sql +="VENDEDORID 				NUMBER(8) NOT NULL,  ";
        sql +="USUARIOID 				NUMBER(8) NOT NULL,  ";
        sql +="EMPRESAID       		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (VENDEDORID)    REFERENCES VENDEDOR(VENDEDORID), ";
        sql +="FOREIGN KEY (USUARIOID)     REFERENCES USUARIO(USUARIOID),";
        sql +="FOREIGN KEY (EMPRESAID)     REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        // Tabela Associativa Tabela De Preço com Cliente
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_VENDEDOR ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) ) ";
        criaTabela(sql, db);

        // *****************************************
        // Tabela Associativa Tabela De Preço com Prazo de Pagamento
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_PRAZOPAGTO ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="FORMAPAGTOID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID) ) ";
        criaTabela(sql, db);

        // ******************************************
        //Tabela controle de Atualização de Dados
        //******************************************

        sql =" CREATE TABLE IF NOT EXISTS ULTIMA_ATUALIZACAO ( ";
        // ULTIMAATUALIZACAOID is generated locally. A row inserted without
        // BO_NECESSITA_CARREGAR_DADOS is marked 'SIM'.
        sql +="ULTIMAATUALIZACAOID 								INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="DATAHORA			                 DATETEXT NOT NULL, ";
        sql +="LOGMOBILEID 						NUMBER(15) NOT NULL DEFAULT(0),";
        sql +="BO_NECESSITA_CARREGAR_DADOS         VARCHAR2(3) NOT NULL DEFAULT('SIM') ) ";
        criaTabela(sql, db);


        // *****************************************
        //tabela dados historicos
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS DADO_HISTORICO ( ";
        // Every month and average column is NOT NULL with no default, so each insert must supply
        // all twelve month values and both averages.
        sql +="DADOHISTORICOID     				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="QTDE_ATUAL_EM_PEDIDOS 		 	NUMBER(15,4) NOT NULL, ";
        sql +="DATA_ULTIMA_VENDA 				DATETEXT NOT NULL, ";
        sql +="VALOR_ULTIMA_VENDA 			    NUMBER(15,4) NOT NULL, ";
        sql +="QT_MULTIPLO_PRODUTO_QTDCOMPRA  NUMBER(15,4) NOT NULL, ";
        sql +="MES1_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES1_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES2_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES2_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES3_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES3_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES4_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES4_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES5_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES5_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES6_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES6_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="QTDE_MEDIA_VENDA					NUMBER(15,4) NOT NULL, ";
        sql +="VALOR_MEDIA_VENDA 				NUMBER(15,4) NOT NULL, ";
        sql +="CADCFTVID 							NUMBER(8) NOT NULL, ";
        sql +="PRODUTOID 							NUMBER(15) NOT NULL, ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), ";
        sql +="FOREIGN KEY  (PRODUTOID) REFERENCES PRODUTO(PRODUTOID)) ";
        criaTabela(sql, db);

        // ************************************
        //tabela titulos em atraso
        //************************************
        sql =" CREATE TABLE IF NOT EXISTS TITULO_EM_ATRASO ( ";
        // TITULO_EM_ATRASO_ID is the rowid, since it is declared INTEGER PRIMARY KEY.
        sql +="TITULO_EM_ATRASO_ID  				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="CADCFTVID 			 				NUMBER(8) NOT NULL, ";
        sql +="DOCUMENTO 			 				VARCHAR2(2) NOT NULL, ";
        sql +="NRO_DOCUMENTO 				 		VARCHAR2(20) NULL, ";
        sql +="PARCELA 				 				VARCHAR2(7) NULL, ";
        sql +="DT_VENCTO  			 				DATETEXT NOT NULL, ";
        sql +="VL_TITULO  			 				NUMBER(15,2) NOT NULL, ";
        sql +="VL_RECEBER 							NUMBER(15,2) NOT NULL,";
        sql +="DT_TITULO 			 				DATETEXT NOT NULL, ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela para salvar informações de pré-cadastro de clientes
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS PEDIDOVENDA_PRE_CAD_CLIENTE ( ";
        // Each row is tied to one order through PEDIDOVENDAID.
        sql += "PEDIDOVENDAPRECADCLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "PEDIDOVENDAID 					NUMBER(8) NOT NULL, ";
        sql += "RAZAO_SOCIAL 					VARCHAR2(50), ";
        sql += "NOME_FANTASIA 					VARCHAR2(50), ";
        // Eighteen characters fits a CNPJ written with its mask: 14 digits, 2 dots, 1 slash and 1
        // hyphen.
        sql += "CNPJ 							VARCHAR2(18), ";
        sql += "INSCRICAO_ESTADUAL 			VARCHAR2(20), ";
        sql += "ENDERECO_COMPLETO 				VARCHAR2(200), ";
        sql += "TELEFONES 						VARCHAR2(100), ";
        sql += "EMAIL_PRINCIPAL 				VARCHAR2(50), ";
        sql += "EMAIL_NFE 						VARCHAR2(50), ";
        sql += "DADOS_ADICIONAIS 				VARCHAR2(2000), ";
        // There is no ON DELETE CASCADE here, unlike PEDIDOVENDA_ITEM. With enforcement on, an
        // order that has a row in this table cannot be deleted until that row is removed first.
        sql += "FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela para salvar informações de Gestão de Vendas
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS( ";
        sql += "GESTAODEVENDASID 					INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "CADCFTVID 						NUMBER(8) NOT NULL, ";
        sql += "NRO_DE_CLIENTES_NA_BASE 			NUMBER(8) NOT NULL, ";
        sql += "NRO_CLIENTES_COM_FATURAMENTO 		NUMBER(8) NOT NULL, ";
        sql += "PC_CLIENTES_COM_FATURAMENTO 		NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_POTENCIAL_VENDEDOR 			NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_REALIZADO 					NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_FATURADO 					NUMBER(15,4) NOT NULL, ";
        sql += "PC_REALIZADO 						NUMBER(15,4) NOT NULL, ";
        sql += "PC_FATURADO 						NUMBER(15,4) NOT NULL, ";
        sql += "META_DE_VENDAS_DO_MES 			NUMBER(15,4) NOT NULL, ";
        sql += "DATA_DOS_DADOS 					DATETEXT NOT NULL, ";
        sql += "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela da agenda de visitas a clientes
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS AGENDA_DE_VISITA ( ";
        sql += "AGENDADEVISITAID 			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "CADCFTVID           		NUMBER(8) NOT NULL, ";
        sql += "STATUS             		VARCHAR2(30) NOT NULL, ";
        sql += "HISTORICO   				VARCHAR2(3000), ";
        sql += "OBSERVACAO   				VARCHAR2(3000), ";
        // New visits start with ENVIADO, TEM_HISTORICO and BO_MARCAR_HORARIO all set to 'NAO'.
        sql += "ENVIADO     				VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "DATA_HORA_VISITA   		DATETEXT NOT NULL, ";
        sql += "TEM_HISTORICO VARCHAR2(3) 	NOT NULL DEFAULT ('NAO'), ";
        sql += "BO_MARCAR_HORARIO VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *****************************************
        //tabela configuração de aplicativo
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS CONFIGURACAO ( ";
        sql +="CONFIGURACAOID     		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="ENDERECO_INTERNO 		 	VARCHAR2(50), ";
        sql +="ENDERECO_EXTERNO 		 	VARCHAR2(50), ";
        // 'EXTERNO' is 7 characters, within the declared 10. A configuration row inserted without
        // ORIGEM_ENDERECO uses it.
        sql +="ORIGEM_ENDERECO 			VARCHAR2(10) NOT NULL DEFAULT 'EXTERNO' )";
        criaTabela(sql, db);

        // *****************************************
        //tabela dos parametros de configuração de aplicativo
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS PARAMETRO ( ";
        sql +="PARAMETROID	                    INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="BO_UTILIZA_TAG VARCHAR2(3) 		NOT NULL DEFAULT('NAO'), ";
        sql +="BO_BUSCA_CODIGO VARCHAR2(3)			NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_NOME_PRODUTO VARCHAR2(3)  NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_REFERENCIA VARCHAR2(3)    NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_COD_PROD_EMP VARCHAR2(3)  NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_ANTES_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_DEPOIS_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_PESQUISA_AMPLIADA VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        // The default 'ADIÇÃO' contains non-ASCII letters. SQLite compares text with the BINARY
        // collation by default, so any comparison against this value must use the same accented
        // spelling. The default 'MODELO 02 (58mm)' is 16 characters, within the declared 20.
        sql +="ORDENAR_ITEM_PEDIDO_POR VARCHAR2(20) NOT NULL DEFAULT('ADIÇÃO'),";
        sql +="MODELO_IMPRESSAO_PEDIDO VARCHAR2(20) NOT NULL DEFAULT('MODELO 02 (58mm)'))";
        criaTabela(sql, db);
        // *****************************************
        //tabela tag
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TAG ( ";
        sql +="TAGID 		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="NOME 		VARCHAR2(20) NOT NULL, ";
        sql +="FILTRO 	VARCHAR2(20) NOT NULL,";
        sql +="ORDEM 		NUMBER(8) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de tabela de preço e filial
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_FILIAL ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="FILIALID		NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *******************************************************
        //tabela dos numeros de telefone para cliente/fornecedor
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS FONECADCFTV ( ";
        // FONECADCFTVID is not a primary key, so it is not required to be unique.
        sql +="FONECADCFTVID    			NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID        			NUMBER(8) NOT NULL, ";
        sql +="TIPO_FONECADCFTV          	VARCHAR2(20), ";
        sql +="DESC_FONECADCFTV          	VARCHAR2(20), ";
        sql +="FONE_FONECADCFTV          	VARCHAR2(20), ";
        sql +="FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);


        // *******************************************************
        //tabela dos feriados do calendário
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS FERIADO_CALENDARIO ( ";
        sql +="FERIADOCALENDARIOID 	NUMBER(8) NOT NULL, ";
        sql +="DATA_FERIADO  			DATETEXT NOT NULL, ";
        sql +="CALENDARIOID			NUMBER(8) NOT NULL )";
        criaTabela(sql, db);

        // *******************************************************
        //tabela clasificação fiscal
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CLASFISCAL ( ";
        sql +="CLASFISCALID             NUMBER(8) NOT NULL, ";
        sql +="REGRAICMSID              NUMBER(8) NOT NULL,  ";
        sql +="SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) )  ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela clasificação fiscal ipi
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CLASFISCALIPI ( ";
        sql +="CLASFISCALID           NUMBER(8) NOT NULL, ";
        sql +="FILIALID               NUMBER(8) NOT NULL,  ";
        sql +="PC_IPI_CLASSFISCALIPI  NUMBER(15,2) NOT NULL) ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela situação tributária
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA ( ";
        sql +="SITUACAOTRIBUTARIAID  VARCHAR2(3) NOT NULL,  ";
        sql +="BO_CALC_ICMS_SITTRIB  VARCHAR2(3) NOT NULL )  ";
        criaTabela(sql, db);

        // *******************************************************
        //tabela situação tributária ipi
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_IPI ( ";
        // SITUACAOTRIBUTARIAIPIID is two characters here, matching the column of the same name in
        // CFOP, CLASFISCAL and PEDIDOVENDA_ITEM.
        sql +="SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) NOT NULL,  ";
        sql +="BO_CREDITA_IPI           VARCHAR2(3) NOT NULL) ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela UFICMS
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS UFICMS ( ";
        // UFICMS has no primary key. Most of its percentage columns are NOT NULL without defaults;
        // only PC_ICMS_PROPRIO_DEDUCAO_ST falls back to 0.
        sql +="UFICMSID                       NUMBER(8)    NOT NULL, ";
        sql +="UF_UFICMS                      VARCHAR2(2)  NOT NULL, ";
        sql +="PC_REDDIF2_UFICMS              NUMBER(18,4) NOT NULL, ";
        sql +="PC_REDDIF_UFICMS               NUMBER(18,4) NOT NULL, ";
        sql +="PC_REDDIFCONS_UFICMS           NUMBER(18,4) NOT NULL, ";
        sql +="PC_INDICESUBST_UFICMS          NUMBER(18,4) NOT NULL, ";
        sql +="PC_ICMS_UFICMS                 NUMBER(15,2) NOT NULL, ";
        sql +="PC_ALIQSUBST_UFICMS            NUMBER(18,4) NOT NULL, ";
        sql +="COD_UFFAV_UFICMS               VARCHAR2(2), ";
        sql +="COD_RECEITA_UFICMS             NUMBER(8), ";
        sql +="INSCICMUFCEDENTE_UFICMS 		  VARCHAR2(20), ";
        sql +="FILIALID                       NUMBER(8), ";
        sql +="EMPRESAID                      NUMBER(8), ";
        sql +="PC_IVA_COMPRA                  NUMBER(15,4) NOT NULL, ";
        sql +="PC_ICMS_DIF_PRECO_PTEO_PREAL   NUMBER(15,4) NOT NULL, ";
        sql +="PC_REDUCAO_BASE_ICMS           NUMBER(15,4) NOT NULL, ";
        sql +="SITUACAOTRIBUTARIAID           VARCHAR2(3), ";
        sql +="SITUACAOTRIBUTARIAID_SUFRAMA   VARCHAR2(3), ";
        sql +="BO_ACEITA_CRED_ICMS            VARCHAR2(3) NOT NULL, ";
        sql +="PC_ICMS_CONS_FINAL_UFICMS      NUMBER(15,2) NOT NULL, ";
        sql +="REGRAICMSID                    NUMBER(8) NOT NULL, ";
        sql +="COD_CSOSN                      NUMBER(8), ";
        sql +="PC_REDUCAO_BASE_ICMS_CONSFINAL NUMBER(15,4) NOT NULL, ";
        sql +="SITUACAOTRIBUTARIAID_CONSFINAL VARCHAR2(3), ";
        sql +="PC_INDICESUBST_UFICMS_SIMPLES  NUMBER(15,4) NOT NULL, ";
        sql +="PC_REDUCAO_BASE_ICMS_SUBSTTRIB NUMBER(15,4) NOT NULL, ";
        sql +="PC_RED_BASE_SUBSTTRIB_SIMPLES  NUMBER(15,4) NOT NULL, ";
        sql +="PC_ICMS_PROPRIO_DEDUCAO_ST NUMBER(15,4) NOT NULL DEFAULT(0) ,";
        sql +="SITUACAOTRIBUTARIAID_CONTRIBIN VARCHAR2(3), ";
        sql +="PC_DIFICMS_ST_CONSF            NUMBER(15,4) NOT NULL) ";
        criaTabela(sql, db);


        // ************************************************************************************
        //tabela situação tributaria por filial e cfop
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_CFOP ( ";
        // The three industry and outside-state CFOP columns are required, while the two fuel CFOP
        // columns may be NULL.
        sql +="SITUACAOTRIBUTARIAID  	 	VARCHAR2(3) NOT NULL, ";
        sql +="FILIALID  					NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID 					NUMBER(8) NOT NULL, ";
        sql +="CFOPID_FORA_UF 			 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_NA_UF 				 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_INDUSTRIA_NA_UF 	 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_COMBUSTIVEL_FORA_UF	NUMBER(8) DEFAULT NULL, ";
        sql +="CFOPID_COMBUSTIVEL_NA_UF	NUMBER(8) DEFAULT NULL, ";
        sql +="CFOPID_INDUSTRIA_FORA_UF    NUMBER(8) NOT NULL) ";
        criaTabela(sql, db);

        // ************************************************************************************
        //tabela histórico de cadastro de cliente
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS HIST_CADCFTV ( ";
        sql +="HISTCADCFTVID               NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID                   NUMBER(8) NOT NULL, ";
        sql +="DESC_CADCFTV                VARCHAR2(3000) NOT NULL, ";
        sql +="DT_HIST_CADCFTV             DATETEXT NOT NULL, ";
        sql +="NOME_USUARIO                VARCHAR2(100) NOT NULL) ";
        criaTabela(sql, db);

        // ************************************************************************************
        //tabela histórico do serasa
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CADCFTV_SERASA ( ";
        sql +="CADCFTVSERASAID             NUMBER(8) NOT NULL, ";
        sql +="DATA_CADCFTVSERASA          DATETEXT NOT NULL, ";
        sql +="HISTORICO_CADCFTVSERASA     VARCHAR2(3000) NOT NULL, ";
        sql +="CADCFTVID                   NUMBER(8) NOT NULL, ";
        sql +="NOME_USUARIO                VARCHAR2(100) NOT NULL) ";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de usuários do messenger
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS USUARIO_MESSENGER ( ";
        sql +="USUARIOID 	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOMEUSUARIO	VARCHAR2(100) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de mensagens do messenger
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE ( ";
        sql +="MENSAGEMID                   NUMBER(15) NOT NULL PRIMARY KEY, ";
        sql +="USUARIOID                    NUMBER(8) NOT NULL, ";
        sql +="MENSAGEM                     VARCHAR2(3000) NOT NULL, ";
        // DATA_HORA_ENVIO is declared DATE, which gives NUMERIC affinity, unlike the DATETEXT
        // columns elsewhere.
        sql +="DATA_HORA_ENVIO              DATE NOT NULL) ";
        criaTabela(sql, db);

        // ***********************************************************
        //Tabela associativa de Mensagens com Usuários destinatários.
        // ************************************************************

        sql =" CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE_DESTINATARIO ( ";
        // The recipient table has no key or foreign keys. DATA_HORA_LEITURA is the only nullable
        // column.
        sql +="USUARIOID                    NUMBER(8) NOT NULL, ";
        sql +="DATA_HORA_LEITURA            DATE, ";
        sql +="MENSAGEMID                   NUMBER(15) NOT NULL ) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Lembretes
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS LEMBRETES(";
        // LEMBRETEID is generated locally. The product, client and seller ids are plain numbers
        // with no foreign keys.
        sql += "LEMBRETEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "VENDEDORID NUMBER(8) NOT NULL, ";
        sql += "PRODUTOID NUMBER(8) NOT NULL, ";
        sql += "CLIENTEID NUMBER(8) NOT NULL, ";
        sql += "DATA_LEMBRETE DATETEXT) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Cidade
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CIDADE(";
        // CIDADEID is INTEGER PRIMARY KEY without AUTOINCREMENT. It is the rowid, so SQLite
        // assigns max(rowid)+1 when the insert leaves it out, and ids freed by deletes can be
        // reused.
        sql += "CIDADEID INTEGER NOT NULL PRIMARY KEY, ";
        sql += "NOME_CIDADE VARCHAR2(100) NOT NULL, ";
        sql += "UF_CIDADE VARCHAR2(2) NOT NULL, ";
        sql += "REGIAO_CIDADE VARCHAR2(10) NOT NULL, ";
        sql += "PAISID INTEGER NOT NULL, ";
        sql += "LATITUDE NUMBER(10,7) NOT NULL, ";
        sql += "LONGITUDE NUMBER(10,7) NOT NULL) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Cadastro de Cliente
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CADASTRO_CLIENTE(";
        // CLIENTEID is generated locally and never reused. This table is separate from
        // CADCFTV_CLIENTE, and no foreign key links the two.
        sql += "CLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "RAZAO_SOCIAL          VARCHAR2(500) NOT NULL, ";
        sql += "NOME_FANTASIA         VARCHAR2(500) NOT NULL, ";
        // Fourteen characters fits an unformatted CPF or CNPJ, as in CADCFTV_CLIENTE.
        sql += "CNPJ_CPF              VARCHAR2(14) NOT NULL, ";
        sql += "IE_RG                 VARCHAR2(20) NULL, ";
        sql += "CONTATO               VARCHAR2(500) NOT NULL, ";
        sql += "TELEFONE_COMERCIAL    VARCHAR2(100), ";
        sql += "TELEFONE_CELULAR      VARCHAR2(100), ";
        sql += "EMAIL_PRINCIPAL       VARCHAR2(50), ";
        sql += "ENDERECO              VARCHAR2(50), ";
        sql += "NUMERO                VARCHAR2(50), ";
        sql += "BAIRRO                VARCHAR2(50), ";
        sql += "COMPLEMENTO           VARCHAR2(50), ";
        sql += "CEP           	       VARCHAR2(50), ";
        sql += "CIDADEID              INTEGER NOT NULL, ";
        // The default 'Não enviado' is 11 characters with a non-ASCII letter. Status comparisons
        // must match it byte for byte under the default BINARY collation.
        sql += "STATUS_ENVIO  	       VARCHAR2(50) NOT NULL DEFAULT('Não enviado')) ";
        criaTabela(sql, db);

        //**********************************************************
        //Tabela de CNAEs
        //**********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CNAE( ";
        sql += "CNAEID                  NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += "CNAE_DESCRICAO          VARCHAR2(8) NOT NULL, ";
        sql += "CNAE_CODIGO             VARCHAR2(200) NOT NULL, ";
        sql += "CNAE_ALIQUOTA           NUMBER(15,4) NOT NULL DEFAULT(0) )";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de impostos estaduais
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS IMPOSTO_ESTADUAL( ";
        // IMPOSTOESTADUALID is the rowid. TIPO_REGIME falls back to 'NORMAL' when left out.
        sql += "IMPOSTOESTADUALID        INTEGER NOT NULL PRIMARY KEY, ";
        sql += "PARAMVENDASID            NUMBER(8)  NOT NULL, ";
        sql += "TIPO_REGIME          	 VARCHAR2(20) NOT NULL DEFAULT('NORMAL')) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Série da Nota Fiscal
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS SERIENOTAFISCAL( ";
        sql += "SERIENOTAFISCALID       INTEGER NOT NULL PRIMARY KEY, ";
        sql += "FILIALID                INTEGER NOT NULL, ";
        sql += "DS_SERIENOTAFISCAL      VARCHAR2(30) NOT NULL, ";
        sql += "NM_SERIENOTAFISCAL      VARCHAR2(50) NOT NULL, ";
        sql += "SITUACAOTRIBUTARIAID_PADRAO VARCHAR2(3) ) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela local com os dados da view V_VALORICMSST_TABELAPRECO
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS V_VALORICMSST_TABELAPRECO( ";
        // This is a plain local table that holds the rows named in the comment above, not a SQLite
        // view. VALOR and VALOR_SEMIPI declare no precision and just get NUMERIC affinity.
        sql += "VL_UNIT_TABELAPRECOPRODUTO       NUMBER(23,5) NOT NULL, ";
        sql += "PRODUTOID                        NUMBER(15) NOT NULL, ";
        sql += "TABELAPRECOID                    NUMBER(8) NOT NULL, ";
        sql += "REGRAICMSID                      NUMBER(8) NOT NULL, ";
        sql += "FILIALID                         NUMBER(8), ";
        sql += "VALOR                            NUMBER, ";
        sql += "VALOR_SEMIPI                     NUMBER, ";
        sql += "UF_UFICMS                        VARCHAR2(2) NOT NULL) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela associativa de tipo de produto com tabela de preço
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD( ";
        sql += "TIPOPRODUTOID         		NUMBER(8) NOT NULL, ";
        sql += "TABELAPRECOID              NUMBER(8) NOT NULL, ";
        // The primary key is the last column. Column order does not affect which column is the
        // key.
        sql += "TABELAPRECOTPPRODID        NUMBER(8) NOT NULL PRIMARY KEY) ";
        criaTabela(sql, db);


        // **********************************************************
        //Tabela de descontos de comissão por tipo de produto da tabela de preço
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD_DESC_COM1 ( ";
        sql += "TABELAPRECOTPPRODDESCCOM1ID   NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += "TABELAPRECOTPPRODID           NUMBER(8) NOT NULL, ";
        sql += "PC_DESCONTO_ITEM              NUMBER(15,4) NOT NULL, ";
        sql += "PC_REDUCAO_COMISSAO1          NUMBER(15,4) NOT NULL) ";
        criaTabela(sql, db);

        // *******************************************************
        //Tabela de Itens de Pedidos de Venda de Serviço
        // *******************************************************
        sql = "CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEMSERV ( ";
        // The primary key is text (TEXT affinity) and is never generated, so every insert must
        // supply a unique value. A number written here is stored as its text form.
        sql += "PEDIDOVENDAITEMSERVID 			VARCHAR2(18) NOT NULL PRIMARY KEY, ";
        sql += "PEDIDOVENDAID 					NUMBER(8,0) NOT NULL, ";
        // PRODUTOID is declared NUMBER(15,2) here, against NUMBER(15) in PRODUTO. Both have
        // NUMERIC affinity in SQLite, so whole-number ids are stored as integers either way.
        sql += "PRODUTOID 						NUMBER(15,2) NOT NULL , ";
        // SQLite accepts DEFAULT and NOT NULL in either order.
        sql += "QT_PEDIDOVENDA_ITEMSERV 		NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNITTAB_PEDIDOVENDA_ITEMSER NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNIT_PEDIDOVENDA_ITEMSERV 	NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL 	NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_TOTAL_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_CUSTO_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DS_SERV_PEDIDOVENDA_ITEMSERV 	VARCHAR2(3000), ";
        sql += "PC_ENC_PEDIDOVENDA_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "DS_SERV2_PEDIDOVENDA_ITEMSERV 	VARCHAR2(100), ";
        sql += "VENDEDORID 						NUMBER(8,0), ";
        sql += "PC_COM_PEDIDOVENDA_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "TEMPOTOTAL_SERVICO_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_CUSTOORIG_PEDIDOVENDA_SERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "QT_INI_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "ORIGEM_PEDIDOVENDA_ITEMSERV 	NUMBER(8,0), ";
        sql += "STATUS_PEDIDOVENDA_ITEMSERV 	VARCHAR2(20), ";
        // CFOPID and DT_DIGIT_PEDIDOVENDA_ITEMSERV are the only NOT NULL columns without a
        // default, so every service item insert needs both.
        sql += "CFOPID 						NUMBER(8,0) NOT NULL , ";
        sql += "TEMPOESTIMADO_SERVICO_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DT_HR_INICIAL_PEDVENDAITSERV 	DATETEXT, ";
        sql += "DT_HR_FINAL_PEDVENDAITSERV 	DATETEXT, ";
        sql += "ORDEM_PEDIDOVENDA_ITEMSERV 	NUMBER(8,0) DEFAULT 0, ";
        // DEFAULT 'SIM' without NOT NULL: leaving the column out gives 'SIM', but an explicit NULL
        // stays NULL.
        sql += "BO_PAINEL_PEDIDOVENDA_ITEMSERV VARCHAR2(3) DEFAULT 'SIM', ";
        sql += "DT_DIGIT_PEDIDOVENDA_ITEMSERV 	DATETEXT NOT NULL , ";
        sql += "QT_USUARIOS_PEDIDOVENDAITSERV 	NUMBER(15,4) DEFAULT 0, ";
        sql += "PONTOS_PEDIDOVENDAITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DT_ENTREGA_PEDIDOVENDA_ITSERV 	DATETEXT, ";
        sql += "PLANPROJETOID 					NUMBER(8,0), ";
        sql += "ORIGEM_DIG_PEDIDOVENDAITEMSERV VARCHAR2(20) DEFAULT 'NORMAL' NOT NULL , ";
        sql += "BO_PROMOCAO_PEDIDOVENDA_ITSERV VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "SPRINTID 						NUMBER(8,0), ";
        sql += "UNIDADEENTREGAID 				NUMBER(8,0), ";
        sql += "PROJETOIMPID 					NUMBER(8,0), ";
        sql += "PROJIMPATIVID 					NUMBER(8,0), ";
        sql += "PC_PIS_PEDVENDA_ITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_PIS_PEDVENDA_ITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_BCALC_PIS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "PC_COFINS_PEDVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_COFINS_PEDVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_BC_COFINS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "BO_CFOP_AUTO_PVITEMSERV 		VARCHAR2(3) DEFAULT 'SIM' NOT NULL , ";
        sql += "VL_DEDUCAO_BASE_PV_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "PC_ISS_ITEMSERV 				NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "USUARIOID_SERVICO 				NUMBER(8,0), ";
        sql += "VL_CUSTOMED_PEDIDOVENDA_ITSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "EQUIPEID 						NUMBER(15,0), ";
        sql += "VL_FRETE_PEDITEMSERV 			NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_DESC_FINAN_PEDITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_DESP_ACESS_PEDITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_SEGURO_PEDITEMSERV 			NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "PROJETOID 						NUMBER(8,0), ";
        sql += "BO_NECESSITA_ENTREGA_ITEMSERV 	VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "USUARIOID_RESPENTREGA 			NUMBER(8,0), ";
        sql += "OBS_ENTREGA_ITEMSERV 			VARCHAR2(3000), ";
        sql += "BO_PRONTO_ENTREGA_ITEMSERV 	VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "BO_ENTREGUE_ITEMSERV 			VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "DT_ENTREGA_ITEMSERV 			DATETEXT, ";
        sql += "OBS_POS_ENTREGA_ITEMSERV 		VARCHAR2(3000), ";
        sql += "DESCRICAO_ADICONAL       		VARCHAR2(3000)) ";
        criaTabela(sql, db);

        // *******************************************************
        //Table de NOVIDADES
        // *******************************************************
        sql = "CREATE TABLE IF NOT EXISTS NOVIDADES ( ";
        // NOVIDADEID is generated locally. BO_LIDO starts at 'NAO' for each new row.
        sql += "NOVIDADEID                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "VERSAO                         VARCHAR2(10) NOT NULL, ";
        sql += "TITULO                         VARCHAR2(100) NOT NULL, ";
        sql += "DESCRICAO                      VARCHAR2(3000) NOT NULL, ";
        sql += "BO_LIDO                        VARCHAR2(3) DEFAULT 'NAO' NOT NULL )";
        criaTabela(sql, db);


        //*********************************************************
        // viewvirtual de colaboradores
        //********************************************************
        sql = "CREATE TABLE IF NOT EXISTS COLABORADOR ( ";
        // COLABORADOR has no key, so the same CADCFTVID can be stored more than once.
        sql += "CADCFTVID                      INTEGER NOT NULL, ";
        sql += "NOME_CADCFTV                   VARCHAR2(3000) NOT NULL, ";
        sql += "APELIDO_CADCFTV                VARCHAR2(3000) NOT NULL)";
        criaTabela(sql, db);

        //*********************************************************
        // Lançamentos para controle do caixinha
        //********************************************************
        sql = "CREATE TABLE IF NOT EXISTS LANCAMENTO ( ";
        // LANCAMENTOID is generated locally and never reused after a delete.
        sql += "LANCAMENTOID                   INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "DT_LANCAMENTO                  DATETEXT NOT NULL, ";
        sql += "DESCRICAO                      VARCHAR2(300) NOT NULL, ";
        sql += "TP_LANCAMENTO                  VARCHAR2(100) NOT NULL, ";
        sql += "VL_LANCAMENTO                  NUMBER(15,4) NOT NULL)";
        criaTabela(sql, db);


        // *************************
        // CRIAR INDICES DAS TABELAS
        // *************************
        String comando = "CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TABPRECOPROD_TABPRECOID_IX ON TABELAPRECOPRODUTO (TABELAPRECOID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TABPRECOPROD_PRODID_IX ON TABELAPRECOPRODUTO (PRODUTOID)";
        criaIndice(comando,db);
        // TITULO_EM_ATRASO_ID is already the rowid of its table, so lookups by it use the table's
        // own B-tree as well as this index.
        comando = "CREATE INDEX TITULO_EM_ATRASO_TITULO_EM_ATRASO_ID_IX  ON TITULO_EM_ATRASO (TITULO_EM_ATRASO_ID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TITULO_EM_ATRASO_CADCFTVID_IX  ON TITULO_EM_ATRASO (CADCFTVID)";
        criaIndice(comando,db);
    }
}
