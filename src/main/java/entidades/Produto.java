/*
 * Maps product data to a Java object: the class annotation gives the table name PRODUTO, and each
 * annotated field gives its column name. A few fields carry state with no column at all. Nested
 * SituacaoTributaria, ClasFiscal, ClasFiscalIpi and Marca objects sit beside the plain id fields,
 * and no code here keeps the two in step. Products are ordered by nomeProduto through both
 * compareTo and the comparator returned by comparatorProduto, which apply the same rule, so
 * sorting with either gives the same order.
 */
package entidades;

import anotacoes.NomeColuna;
import anotacoes.NomeTabela;

import java.util.Comparator;

/**
 * The strings inside these annotations, not the Java field names, carry the table and column
 * names, so renaming a field leaves its column name as written here.
 */
@NomeTabela(nomeTabela = "PRODUTO")
public class Produto implements Comparable<Produto> {

    @NomeColuna(nomeColuna = "BO_COMB_LUBRIFIC_PRODUTO")
    private String boCombLubrificProduto;

    @NomeColuna(nomeColuna = "BO_COMISSAO_PRODUTO")
    private String boComissaoProduto;

    @NomeColuna(nomeColuna = "BO_RED1_PRODUTO")
    private String boRed1Produto;

    @NomeColuna(nomeColuna = "BO_RED2_PRODUTO")
    private String boRed2Produto;

    @NomeColuna(nomeColuna = "BO_SUBSTTRIB_PRODUTO")
    private String boSubstTrib;

    @NomeColuna(nomeColuna = "BO_UTILIZA_PAUTA_SUBST_TRIB")
    private String boUtilizaPautaSubstTrib;

    @NomeColuna(nomeColuna = "CLASFISCALID")
    private int clasFiscalId;

    @NomeColuna(nomeColuna = "COD_PRODEMPRESA_PRODUTO")
    private String codProdEmpresaProduto;

    @NomeColuna(nomeColuna = "DS_PRODUTO")
    private String dsProduto;

    /**
     * A boxed Double, unlike the int fields, so an unset stock value stays null instead of 0.0;
     * unboxing it into a double while null throws NullPointerException, as with every Double field
     * in this class.
     */
    @NomeColuna(nomeColuna = "ESTOQUE")
    private Double estoque;

    @NomeColuna(nomeColuna = "ESTOQUE_COMERCIO")
    private Double estoqueComercio;

    @NomeColuna(nomeColuna = "MARCAID")
    private int marcaId;

    @NomeColuna(nomeColuna = "NOME_PRODUTO")
    private String nomeProduto;

    @NomeColuna(nomeColuna = "PRODUTOID")
    private int produtoId;

    @NomeColuna(nomeColuna = "QT_MULTIPLO_PRODUTO_QTDCOMPRA")
    private Double qtMultiploProdutoQtdCompra;

    /**
     * Has no column annotation, so nothing in this class ties it to a column; it starts at 0 until
     * setQtdeProdutoPedido is called.
     */
    private int qtdeProdutoPedido;

    @NomeColuna(nomeColuna = "REFERENCIA_PRODUTO")
    private String referenciaProduto;

    @NomeColuna(nomeColuna = "REFERENCIA_TECNICA_PRODUTO")
    private String referenciaTecnicaProduto;

    @NomeColuna(nomeColuna = "SITUACAOTRIBUTARIAID")
    private String situacaoTributariaId;

    @NomeColuna(nomeColuna = "SUBGRUPOPRODUTOID")
    private int subGrupoProdutoId;

    @NomeColuna(nomeColuna = "TIPO_CSOSN")
    private String tipoCsosn;

    @NomeColuna(nomeColuna = "TIPOPRODUTOID")
    private int tipoProdutoId;

    @NomeColuna(nomeColuna = "TP_PRODUTO")
    private String tpProduto;

    @NomeColuna(nomeColuna = "UNIDADECOMPRA")
    private String unidadeCompra;

    @NomeColuna(nomeColuna = "UNIDADEVENDA")
    private String unidadeVenda;

    @NomeColuna(nomeColuna = "VL_PRECOVENDA_PRODUTO")
    private Double vlPrecoVendaProduto;

    //Nao usa notacao

    private SituacaoTributaria situacaoTributaria = new SituacaoTributaria();
    /**
     * Like situacaoTributaria just above, this object and the next one start as fresh empty
     * instances, so their getters return non-null until a setter is given null. Their contents are
     * separate from situacaoTributariaId, clasFiscalId and marcaId: setting an id neither loads
     * nor changes the matching object.
     */
    private ClasFiscal clasFiscal = new ClasFiscal();
    private ClasFiscalIpi clasFiscalIpi = new ClasFiscalIpi();
    private Marca marca = new Marca();

    /**
     * Has no column annotation and starts as false; it changes only through setSelecionado or the
     * name constructor.
     */
    private boolean selecionado;

    /**
     * Leaves nomeProduto null, so a name must be set before this product is compared or sorted.
     */
    public Produto() {

    }

    /**
     * Sets selecionado to false explicitly, the same value a boolean field already starts with.
     */
    public Produto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
        this.selecionado = false;
    }

    public String getReferenciaTecnicaProduto() {
        return referenciaTecnicaProduto;
    }

    public void setReferenciaTecnicaProduto(String referenciaTecnicaProduto) {
        this.referenciaTecnicaProduto = referenciaTecnicaProduto;
    }

    /**
     * Compares by nomeProduto with String.compareTo, which works on UTF-16 code units and is
     * case-sensitive: "Zeta" sorts before "alpha" because 'Z' is 90 and 'a' is 97. A null name on
     * either side throws NullPointerException. Two products with equal names compare as 0 even if
     * their produtoId values differ.
     */
    @Override
    public int compareTo(Produto produto) {
        return nomeProduto.compareTo(produto.nomeProduto);
    }

    /**
     * Returns a new anonymous Comparator on each call with exactly the ordering of compareTo, for
     * places that need a Comparator object, as in Collections.sort(list,
     * Produto.comparatorProduto()). It reads nomeProduto directly, so the same null rule applies.
     */
    public static Comparator<Produto> comparatorProduto() {
        return new Comparator<Produto>() {
            @Override
            public int compare(Produto lhs, Produto rhs) {
                return lhs.nomeProduto.compareTo(rhs.nomeProduto);
            }
        };
    }

    public String getDsProduto() {
        return dsProduto;
    }

    public void setDsProduto(String dsProduto) {
        this.dsProduto = dsProduto;
    }

    public int getMarcaId() {
        return marcaId;
    }

    public void setMarcaId(int marcaId) {
        this.marcaId = marcaId;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public int getProdutoId() {
        return produtoId;
    }

    public void setProdutoId(int produtoId) {
        this.produtoId = produtoId;
    }

    public String getReferenciaProduto() {
        return referenciaProduto;
    }

    public void setReferenciaProduto(String referenciaProduto) {
        this.referenciaProduto = referenciaProduto;
    }

    public int getSubGrupoProdutoId() {
        return subGrupoProdutoId;
    }

    public void setSubGrupoProdutoId(int subGrupoProdutoId) {
        this.subGrupoProdutoId = subGrupoProdutoId;
    }

    public int getTipoProdutoId() {
        return tipoProdutoId;
    }

    public void setTipoProdutoId(int tipoProdutoId) {
        this.tipoProdutoId = tipoProdutoId;
    }

    public String getUnidadeCompra() {
        return unidadeCompra;
    }

    public void setUnidadeCompra(String unidadeCompra) {
        this.unidadeCompra = unidadeCompra;
    }

    public String getUnidadeVenda() {
        return unidadeVenda;
    }

    public void setUnidadeVenda(String unidadeVenda) {
        this.unidadeVenda = unidadeVenda;
    }

    /**
     * May return null when no price was set, because the field is a boxed Double, so arithmetic on
     * the result must handle null first.
     */
    public Double getVlPrecoVendaProduto() {
        return vlPrecoVendaProduto;
    }

    public void setVlPrecoVendaProduto(Double vlPrecoVendaProduto) {
        this.vlPrecoVendaProduto = vlPrecoVendaProduto;
    }

    public boolean isSelecionado() {
        return selecionado;
    }

    public void setSelecionado(boolean selecionado) {
        this.selecionado = selecionado;
    }

    public int getQtdeProdutoPedido() {
        return qtdeProdutoPedido;
    }

    public void setQtdeProdutoPedido(int qtdeProdutoPedido) {
        this.qtdeProdutoPedido = qtdeProdutoPedido;
    }

    public Double getEstoque() {
        return estoque;
    }

    public void setEstoque(Double estoque) {
        this.estoque = estoque;
    }

    public String getBoComissaoProduto() {
        return boComissaoProduto;
    }

    public void setBoComissaoProduto(String boComissaoProduto) {
        this.boComissaoProduto = boComissaoProduto;
    }

    /**
     * Boxed like the other Double fields, so null here means no value was set, which is distinct
     * from 0.0.
     */
    public Double getQtMultiploProdutoQtdCompra() {
        return qtMultiploProdutoQtdCompra;
    }

    public void setQtMultiploProdutoQtdCompra(Double qtMultiploProdutoQtdCompra) {
        this.qtMultiploProdutoQtdCompra = qtMultiploProdutoQtdCompra;
    }

    public String getCodProdEmpresaProduto() {
        return codProdEmpresaProduto;
    }

    public void setCodProdEmpresaProduto(String codProdEmpresaProduto) {
        this.codProdEmpresaProduto = codProdEmpresaProduto;
    }

    /**
     * Held as a String, matching the String id in SituacaoTributaria, while the other ids in this
     * class are ints.
     */
    public String getSituacaoTributariaId() {
        return situacaoTributariaId;
    }

    public void setSituacaoTributariaId(String situacaoTributariaId) {
        this.situacaoTributariaId = situacaoTributariaId;
    }

    public int getClasFiscalId() {
        return clasFiscalId;
    }

    public void setClasFiscalId(int clasFiscalId) {
        this.clasFiscalId = clasFiscalId;
    }

    public String getBoSubstTrib() {
        return boSubstTrib;
    }

    public void setBoSubstTrib(String boSubstTrib) {
        this.boSubstTrib = boSubstTrib;
    }

    public String getTpProduto() {
        return tpProduto;
    }

    public void setTpProduto(String tpProduto) {
        this.tpProduto = tpProduto;
    }

    /**
     * Returns the nested object, which is not derived from situacaoTributariaId, so the two can
     * disagree if only one of them is set.
     */
    public SituacaoTributaria getSituacaoTributaria() {
        return situacaoTributaria;
    }

    /**
     * Accepts null, after which getSituacaoTributaria returns null instead of the empty instance
     * created with the product.
     */
    public void setSituacaoTributaria(SituacaoTributaria situacaoTributaria) {
        this.situacaoTributaria = situacaoTributaria;
    }

    public ClasFiscal getClasFiscal() {
        return clasFiscal;
    }

    public void setClasFiscal(ClasFiscal clasFiscal) {
        this.clasFiscal = clasFiscal;
    }

    public String getTipoCsosn() {
        return tipoCsosn;
    }

    public void setTipoCsosn(String tipoCsosn) {
        this.tipoCsosn = tipoCsosn;
    }

    public String getBoRed1Produto() {
        return boRed1Produto;
    }

    public void setBoRed1Produto(String boRed1Produto) {
        this.boRed1Produto = boRed1Produto;
    }

    public String getBoRed2Produto() {
        return boRed2Produto;
    }

    public void setBoRed2Produto(String boRed2Produto) {
        this.boRed2Produto = boRed2Produto;
    }

    public Double getEstoqueComercio() {
        return estoqueComercio;
    }

    public void setEstoqueComercio(Double estoqueComercio) {
        this.estoqueComercio = estoqueComercio;
    }

    /**
     * Independent of marcaId, like the other nested objects, so keeping the object and the id
     * consistent is up to the caller.
     */
    public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

    public String getBoUtilizaPautaSubstTrib() {
        return boUtilizaPautaSubstTrib;
    }

    public void setBoUtilizaPautaSubstTrib(String boUtilizaPautaSubstTrib) {
        this.boUtilizaPautaSubstTrib = boUtilizaPautaSubstTrib;
    }

    public String getBoCombLubrificProduto() {
        return boCombLubrificProduto;
    }

    public void setBoCombLubrificProduto(String boCombLubrificProduto) {
        this.boCombLubrificProduto = boCombLubrificProduto;
    }

    public ClasFiscalIpi getClasFiscalIpi() {
        return clasFiscalIpi;
    }

    public void setClasFiscalIpi(ClasFiscalIpi clasFiscalIpi) {
        this.clasFiscalIpi = clasFiscalIpi;
    }
}
