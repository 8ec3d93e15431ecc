// Stands in for the company's server: the SevenMobileWS (and SevenCloud) web services the app talks
// to, answering from its own data file (stubs/server/dados.json) and keeping what it is sent in memory.
//
// Start it alone from the command line as README.md shows ("The server stand-in alone"); its one
// argument is the port (default 8089; 0 = any free port).
// It binds 127.0.0.1 only and prints its URL: enter that URL as the app's server address
// (CONFIGURACAO), and pass -Dsevencloud.url=<that URL> to the app's JVM for the SevenCloud post.
// System properties: servidor.dados (data file, default stubs/server/dados.json), servidor.versao
// (answer that version instead of the data file's _versao).
// From tests (stubs/server is a test source root): ServidorFake s = ServidorFake.inicia(0);
// s.getUrl() ... s.tabela("PEDIDOVENDA") ... s.parar();
package servidor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-process stand-in for the company's server. GETs select rows of the data tables by the path
 * parameters (per user, per seller, id lists, paging keys), POSTs store what arrives and answer the
 * ids they assign. Every public method is synchronized with the request handling.
 */
public class ServidorFake {

    /** Rows per page of the paged lists: a page of exactly this size makes the app ask again. */
    public static final int PAGINA = 2000;

    private static final String WS = "/SevenMobileWS/resources/";
    private static final String CLOUD = "/SevenCloud/resources/";
    /** The date pattern of the app's Gson (ControladorDados). */
    private static final String DATA_JSON = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();

    private final Map<String, List<Map<String, Object>>> tabelas = new LinkedHashMap<>();
    private final Map<Integer, byte[]> backups = new HashMap<>();
    private HttpServer http;
    private String versao;

    /** Starts a server on 127.0.0.1 with the data file's data; port 0 takes a free port. */
    public static ServidorFake inicia(int porta) {
        ServidorFake s = new ServidorFake(Paths.get(System.getProperty("servidor.dados", "stubs/server/dados.json")));
        s.escuta(porta);
        return s;
    }

    public static void main(String[] args) {
        ServidorFake s = inicia(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Servidor substituto em " + s.getUrl() + " (versao " + s.versao + ")");
    }

    /** Loads the data file; the server does not listen until {@link #escuta}. */
    public ServidorFake(Path dados) {
        try {
            Map<String, Object> lido = GSON.fromJson(Files.readString(dados), new TypeToken<Map<String, Object>>() { }.getType());
            for (Map.Entry<String, Object> e : lido.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> linhas = (List<Map<String, Object>>) e.getValue();
                    tabelas.put(e.getKey(), linhas);
                }
            }
            versao = System.getProperty("servidor.versao", (String) lido.get("_versao"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Listens on 127.0.0.1:porta (0 = a free port). */
    public void escuta(int porta) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/SevenMobileWS/", this::trata);
        http.createContext(CLOUD, this::trata);
        http.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPorta();
    }

    public int getPorta() {
        return http.getAddress().getPort();
    }

    public void parar() {
        if (http != null) {
            http.stop(0);
        }
    }

    // ------------------------------------------------------------------ API for tests

    /** A copy of the table's rows (the row maps themselves are the server's: read them only). */
    public synchronized List<Map<String, Object>> tabela(String nome) {
        return new ArrayList<>(t(nome));
    }

    /** Adds rows to a table as they are (JSON names of the app's entities). */
    public synchronized void adicionaLinhas(String tabela, List<Map<String, Object>> linhas) {
        for (Map<String, Object> l : linhas) {
            t(tabela).add(new LinkedHashMap<>(l));
        }
    }

    /**
     * Adds n products copied from the first product, with new ids, each priced in every price
     * table and stocked in every warehouse; returns their ids.
     */
    public synchronized List<Integer> geraProdutos(int n) {
        Map<String, Object> modelo = t("PRODUTO").get(0);
        int id = (int) maximo("PRODUTO", "produtoId");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int p = ++id;
            Map<String, Object> prod = copia(modelo);
            prod.put("produtoId", p);
            prod.put("nomeProduto", "Produto gerado " + p);
            prod.put("dsProduto", "Produto gerado " + p);
            prod.put("referenciaProduto", "REF" + p);
            prod.put("codProdEmpresaProduto", "P" + p);
            t("PRODUTO").add(prod);
            for (Map<String, Object> tab : t("TABELAPRECO")) {
                Map<String, Object> preco = copia(t("TABELAPRECOPRODUTO").get(0));
                preco.put("tabelaPrecoId", tab.get("tabelaPrecoId"));
                preco.put("produtoId", p);
                t("TABELAPRECOPRODUTO").add(preco);
            }
            for (Map<String, Object> alm : t("ALMOXARIFADO")) {
                Map<String, Object> est = copia(t("ALMOXARIFADO_PRODUTO").get(0));
                est.put("almoxarifadoId", alm.get("almoxarifadoId"));
                est.put("produtoId", p);
                est.put("refAlmoxarifadoProduto", "A" + alm.get("almoxarifadoId") + "-" + p);
                t("ALMOXARIFADO_PRODUTO").add(est);
            }
            ids.add(p);
        }
        return ids;
    }

    /** Adds n clients of the seller, copied from the seller's first client; returns their ids. */
    public synchronized List<Integer> geraClientes(int vendedorId, int n) {
        Map<String, Object> modelo = linha("CADCFTV_CLIENTE", "vendedorId", vendedorId);
        if (modelo == null) {
            throw new IllegalArgumentException("seller " + vendedorId + " has no client to copy");
        }
        int id = (int) maximo("CADCFTV_CLIENTE", "cadCftvId");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            int c = ++id;
            Map<String, Object> cli = copia(modelo);
            cli.put("cadCftvId", c);
            cli.put("nomeCadCftv", "Cliente gerado " + c);
            cli.put("apelidoCadcftv", "Gerado " + c);
            cli.put("cnpjCpfCadCftv", String.format("%014d", 90000000000000L + c));
            t("CADCFTV_CLIENTE").add(cli);
            ids.add(c);
        }
        return ids;
    }

    /**
     * Changes (or, for a new id, creates from the first product) a product and records the change
     * in LOG_MOBILE, as the company's system does; returns the log id.
     */
    public synchronized int alteraProduto(int produtoId, Map<String, Object> campos) {
        Map<String, Object> prod = linha("PRODUTO", "produtoId", produtoId);
        String operacao = "UPDATE";
        if (prod == null) {
            prod = copia(t("PRODUTO").get(0));
            prod.put("produtoId", produtoId);
            t("PRODUTO").add(prod);
            operacao = "INSERT";
        }
        prod.putAll(campos);
        return registraLog("PRODUTO", produtoId, 0, operacao);
    }

    /** Changes one row of a table found by its id column and logs an UPDATE; returns the log id. */
    public synchronized int altera(String tabela, String colunaId, int id, Map<String, Object> campos) {
        Map<String, Object> l = linha(tabela, colunaId, id);
        if (l == null) {
            throw new IllegalArgumentException(tabela + " has no " + colunaId + "=" + id);
        }
        l.putAll(campos);
        return registraLog(tabela, id, 0, "UPDATE");
    }

    /** Adds a LOG_MOBILE entry (for every seller) and returns its id. */
    public synchronized int registraLog(String tabela, int id, int id2, String operacao) {
        int logId = (int) maximo("LOG_MOBILE", "logMobileId") + 1;
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("logMobileId", logId);
        log.put("tabela", tabela);
        log.put("id", id);
        log.put("id2", id2);
        log.put("operacao", operacao);
        t("LOG_MOBILE").add(log);
        return logId;
    }

    /** Makes versao/getVersaoWS answer another version. */
    public synchronized void setVersao(String versao) {
        this.versao = versao;
    }

    /** The last backup file the user uploaded, or null. */
    public synchronized byte[] backup(int usuarioId) {
        return backups.get(usuarioId);
    }

    // ------------------------------------------------------------------ HTTP

    private record Resposta(int status, String tipo, byte[] corpo) {
        static Resposta texto(int status, String texto) {
            return new Resposta(status, "text/plain; charset=UTF-8", texto.getBytes(StandardCharsets.UTF_8));
        }

        static Resposta json(Object o) {
            return new Resposta(200, "application/json; charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void trata(HttpExchange ex) throws IOException {
        Resposta r;
        try {
            byte[] corpo = ex.getRequestBody().readAllBytes();
            String caminho = ex.getRequestURI().getRawPath();
            synchronized (this) {
                r = atende(ex.getRequestMethod(), caminho, ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), corpo);
            }
        } catch (RuntimeException e) {
            r = Resposta.texto(500, "Erro: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", r.tipo());
        ex.sendResponseHeaders(r.status(), r.corpo().length == 0 ? -1 : r.corpo().length);
        if (r.corpo().length > 0) {
            ex.getResponseBody().write(r.corpo());
        }
        ex.close();
    }

    private Resposta atende(String metodo, String caminho, String query, String tipo, byte[] corpo) {
        if (caminho.equals("/SevenMobileWS/arquivos/apk/AndroidProjectSeven.apk")) {
            return new Resposta(200, "application/vnd.android.package-archive", Arquivos.apk(versao));
        }
        String resto = caminho.startsWith(WS) ? caminho.substring(WS.length())
                : caminho.startsWith(CLOUD) ? caminho.substring(CLOUD.length()) : null;
        if (resto == null) {
            return Resposta.texto(404, "Nao encontrado");
        }
        List<String> seg = new ArrayList<>();
        for (String s : resto.split("/")) {
            seg.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        }
        String chave = seg.size() > 1 ? seg.get(0) + "/" + seg.get(1) : seg.get(0);
        List<String> p = seg.subList(Math.min(2, seg.size()), seg.size());
        if (metodo.equals("POST")) {
            if (chave.startsWith("backups/")) {
                return recebeBackup(seg.get(1), tipo, corpo);
            }
            List<Map<String, Object>> lista = GSON.fromJson(new String(corpo, StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            return recebe(chave, p, lista == null ? new ArrayList<>() : lista);
        }
        try {
            Resposta especial = getEspecial(chave, p, query);
            if (especial != null) {
                return especial;
            }
            Rota rota = ROTAS.get(chave);
            return rota == null ? Resposta.texto(404, "Nao encontrado: " + chave) : Resposta.json(consulta(rota, p));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return Resposta.texto(400, "Parametros invalidos: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ table-driven GETs

    /**
     * One GET: its table, the column it is ordered by (and paged on, when a segment is "&gt;"),
     * and what each path segment does: "_" nothing, "&gt;" paging key (rows strictly after it,
     * at most {@link #PAGINA}), "coluna@CONJUNTO" keeps the rows whose column is in the set the
     * segment selects (see {@link #conjunto}), a trailing "?" letting rows without the column pass;
     * coluna "*" keeps all rows when the set is not empty.
     */
    private static final class Rota {
        final String tabela;
        final String ordem;
        final String[] segmentos;
        String[] campos;

        Rota(String tabela, String ordem, String[] segmentos) {
            this.tabela = tabela;
            this.ordem = ordem;
            this.segmentos = segmentos;
        }

        /** Answers only these fields; one field prefixed with "=" answers its bare values. */
        void campos(String... campos) {
            this.campos = campos;
        }
    }

    private static final Map<String, Rota> ROTAS = new HashMap<>();

    private static Rota rota(String caminho, String tabela, String ordem, String... segmentos) {
        Rota r = new Rota(tabela, ordem, segmentos);
        ROTAS.put(caminho, r);
        return r;
    }

    static {
        rota("usuario/listaUsuario", "USUARIO", "usuarioId", "usuarioId@EQ");
        rota("usuariomessenger/listaUsuarios", "USUARIO", "usuarioId").campos("usuarioId", "nomeUsuario");
        rota("usuariovendedor/listaUsuarioVendedor", "USUARIO_VENDEDOR", "empresaId", "usuarioId@EQ");
        rota("usufilialemp/listaUsuFilialEmp", "USU_FILIAL_EMP", "filialId", "usuarioId@EQ");
        rota("vendedor/listaVendedor", "VENDEDOR", "vendedorId", "vendedorId@EQ");
        rota("empresa/listaEmpresa", "EMPRESA", "empresaId", "empresaId@EMP");
        rota("filial/listaFilial", "FILIAL", "filialId", "filialId@FIL");
        rota("paramvendas/listaParamVendas", "PARAMVENDAS", "paramVendasId", "filialId@FIL");
        rota("paramglobal/listaParamGlobal", "PARAMGLOBAL", null);
        rota("almoxarifado/listaAlmoxarifado", "ALMOXARIFADO", "almoxarifadoId", "almoxarifadoId@IDS");
        rota("almoxarifadofilial/listaAlmoxarifadoFilial", "ALMOXARIFADO_FILIAL", "almoxarifadoId", "filialId@FIL");
        rota("almoxarifadoproduto/listaAlmoxarifadoProduto", "ALMOXARIFADO_PRODUTO", "#almoxarifadoProduto",
                "almoxarifadoId@ALM", "*@VEND", ">");
        rota("produto/listaProduto", "PRODUTO", "produtoId", "*@VEND", "produtoId@IDS", ">");
        rota("cliente/listaClientes", "CADCFTV_CLIENTE", "cadCftvId", "vendedorId@EQ", "cadCftvId@IDS", ">");
        rota("cliente/listaCliente", "CADCFTV_CLIENTE", "cadCftvId", "cadCftvId@EQ");
        rota("telefone/listaFoneCadCftvCliente", "FONECADCFTV", "foneCadCftvId", "cadCftvId@CLI", "cadCftvId@IDS");
        rota("telefone/listaFoneClienteNovo", "FONECADCFTV", "foneCadCftvId", "cadCftvId@EQ");
        rota("tituloematraso/listaTituloEmAtraso", "TITULO_EM_ATRASO", "tituloEmAtrasoId", "cadCftvId@CLI");
        rota("cadcftvtipopedido/listaCadcftvTipoPedido", "CADCFTV_TIPO_PEDIDO", "cadCftvId", "cadCftvId@EQ");
        rota("cadcftvserasa/listaCadCftvSerasa", "CADCFTV_SERASA", "cadCftvSerasaId", "cadCftvId@CLI");
        rota("histcadcftv/listaHistcadcftv", "HIST_CADCFTV", "histCadcftvid", "cadCftvId@CLI");
        rota("dadohistorico/listaDadoHistorico", "DADO_HISTORICO", "produtoId", "cadCftvId@EQ", "empresaId@EQ");
        rota("tabelaprecoproduto/listaTabelaPrecoIds", "TABELAPRECO", "tabelaPrecoId", "tabelaPrecoId@TAB").campos("=tabelaPrecoId");
        rota("tabelaprecoproduto/listaTabelaPrecoProduto", "TABELAPRECOPRODUTO", "produtoId", "tabelaPrecoId@TAB", "tabelaPrecoId@EQ", ">");
        rota("tabelapreco/listaTabelaPreco", "TABELAPRECO", "tabelaPrecoId", "tabelaPrecoId@TAB");
        rota("tabelaprecocomissao/listaTabelaPrecoComissao", "TABELAPRECO_COMISSAO", "tabelaPrecoComissaoId", "tabelaPrecoId@TAB");
        rota("tabelaprecocomissao2/listaTabelaPrecoComissao2", "TABELAPRECO_COMISSAO2", "tabelaPrecoComissaoId2", "tabelaPrecoId@TAB");
        rota("tabelaprecodesccomissao/listaTabelaPrecoDescComissao", "TABELAPRECO_DESC_COMISSAO", "tabelaPrecoDescComissaoId", "tabelaPrecoId@TAB");
        rota("tabelaprecodescextra/listaTabelaPrecoDescExtra", "TABELAPRECO_DESCEXTRA", "tabelaPrecoDescExtraId", "tabelaPrecoId@TAB");
        rota("tabelaprecodescontoprod/listaTabelaPrecoDescontoProd", "TABELAPRECO_DESCONTOPROD", "tabelaPrecoDescProdId", "tabelaPrecoId@TAB");
        rota("tabelaprecofrete/listaTabelaPrecoFrete", "TABELAPRECO_FRETE", "tabelaPrecoFreteId", "tabelaPrecoId@TAB");
        rota("tabelaprecoprazopagto/listaTabelaPrecoPrazoPagto", "TABELAPRECO_PRAZOPAGTO", "tabelaPrecoId", "tabelaPrecoId@TAB");
        rota("tabelaprecofilial/listaTabelaPrecoFilial", "TABELAPRECO_FILIAL", "tabelaPrecoId", "tabelaPrecoId@TAB");
        rota("tabelaprecovendedor/listaTabelaPrecoVendedor", "TABELAPRECO_VENDEDOR", "tabelaPrecoId", "cadCftvId@CLI");
        rota("tabelaPrecoTpProdDescCom/listaTabelaPrecoTpProd", "TABELAPRECO_TPPROD", "tabelaPrecoTpProdId", "tabelaPrecoId@TAB");
        rota("tabelaPrecoTpProdDescCom/listaTabelaPrecoTpProdDescCom", "TABELAPRECO_TPPROD_DESC_COM1", "tabelaPrecoTpProdDescCom1Id",
                "tabelaPrecoTpProdId@TPP");
        rota("formacobranca/listaFormaCobranca", "FORMACOBRANCA", "formaCobrancaId", "formaCobrancaId@IDS");
        rota("formapagto/listaFormaPagto", "FORMAPAGTO", "formaPagtoId", "formaPagtoId@IDS");
        rota("marca/listaMarca", "MARCA", "marcaId", "marcaId@IDS");
        rota("tipoproduto/listaTipoProduto", "TIPOPRODUTO", "tipoProdutoId", "tipoProdutoId@IDS");
        rota("tipopedido/listaTipoPedido", "TIPO_PEDIDO", "tipoPedidoId", "tipoPedidoId@IDS");
        rota("cfop/listaCfop", "CFOP", "cfopId", "cfopId@IDS");
        rota("grupoproduto/listaGrupoProduto", "GRUPOPRODUTO", "grupoProdutoId", "grupoProdutoId@IDS");
        rota("subgrupoproduto/listaSubGrupoProduto", "SUBGRUPOPRODUTO", "subGrupoProdutoId", "subGrupoProdutoId@IDS");
        rota("descontouficms/listaDescontoUfIcms", "DESCONTOUF_ICMS", "descontoUfIcmsId", "descontoUfIcmsId@IDS");
        rota("clasfiscal/listaClasFiscal", "CLASFISCAL", "clasFiscalId", "clasFiscalId@IDS");
        rota("clasfiscalipi/listaClasFiscalIpi", "CLASFISCALIPI", "clasFiscalId", "clasFiscalId@IDS");
        rota("situacaotributaria/listaSituacaoTributaria", "SITUACAOTRIBUTARIA", "situacaoTributariaId", "situacaoTributariaId@IDS");
        rota("situacaotributariaipi/listaSituacaoTributariaIpi", "SITUACAOTRIBUTARIA_IPI", "situacaoTributariaIpiId", "situacaoTributariaIpiId@IDS");
        rota("situacaotributariacfop/listaSituacaoTributariaCfop", "SITUACAOTRIBUTARIA_CFOP", "filialId");
        rota("uficms/listaUfIcms", "UFICMS", "ufIcmsId", ">", "filialId@FIL");
        rota("feriadocalendario/listaFeriadoCalendario", "FERIADO_CALENDARIO", "feriadoCalendarioId");
        rota("gestaodevendas/listaDadosGestaoDeVendas", "GESTAO_DE_VENDAS", "gestaoDeVendasId", "vendedorId@EQ");
        rota("mensagem/listaMensagens", "MENSAGEM_MOBILE", "mensagemMobileId", "usuarioId@EQ");
        rota("notificacoes/listaNotificacoes", "NOTIFICACAO_MOBILE", "notificacaoMobileId", "vendedorId@EQ");
        rota("lembrete/listaLembrete", "LEMBRETES", "lembreteId", "vendedorId@EQ");
        rota("tag/listaTag", "TAG", "ordem", "usuarioId@EQ");
        rota("cidade/listaCidade", "CIDADE", "cidadeId");
        rota("cnae/listaCnae", "CNAE", "id");
        rota("impostoEstadual/listaImpostoEstadual", "IMPOSTO_ESTADUAL", "id");
        rota("serie/listaSerie", "SERIENOTAFISCAL", "id");
        rota("colaborador/lista", "COLABORADOR", "cadCftvId", "empresaId@EMP");
        rota("pedidovenda/listaPedidoVenda", "PEDIDOVENDA", "pedidoVendaIdSeven", "pedidoVendaIdSeven@OS");
        rota("pedidovendaitemserv/lista", "PEDIDOVENDA_ITEMSERV", "pedidovendaitemservid", "pedidovendaid@OS");
        rota("pedidovenda/boletos", "BOLETO", "boletoId", "pedidoVendaIdSeven@EQ").campos("=boletoId");
        rota("imagensSeven/listarImagens", "IMAGEM_PRODUTO", "produtoId", "*@VEND").campos("=produtoId");
        rota("logmobile/listaLogMobile", "LOG_MOBILE", "logMobileId", ">", "tabela@EQ", "vendedorId@EQ?");
    }

    private List<Object> consulta(Rota r, List<String> p) {
        List<Map<String, Object>> linhas = new ArrayList<>(t(r.tabela));
        Double chaveMin = null;
        for (int i = 0; i < r.segmentos.length && i < p.size(); i++) {
            String s = r.segmentos[i];
            String v = p.get(i).replace("'", "");
            if (s.equals(">")) {
                chaveMin = Double.parseDouble(v);
            } else if (!s.equals("_")) {
                boolean passaSemValor = s.endsWith("?");
                String[] cs = s.replace("?", "").split("@");
                Set<String> conj = conjunto(cs[1], v);
                if (conj != null && cs[0].equals("*")) {
                    if (conj.isEmpty()) {
                        linhas.clear();
                    }
                } else if (conj != null) {
                    linhas.removeIf(l -> l.get(cs[0]) == null ? !passaSemValor : !conj.contains(txt(l.get(cs[0]))));
                }
            }
        }
        if (r.ordem != null) {
            Function<Map<String, Object>, Object> chave = chave(r.ordem);
            linhas.sort((a, b) -> compara(chave.apply(a), chave.apply(b)));
            if (Arrays.asList(r.segmentos).contains(">")) {
                double min = chaveMin == null ? Double.NEGATIVE_INFINITY : chaveMin;
                linhas.removeIf(l -> ((Number) chave.apply(l)).doubleValue() <= min);
                linhas = linhas.subList(0, Math.min(PAGINA, linhas.size()));
            }
        }
        List<Object> resposta = new ArrayList<>();
        for (Map<String, Object> l : linhas) {
            if (r.campos == null) {
                resposta.add(l);
            } else if (r.campos[0].startsWith("=")) {
                resposta.add(l.get(r.campos[0].substring(1)));
            } else {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String c : r.campos) {
                    m.put(c, l.get(c));
                }
                resposta.add(m);
            }
        }
        return resposta;
    }

    private static Function<Map<String, Object>, Object> chave(String ordem) {
        if (ordem.equals("#almoxarifadoProduto")) {
            // the app pages stock on 100000 * warehouse + product
            return l -> 100000L * num(l.get("almoxarifadoId")) + num(l.get("produtoId"));
        }
        return l -> l.get(ordem);
    }

    /**
     * The set of values a path segment selects: EQ the value itself; IDS a comma list ("0" and
     * "-999" = no filter, null); for a seller: CLI its clients, TAB its price tables (of its
     * companies), TPP their product-type rows, VEND non-empty when the seller exists; for a user:
     * FIL its branches, EMP its companies, ALM the warehouses of its branches, OS its service
     * orders (orders that have service items).
     */
    private Set<String> conjunto(String nome, String v) {
        switch (nome) {
            case "EQ":
                return Set.of(v);
            case "IDS":
                return v.equals("0") || v.equals("-999") ? null : new HashSet<>(Arrays.asList(v.split(",")));
            case "CLI":
                return valores("CADCFTV_CLIENTE", "cadCftvId", "vendedorId", Set.of(v));
            case "TAB":
                return tabelasDoVendedor(v);
            case "TPP":
                return valores("TABELAPRECO_TPPROD", "tabelaPrecoTpProdId", "tabelaPrecoId", tabelasDoVendedor(v));
            case "VEND":
                return valores("VENDEDOR", "vendedorId", "vendedorId", Set.of(v));
            case "FIL":
                return valores("USU_FILIAL_EMP", "filialId", "usuarioId", Set.of(v));
            case "EMP":
                return valores("USU_FILIAL_EMP", "empresaId", "usuarioId", Set.of(v));
            case "ALM":
                return valores("ALMOXARIFADO_FILIAL", "almoxarifadoId", "filialId", conjunto("FIL", v));
            case "OS":
                Set<String> os = valores("PEDIDOVENDA", "pedidoVendaIdSeven", "usuarioId", Set.of(v));
                os.retainAll(valores("PEDIDOVENDA_ITEMSERV", "pedidovendaid", null, null));
                return os;
            default:
                throw new IllegalStateException("unknown set " + nome);
        }
    }

    private Set<String> tabelasDoVendedor(String vendedorId) {
        Set<String> empresas = valores("USUARIO_VENDEDOR", "empresaId", "vendedorId", Set.of(vendedorId));
        empresas.addAll(valores("VENDEDOR", "empresaId", "vendedorId", Set.of(vendedorId)));
        return valores("TABELAPRECO", "tabelaPrecoId", "empresaId", empresas);
    }

    /** Values of one column over the rows whose filter column is in the set (no filter if null). */
    private Set<String> valores(String tabela, String coluna, String colunaFiltro, Set<String> filtro) {
        Set<String> r = new LinkedHashSet<>();
        for (Map<String, Object> l : t(tabela)) {
            Object f = colunaFiltro == null ? null : l.get(colunaFiltro);
            if ((colunaFiltro == null || f != null && filtro.contains(txt(f))) && l.get(coluna) != null) {
                r.add(txt(l.get(coluna)));
            }
        }
        return r;
    }

    // ------------------------------------------------------------------ GETs that are not plain lists

    private Resposta getEspecial(String chave, List<String> p, String query) {
        switch (chave) {
            case "versao/getVersaoWS":
                return Resposta.texto(200, versao);
            case "logmobile/getMaxLogMobileId":
                return Resposta.texto(200, String.valueOf(maximo("LOG_MOBILE", "logMobileId")));
            case "datahora/getDataHora":
                return Resposta.texto(200, new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
            case "usuario/obtemHashLicencaMobile":
                // the licence server's answer: always refused, whatever is asked
                return Resposta.json(List.of());
            case "usuario/validaLoginSenhaSeven":
                // the app sends the password's hash (Seguranca.criptografar), as USUARIO stores it
                return Resposta.json(t("USUARIO").stream()
                        .filter(u -> p.get(0).equalsIgnoreCase((String) u.get("nomeUsuario"))
                                && p.get(1).equalsIgnoreCase((String) u.get("senhaUsuario")))
                        .collect(Collectors.toList()));
            case "tabelaprecoproduto/listaTabelaPrecoProdutoSelecionado":
                return Resposta.json(precosSelecionados(p.get(0), p.get(1).split(","), p.get(2).split(",")));
            case "tabelaprecoimpostos/listaTabelaPreco":
                return Resposta.json(impostos(p.get(0), p.get(1)));
            case "informacoespedido/getInformacoesPedido":
                return Resposta.json(informacoes(p.get(0)));
            case "filial/getFilialImagem":
                return linha("FILIAL", "filialId", Integer.parseInt(p.get(0))) == null ? Resposta.texto(404, "Filial desconhecida")
                        : new Resposta(200, "image/png", Arquivos.logoFilial(Integer.parseInt(p.get(0))));
            case "imagensSeven/recuperarImagem":
                Map<String, Object> img = linha("IMAGEM_PRODUTO", "produtoId", Integer.parseInt(p.get(0)));
                return img == null ? Resposta.texto(404, "Sem imagem")
                        : new Resposta(200, "image/jpeg", Arquivos.imagemProduto((String) img.get("cor")));
            case "pedidovenda/danfe":
                Map<String, Object> pedido = linha("PEDIDOVENDA", "pedidoVendaIdSeven", Integer.parseInt(p.get(0)));
                return pedido == null ? Resposta.texto(404, "Pedido desconhecido")
                        : new Resposta(200, "image/png", Arquivos.danfe(Math.max(1, itens(pedido))));
            case "financeiro/boleto":
                return linha("BOLETO", "boletoId", p.get(0)) == null ? Resposta.texto(404, "Boleto desconhecido")
                        : new Resposta(200, "image/png", Arquivos.boleto(p.get(0), query != null && query.contains("rotacao=90")));
            default:
                return null;
        }
    }

    private List<Object> precosSelecionados(String vendedorId, String[] tabelas, String[] produtos) {
        Set<String> permitidas = tabelasDoVendedor(vendedorId);
        Set<String> pares = new HashSet<>();
        for (int i = 0; i < Math.min(tabelas.length, produtos.length); i++) {
            pares.add(tabelas[i] + "/" + produtos[i]);
        }
        return t("TABELAPRECOPRODUTO").stream()
                .filter(l -> permitidas.contains(txt(l.get("tabelaPrecoId")))
                        && pares.contains(txt(l.get("tabelaPrecoId")) + "/" + txt(l.get("produtoId"))))
                .collect(Collectors.toList());
    }

    /**
     * S.T. amounts per state, with and without IPI (V_VALORICMSST_TABELAPRECO), worked out from
     * the seller's prices, the branches of each table, the product's tax class and the branch's
     * UFICMS rows; paged on the app's key UF + (table * 1000000 + product), e.g. "SP3000042".
     */
    private List<Object> impostos(String vendedorId, String chaveInicial) {
        Matcher chave = Pattern.compile("([A-Za-z]*)(\\d+)").matcher(chaveInicial);
        if (!chave.matches()) {
            throw new NumberFormatException("chave " + chaveInicial);
        }
        String ufInicial = chave.group(1);
        long nInicial = chaveInicial.equals("0") ? -1 : Long.parseLong(chave.group(2));
        List<Map<String, Object>> linhas = new ArrayList<>();
        Set<String> tabelas = tabelasDoVendedor(vendedorId);
        Map<String, Map<String, Object>> produtos = indice("PRODUTO", "produtoId");
        Map<String, Map<String, Object>> classes = indice("CLASFISCAL", "clasFiscalId");
        Map<String, List<String>> filiais = new HashMap<>();
        for (Map<String, Object> tf : t("TABELAPRECO_FILIAL")) {
            filiais.computeIfAbsent(txt(tf.get("tabelaPrecoId")), k -> new ArrayList<>()).add(txt(tf.get("filialId")));
        }
        Map<String, Double> ipis = new HashMap<>();
        for (Map<String, Object> ci : t("CLASFISCALIPI")) {
            ipis.put(txt(ci.get("clasFiscalId")) + "/" + txt(ci.get("filialId")), ((Number) ci.get("pcIpi")).doubleValue());
        }
        Map<String, List<Map<String, Object>>> ufs = new HashMap<>();
        for (Map<String, Object> uf : t("UFICMS")) {
            ufs.computeIfAbsent(txt(uf.get("filialId")) + "/" + txt(uf.get("regraIcmsId")), k -> new ArrayList<>()).add(uf);
        }
        for (Map<String, Object> preco : t("TABELAPRECOPRODUTO")) {
            String tab = txt(preco.get("tabelaPrecoId"));
            Map<String, Object> prod = produtos.get(txt(preco.get("produtoId")));
            Map<String, Object> clas = prod == null ? null : classes.get(txt(prod.get("clasFiscalId")));
            if (!tabelas.contains(tab) || clas == null) {
                continue;
            }
            for (String filial : filiais.getOrDefault(tab, List.of())) {
                double ipi = ipis.getOrDefault(txt(clas.get("clasFiscalId")) + "/" + filial, 0.0);
                for (Map<String, Object> uf : ufs.getOrDefault(filial + "/" + txt(clas.get("regraIcmsId")), List.of())) {
                    int c = ((String) uf.get("ufIcms")).compareTo(ufInicial);
                    if (c < 0 || c == 0 && num(preco.get("tabelaPrecoId")) * 1000000L + num(preco.get("produtoId")) <= nInicial) {
                        continue;
                    }
                    double vl = ((Number) preco.get("valorUnitarioTabelaPrecoProduto")).doubleValue();
                    double st = ((Number) uf.get("pcIndiceSubst")).doubleValue() / 100 * ((Number) uf.get("pcAliqSubst")).doubleValue() / 100;
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("ufUficms", uf.get("ufIcms"));
                    r.put("tabelaPrecoId", preco.get("tabelaPrecoId"));
                    r.put("produtoId", preco.get("produtoId"));
                    r.put("regraIcmsId", clas.get("regraIcmsId"));
                    r.put("filialId", Long.parseLong(filial));
                    r.put("vlUnitario", vl);
                    r.put("valorSemipi", Math.round(vl * st * 100) / 100.0);
                    r.put("valor", Math.round(vl * (1 + ipi / 100) * st * 100) / 100.0);
                    linhas.add(r);
                }
            }
        }
        Comparator<Map<String, Object>> ordem = Comparator.comparing((Map<String, Object> l) -> (String) l.get("ufUficms"))
                .thenComparingLong(l -> num(l.get("tabelaPrecoId")) * 1000000L + num(l.get("produtoId")))
                .thenComparingLong(l -> num(l.get("filialId")));
        linhas.sort(ordem);
        return new ArrayList<>(linhas.subList(0, Math.min(PAGINA, linhas.size())));
    }

    private List<Object> informacoes(String pedidoVendaIdSeven) {
        Map<String, Object> info = linha("INFORMACOES_PEDIDO", "pedidoVendaIdSeven", pedidoVendaIdSeven);
        if (info != null) {
            return List.of(info);
        }
        if (linha("PEDIDOVENDA", "pedidoVendaIdSeven", pedidoVendaIdSeven) == null) {
            return List.of();
        }
        // an order the server received and has not yet worked on
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("statusPedido", "RECEBIDO");
        r.put("fase", "DIGITADO");
        r.put("faturado", "NAO");
        r.put("nrNotaDtFaturamento", "");
        r.put("transportadora", "");
        return List.of(r);
    }

    private int itens(Map<String, Object> pedido) {
        Object itens = pedido.get("pedidoVendaItems");
        return itens instanceof List ? ((List<?>) itens).size()
                : valores("PEDIDOVENDA_ITEMSERV", "pedidovendaitemservid", "pedidovendaid", Set.of(txt(pedido.get("pedidoVendaIdSeven")))).size();
    }

    // ------------------------------------------------------------------ POSTs

    /** Stores what a POST carries and answers as the app expects: the assigned id (or how many rows were stored), bare digits. */
    private Resposta recebe(String chave, List<String> p, List<Map<String, Object>> lista) {
        switch (chave) {
            case "pedidovenda/inserePedidoVenda":
                return Resposta.texto(200, String.valueOf(lista.isEmpty() ? 0 : inserePedido(lista.get(0))));
            case "pedidovenda/updateOs":
                return Resposta.texto(200, String.valueOf(lista.isEmpty() ? 0 : atualizaOs(p.get(0), lista.get(0))));
            case "cliente/insereCliente":
                return Resposta.texto(200, String.valueOf(lista.isEmpty() ? -1 : insereCliente(lista.get(0))));
            case "agendadevisita/insereAgendaDeVisita":
                return Resposta.texto(200, String.valueOf(lista.isEmpty() ? 0 : insereVisita(lista.get(0))));
            case "tag/insereTag":
                substituiTags(lista);
                return Resposta.texto(200, String.valueOf(lista.size()));
            case "lembrete/insereLembrete":
                substituiLembretes(lista);
                return Resposta.texto(200, String.valueOf(lista.size()));
            case "versaoAndroid/insereVersao":
                adicionaLinhas("VERSAO_ANDROID", lista);
                return Resposta.texto(200, String.valueOf(lista.size()));
            default:
                return Resposta.texto(404, "Nao encontrado: " + chave);
        }
    }

    private static final String[][] IDS_ANINHADOS = {{"vendedorId", "vendedor"}, {"formaPagtoId", "formaPagto"},
            {"formaCobrancaId", "formaCobranca"}, {"cadCftvId", "cadCftvCliente"}, {"tabelaPrecoId", "tabelaPreco"},
            {"filialId", "filial"}, {"empresaId", "empresa"}, {"tipoPedidoId", "tipoPedido"}};

    /** The app sends an order's related ids only on its nested objects: copies them to the flat ids. */
    private static void achataIds(Map<String, Object> pedido) {
        for (String[] par : IDS_ANINHADOS) {
            Object aninhado = pedido.get(par[1]);
            if (aninhado instanceof Map && num(((Map<?, ?>) aninhado).get(par[0])) > 0) {
                pedido.put(par[0], ((Map<?, ?>) aninhado).get(par[0]));
            }
        }
    }

    private long inserePedido(Map<String, Object> pedido) {
        achataIds(pedido);
        if (linha("VENDEDOR", "vendedorId", num(pedido.get("vendedorId"))) == null) {
            return 0;
        }
        long id = Math.max(maximo("PEDIDOVENDA", "pedidoVendaIdSeven"), 5000) + 1;
        pedido.put("pedidoVendaIdSeven", id);
        pedido.put("boStatusEviadoPedidoVenda", "SIM");
        t("PEDIDOVENDA").add(pedido);
        Map<String, Object> cobranca = linha("FORMACOBRANCA", "formaCobrancaId", num(pedido.get("formaCobrancaId")));
        if (cobranca != null && String.valueOf(cobranca.get("nomeFormaCobranca")).contains("BOLETO")) {
            Map<String, Object> boleto = new LinkedHashMap<>();
            boleto.put("boletoId", String.valueOf(id * 100 + 1));
            boleto.put("pedidoVendaIdSeven", id);
            t("BOLETO").add(boleto);
        }
        return id;
    }

    /** Updates one of the user's service orders with what was sent; answers its id, or 0. */
    private long atualizaOs(String usuarioId, Map<String, Object> enviado) {
        long id = num(enviado.get("pedidoVendaIdSeven"));
        Map<String, Object> os = linha("PEDIDOVENDA", "pedidoVendaIdSeven", id);
        if (os == null || !conjunto("OS", usuarioId).contains(String.valueOf(id))) {
            return 0;
        }
        enviado.remove("pedidoVendaId");
        for (String[] par : IDS_ANINHADOS) {
            if (num(enviado.get(par[0])) == 0) {
                enviado.remove(par[0]);
            }
        }
        os.putAll(enviado);
        achataIds(os);
        Object servicos = enviado.get("pedidoVendaItemsServ");
        if (servicos instanceof List && !((List<?>) servicos).isEmpty()) {
            t("PEDIDOVENDA_ITEMSERV").removeIf(l -> num(l.get("pedidovendaid")) == id);
            for (Object s : (List<?>) servicos) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) s);
                item.put("pedidovendaid", id);
                t("PEDIDOVENDA_ITEMSERV").add(item);
            }
        }
        return id;
    }

    /**
     * A client typed on the device (Cliente): -1 when its fields are not usable, -2 when the
     * CNPJ/CPF is already registered, else the new CADCFTV_CLIENTE id (with its phones).
     */
    @SuppressWarnings("unchecked")
    private long insereCliente(Map<String, Object> c) {
        String doc = String.valueOf(c.get("cnpjCpf")).replaceAll("\\D", "");
        Map<String, Object> end = c.get("enderecoCliente") instanceof Map ? (Map<String, Object>) c.get("enderecoCliente") : Map.of();
        Map<String, Object> cid = end.get("cidade") instanceof Map ? (Map<String, Object>) end.get("cidade") : Map.of();
        Map<String, Object> cidade = linha("CIDADE", "cidadeId", num(cid.get("cidadeId")));
        Map<String, Object> filial = linha("FILIAL", "filialId", num(c.get("filialId")));
        String razao = (String) c.get("razaoSocial");
        if (razao == null || razao.isBlank() || (doc.length() != 11 && doc.length() != 14) || cidade == null || filial == null
                || !igual(filial.get("empresaId"), c.get("empresaId")) || linha("VENDEDOR", "vendedorId", num(c.get("vendedorId"))) == null) {
            return -1;
        }
        for (Map<String, Object> existente : t("CADCFTV_CLIENTE")) {
            if (doc.equals(String.valueOf(existente.get("cnpjCpfCadCftv")).replaceAll("\\D", ""))) {
                return -2;
            }
        }
        long id = maximo("CADCFTV_CLIENTE", "cadCftvId") + 1;
        String ie = (String) c.get("ieRg");
        Map<String, Object> tabela = t("TABELAPRECO").stream()
                .filter(tp -> valores("TABELAPRECO_FILIAL", "filialId", "tabelaPrecoId", Set.of(txt(tp.get("tabelaPrecoId"))))
                        .contains(txt(c.get("filialId"))))
                .findFirst().orElse(Map.of());
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("cadCftvId", id);
        n.put("vendedorId", c.get("vendedorId"));
        n.put("empresaId", c.get("empresaId"));
        n.put("filialId", c.get("filialId"));
        n.put("nomeCadCftv", razao);
        n.put("apelidoCadcftv", c.get("nomeFantasia"));
        n.put("cnpjCpfCadCftv", c.get("cnpjCpf"));
        n.put("ieRgCadCftv", ie);
        n.put("contatoCadCftv", c.get("contato"));
        n.put("emailEmailCadCftv", c.get("emailPrincipal"));
        n.put("enderecoCadCftv", end.get("endereco"));
        n.put("nroEndCadCftv", end.get("numero"));
        n.put("bairroEndCadCftv", end.get("bairro"));
        n.put("cepEndCadCftv", end.get("CEP"));
        n.put("cidadeIdCadCftv", cidade.get("cidadeId"));
        n.put("cidadeCadCftv", cidade.get("nomeCidade"));
        n.put("ufCadCftv", cidade.get("ufCidade"));
        n.put("tabelaPrecoId", tabela.get("tabelaPrecoId"));
        n.put("formaPagtoId", tabela.get("formaPagtoId"));
        n.put("formaCobrancaId", tabela.get("formaCobrancaId"));
        n.put("tpTributacaoCliente", doc.length() == 11 ? "Consumidor Final - Pessoa Fisica"
                : ie == null || ie.isBlank() || ie.equalsIgnoreCase("ISENTO") ? "Consumidor Final - Pessoa Juridica"
                : "Contribuinte do Estado - Revenda");
        n.put("categoriaCliente", "C");
        n.put("pcDescTotalCliente", 0.0);
        n.values().removeIf(v -> v == null);
        t("CADCFTV_CLIENTE").add(n);
        if (tabela.get("tabelaPrecoId") != null) {
            t("TABELAPRECO_VENDEDOR").add(new LinkedHashMap<>(Map.of("tabelaPrecoId", tabela.get("tabelaPrecoId"), "cadCftvId", id)));
        }
        for (String[] fone : new String[][] {{"telefoneComercial", "COMERCIAL"}, {"telefoneCelular", "CELULAR"}}) {
            String numero = (String) c.get(fone[0]);
            if (numero != null && !numero.isBlank()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("foneCadCftvId", maximo("FONECADCFTV", "foneCadCftvId") + 1);
                f.put("cadCftvId", id);
                f.put("tipoFoneCadCftv", fone[1]);
                f.put("descFoneCadCftv", fone[1].equals("CELULAR") ? "Celular" : "Comercial");
                f.put("foneFoneCadCftv", numero);
                t("FONECADCFTV").add(f);
            }
        }
        Map<String, Object> bruto = copia(c);
        bruto.put("cadCftvId", id);
        t("CLIENTE").add(bruto);
        return id;
    }

    @SuppressWarnings("unchecked")
    private long insereVisita(Map<String, Object> visita) {
        Object cli = visita.get("cadCftvCliente");
        if (!(cli instanceof Map) || linha("CADCFTV_CLIENTE", "cadCftvId", num(((Map<String, Object>) cli).get("cadCftvId"))) == null) {
            return 0;
        }
        long id = maximo("AGENDA_DE_VISITA", "agendaDeVisitaIdSeven") + 1;
        visita.put("agendaDeVisitaIdSeven", id);
        t("AGENDA_DE_VISITA").add(visita);
        return id;
    }

    /** The app sends all the user's tags: they replace the user's tags (without the user object). */
    @SuppressWarnings("unchecked")
    private void substituiTags(List<Map<String, Object>> tags) {
        Set<Long> usuarios = new HashSet<>();
        List<Map<String, Object>> novas = new ArrayList<>();
        for (Map<String, Object> tag : tags) {
            Object u = tag.remove("usuario");
            long usuarioId = u instanceof Map ? num(((Map<String, Object>) u).get("usuarioId")) : 0;
            tag.remove("selecionado");
            tag.put("usuarioId", usuarioId);
            usuarios.add(usuarioId);
            novas.add(tag);
        }
        t("TAG").removeIf(l -> usuarios.contains(num(l.get("usuarioId"))));
        t("TAG").addAll(novas);
    }

    /** The app sends all the seller's reminders: they replace the seller's reminders. */
    private void substituiLembretes(List<Map<String, Object>> lembretes) {
        Set<Long> vendedores = lembretes.stream().map(l -> num(l.get("vendedorId"))).collect(Collectors.toSet());
        t("LEMBRETES").removeIf(l -> vendedores.contains(num(l.get("vendedorId"))));
        for (Map<String, Object> l : lembretes) {
            l.put("lembreteId", maximo("LEMBRETES", "lembreteId") + 1);
            t("LEMBRETES").add(l);
        }
    }

    private Resposta recebeBackup(String usuarioId, String tipo, byte[] corpo) {
        Arquivos.Parte parte = Arquivos.partes(tipo, corpo).get("backup");
        if (parte == null || linha("USUARIO", "usuarioId", Long.parseLong(usuarioId)) == null) {
            return Resposta.texto(400, "Error");
        }
        backups.put(Integer.parseInt(usuarioId), parte.conteudo());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("usuarioId", Long.parseLong(usuarioId));
        r.put("arquivo", parte.arquivo());
        r.put("tamanho", parte.conteudo().length);
        r.put("recebidoEm", new SimpleDateFormat(DATA_JSON).format(new Date()));
        t("BACKUP").add(r);
        return Resposta.texto(200, "OK");
    }

    // ------------------------------------------------------------------ helpers

    private List<Map<String, Object>> t(String nome) {
        return tabelas.computeIfAbsent(nome, k -> new ArrayList<>());
    }

    private Map<String, Object> linha(String tabela, String coluna, Object valor) {
        for (Map<String, Object> l : t(tabela)) {
            if (igual(l.get(coluna), valor)) {
                return l;
            }
        }
        return null;
    }

    private Map<String, Map<String, Object>> indice(String tabela, String coluna) {
        Map<String, Map<String, Object>> r = new HashMap<>();
        for (Map<String, Object> l : t(tabela)) {
            r.putIfAbsent(txt(l.get(coluna)), l);
        }
        return r;
    }

    private long maximo(String tabela, String coluna) {
        long max = 0;
        for (Map<String, Object> l : t(tabela)) {
            max = Math.max(max, num(l.get(coluna)));
        }
        return max;
    }

    private static Map<String, Object> copia(Map<String, Object> l) {
        return GSON.fromJson(GSON.toJson(l), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }

    /** A value as text, whole numbers without ".0" (ids read as Long or Double compare alike). */
    private static String txt(Object o) {
        if (o instanceof Number) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return o == null ? null : o.toString();
    }

    private static boolean igual(Object a, Object b) {
        return a != null && b != null && txt(a).equals(txt(b));
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static int compara(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a instanceof Comparable && a.getClass() == b.getClass() ? ((Comparable<Object>) a).compareTo(b) : txt(a).compareTo(txt(b));
    }
}
