/*
 * Keeps sales orders in the local SQLite table PEDIDOVENDA and moves them between the device, a
 * web service and a printer. inserePedidoVendaNovo creates a row with the digitação location and
 * time, updatePedidoVendaAlterado rewrites the editable columns, and getPedidoVenda rebuilds a
 * full order with its items and pre-cadastro for editing or printing. enviaPedidoVenda first
 * stamps the send location, then posts one order per request and, on a positive numeric reply,
 * stores that id in PEDIDOVENDAID_SEVEN with the sent flag set. The discount and total helpers
 * work either on the order passed in or on the static PedidoActivity.pedidoVenda, and many methods
 * read session state from App and Login, so those must be set before calling. insereDados pulls
 * the user's orders from the server, and the print methods either build fixed-width text or
 * download images for BTPrintService.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.printer.BTPrintService;
import br.com.norbedor.printer.ModeloImpressaoEnum;
import br.com.norbedor.printer.PrintableActivity;

import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.FoneCadCftvCliente;
import entidades.ParamVendas;
import entidades.PedidoVenda;
import entidades.PedidoVendaItem;
import entidades.PedidoVendaPreCadastroCliente;
import entidades.Vendedor;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.AccLog;
import util.ControladorDados;
import util.DataHora;
import util.GPSUtil;
import util.StringUtil;

/**
 * Most work is done by static methods. An instance is needed only for the IControladorInsereDados
 * sync contract and for the non-static discount helpers calculaDescontosDoPedido,
 * aplicarDescontoNosProdutos and getValorTotalDosProdutos. Many methods take their context from
 * the process-wide fields App.usuario, App.vendedor, App.paramVendas, App.parametro, Login.filial,
 * Login.empresa and PedidoActivity.pedidoVenda instead of from parameters, so results depend on
 * which session and which open order those fields hold at call time.
 */
public class ControladorPedidoVenda implements IControladorInsereDados {

    /**
     * The simple class name serves as the AccLog tag in imprimirDanfe and imprimirBoletos, so
     * errors from both print paths are logged under one tag.
     */
    private static final String TAG = ControladorPedidoVenda.class.getSimpleName();

    /**
     * Marks one order as sent and stores the id the web service returned for it, in a single
     * UPDATE. enviaPedidoVenda must set that id on the entity before calling, because the
     * statement reads it from the entity. The db argument is replaced by the shared helper's
     * writable database, so the handle the caller passes is not used. SQL failures are only
     * printed, and the caller cannot tell whether the row actually changed.
     */
    private static void alteraStatusEnviadoPedidoVenda(SQLiteDatabase db, Context context, PedidoVenda pedidoVenda) {

        // Both ids are ints concatenated into the statement, so no quoting is involved. A
        // pedidoVendaId that matches no row makes the UPDATE change nothing without raising an
        // error, so the order would simply stay unsent locally.
        String sql = "UPDATE PEDIDOVENDA" +
                " SET BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM', " +
                "     PEDIDOVENDAID_SEVEN = " + pedidoVenda.getPedidoVendaIdSeven() +
                " WHERE PEDIDOVENDAID = " + pedidoVenda.getPedidoVendaId();

        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            db.execSQL(sql);

        } catch (SQLiteException erro) {
            erro.printStackTrace();
        } catch (SQLException erro) {
            erro.printStackTrace();
        }

    }

    /**
     * Writes the send coordinates and timestamp onto the order row. enviaPedidoVenda calls it
     * before reading the row, so these values travel with the order in the same request.
     */
    private static void insereDadosDoLocalDoEnvioDoPedido(SQLiteDatabase db, Context context, int pedidoVendaId) {

        Double latitudeEnvio;
        Double longitudeEnvio;

        // Both a missing last known location and any exception from GPSUtil fall back to 0.0 for
        // latitude and longitude. A row holding zero for both envio coordinates is therefore what
        // remains when no fix was available at send time. getLastKnownLocation is asked again for
        // each coordinate instead of being kept in a local variable.
        try {
            GPSUtil gps = new GPSUtil(context);

            if (gps.getLastKnownLocation() != null) {
                latitudeEnvio = (gps.getLastKnownLocation().getLatitude());
                longitudeEnvio = gps.getLastKnownLocation().getLongitude();
            } else {
                latitudeEnvio = 0.0;
                longitudeEnvio = 0.0;
            }
        } catch (Exception ex) {
            Log.i("ERRO NO GPS", "ERRO NO GPS");
            latitudeEnvio = 0.0;
            longitudeEnvio = 0.0;
        }

        // The Double values are appended through Double.toString, so a latitude of -23.5 becomes
        // the SQL literal -23.5 and the fallback becomes 0.0. The timestamp uses the same
        // dd/MM/yyyy HH:mm:ss pattern as DATA_HORA_DIGITACAO in inserePedidoVendaNovo, so both
        // columns hold text in one shared format.
        String sql = "UPDATE PEDIDOVENDA" +
                " SET " +
                " LATITUDE_ENVIO = " + latitudeEnvio + ", " +
                " LONGITUDE_ENVIO = " + longitudeEnvio + ", " +
                " DATA_HORA_ENVIO = '" + DataHora.formataDataToString(new Date(), "dd/MM/yyyy HH:mm:ss") + "' " +
                " WHERE PEDIDOVENDAID = " + pedidoVendaId;

        // A failure here is only printed. enviaPedidoVenda still goes on to read and send the
        // order, carrying whatever envio values the row held before this attempt.
        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            db.execSQL(sql);

        } catch (SQLiteException erro) {
            erro.printStackTrace();
        } catch (SQLException erro) {
            erro.printStackTrace();
        }
    }

    //envia os pedidos de venda ao web service
    public static Boolean enviaPedidoVenda(Context context, int pedidoVendaId) throws FalhaNaConexaoException, EnderecoInvalidoException {
        // Sends one order, found by its local PEDIDOVENDAID, and returns true only after the
        // service answers with a positive numeric id. It returns false when the reply is zero,
        // negative or not a number, and also on SQLite errors while reading. Other exceptions
        // raised by the web-service call are not caught here and reach the caller. In every path
        // the cursor is closed by the finally block. Because the returned id is stored together
        // with the sent flag, a later send of the same order is routed by whether it has service
        // items.
        SQLiteDatabase db;
        Boolean retorno;
        String retornoWS;
        ArrayList<PedidoVenda> listaPedidoVenda;
        Cursor cPedVenda = null;
        PedidoVenda pedidoVenda;
        String sql;

        // Only PEDIDOVENDA columns are read, so the server receives ids for client, price table,
        // payment and so on, not their names. The WHERE matches a single local id, and the loop
        // below runs once per matching row.
        sql = "SELECT PEDIDOVENDA.PEDIDOVENDAID, "
                + " PEDIDOVENDA.VENDEDORID, "
                + " PEDIDOVENDA.PEDIDOVENDAID_SEVEN, "
                + " PEDIDOVENDA.FORMAPAGTOID, "
                + " PEDIDOVENDA.VL_TOTALPROD_PEDIDOVENDA, "
                + " PEDIDOVENDA.DT_PEDIDOVENDA, "
                + " PEDIDOVENDA.FORMACOBRANCAID, "
                + " PEDIDOVENDA.CADCFTVID, "
                + " PEDIDOVENDA.TABELAPRECOID, "
                + " PEDIDOVENDA.OBS_PED1_PEDIDOVENDA, "
                + " PEDIDOVENDA.OBS_PED2_PEDIDOVENDA, "
                + " PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC1_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC2_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC3_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC4_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC5_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC6_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESCONTOPROD_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_DESCONTOPROD_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC_TOTAL_PROD, "
                + " PEDIDOVENDA.PC_DESC_EXTRA_PEDIDOVENDA, "
                + " PEDIDOVENDA.PC_DESC_COMISSAO, "
                + " PEDIDOVENDA.VL_BASECOM_PEDIDOVENDA, "
                + " PEDIDOVENDA.FILIALID,"
                + " PEDIDOVENDA.EMPRESAID, "
                + " PEDIDOVENDA.LATITUDE_DIGITACAO, "
                + " PEDIDOVENDA.LONGITUDE_DIGITACAO, "
                + " PEDIDOVENDA.DATA_HORA_DIGITACAO, "
                + " PEDIDOVENDA.LATITUDE_ENVIO, "
                + " PEDIDOVENDA.LONGITUDE_ENVIO, "
                + " PEDIDOVENDA.DATA_HORA_ENVIO, "
                + " PEDIDOVENDA.TIPOPEDIDOID, "
                + " PEDIDOVENDA.VL_TOTAL_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_IPI_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_BASEIPI_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_BASESUBST_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_ICMSSUBST_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_DESCSUFRAMA_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_BASEICMS_PEDIDOVENDA, "
                + " PEDIDOVENDA.VL_ICMS_PEDIDOVENDA, "
                + " PEDIDOVENDA.NOME_ASSINATURA, "
                + " PEDIDOVENDA.USUARIOID "
                + " FROM PEDIDOVENDA"
                + " WHERE PEDIDOVENDA.PEDIDOVENDAID =" + pedidoVendaId;
        try {
            listaPedidoVenda = new ArrayList<>();
            db = DBHelper.getInstacia(context).getWritableDatabase();

            // This runs before the SELECT so that the row read next already holds LATITUDE_ENVIO,
            // LONGITUDE_ENVIO and DATA_HORA_ENVIO for this attempt. If the two steps were swapped,
            // the request would carry the previous attempt's values, or empty ones on a first
            // send.
            insereDadosDoLocalDoEnvioDoPedido(db, context, pedidoVendaId);

            cPedVenda = db.rawQuery(sql, null);
            while (cPedVenda.moveToNext()) {
                pedidoVenda = new PedidoVenda();
                pedidoVenda.setPedidoVendaId(cPedVenda.getInt(cPedVenda.getColumnIndex("PEDIDOVENDAID")));
                // Only the id of each related entity is filled here (vendor, payment form,
                // collection form, client, price table, branch, company, order type). The related
                // objects are assumed to exist already inside a new PedidoVenda, since their
                // setters are called directly.
                pedidoVenda.getVendedor().setVendedorId(cPedVenda.getInt(cPedVenda.getColumnIndex("VENDEDORID")));

                pedidoVenda.getFormaPagto().setFormaPagtoId(cPedVenda.getInt(cPedVenda.getColumnIndex("FORMAPAGTOID")));

                pedidoVenda.setVlTotalProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_TOTALPROD_PEDIDOVENDA")));

                pedidoVenda.setDtPedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("DT_PEDIDOVENDA")));

                pedidoVenda.getFormaCobranca().setFormaCobrancaId(cPedVenda.getInt(cPedVenda.getColumnIndex("FORMACOBRANCAID")));

                pedidoVenda.getCadCftvCliente().setCadCftvId(cPedVenda.getInt(cPedVenda.getColumnIndex("CADCFTVID")));

                pedidoVenda.getTabelaPreco().setTabelaPrecoId(cPedVenda.getInt(cPedVenda.getColumnIndex("TABELAPRECOID")));

                pedidoVenda.setObsPed1PedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("OBS_PED1_PEDIDOVENDA")));

                pedidoVenda.setObsPed2PedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("OBS_PED2_PEDIDOVENDA")));

                pedidoVenda.setPcDesc1PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC1_PEDIDOVENDA")));

                pedidoVenda.setPcDesc2PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC2_PEDIDOVENDA")));

                pedidoVenda.setPcDesc3PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC3_PEDIDOVENDA")));

                pedidoVenda.setPcDesc4PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC4_PEDIDOVENDA")));

                pedidoVenda.setPcDesc5PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC5_PEDIDOVENDA")));

                pedidoVenda.setPcDesc6PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC6_PEDIDOVENDA")));

                pedidoVenda.setPcDescontoProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESCONTOPROD_PEDIDOVENDA")));

                pedidoVenda.setVlDescontoProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_DESCONTOPROD_PEDIDOVENDA")));

                pedidoVenda.setPcDescTotalProd(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_TOTAL_PROD")));

                pedidoVenda.setPcDescExtraPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_EXTRA_PEDIDOVENDA")));

                pedidoVenda.setPcDescComissao(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_COMISSAO")));

                pedidoVenda.setVlBaseComPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASECOM_PEDIDOVENDA")));

                pedidoVenda.getFilial().setFilialId(cPedVenda.getInt(cPedVenda.getColumnIndex("FILIALID")));

                pedidoVenda.getEmpresa().setEmpresaId(cPedVenda.getInt(cPedVenda.getColumnIndex("EMPRESAID")));

                // Items are loaded by ControladorPedidoVendaItem using the local id. Right after
                // this, the OBS_PED2_PEDIDOVENDA value read a few lines above is overwritten with
                // whatever geraPreCadastroComoObservacao2DoPedido builds for this order. The text
                // sent as observation 2 therefore comes from the pre-cadastro data, not from the
                // stored column.
                pedidoVenda.setPedidoVendaItems(ControladorPedidoVendaItem.getListaPedidoVendaItemDoPedido(context, pedidoVenda.getPedidoVendaId()));

                // faz o setters do pre cadastro do cliente
                pedidoVenda.setObsPed2PedidoVenda(ControladorPedidoVendaPreCadastroCliente.geraPreCadastroComoObservacao2DoPedido(context, pedidoVenda.getPedidoVendaId()));

                //latitude e longitude de origem e destino
                pedidoVenda.setLatitudeDigitacao(cPedVenda.getDouble(cPedVenda.getColumnIndex("LATITUDE_DIGITACAO")));
                pedidoVenda.setLongitudeDigitacao(cPedVenda.getDouble(cPedVenda.getColumnIndex("LONGITUDE_DIGITACAO")));
                pedidoVenda.setDataHoraDigitacao(cPedVenda.getString(cPedVenda.getColumnIndex("DATA_HORA_DIGITACAO")));
                // The envio columns read here are the ones just written by
                // insereDadosDoLocalDoEnvioDoPedido at the start of the method. This only holds as
                // long as that call stays ahead of the SELECT.
                pedidoVenda.setLatitudeEnvio(cPedVenda.getDouble(cPedVenda.getColumnIndex("LATITUDE_ENVIO")));
                pedidoVenda.setLongitudeEnvio(cPedVenda.getDouble(cPedVenda.getColumnIndex("LONGITUDE_ENVIO")));
                pedidoVenda.setDataHoraEnvio(cPedVenda.getString(cPedVenda.getColumnIndex("DATA_HORA_ENVIO")));

                //setando novos campos
                pedidoVenda.getTipoPedido().setTipoPedidoId(cPedVenda.getInt(cPedVenda.getColumnIndex("TIPOPEDIDOID")));
                pedidoVenda.setVlTotalPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_TOTAL_PEDIDOVENDA")));
                pedidoVenda.setVlIpiPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_IPI_PEDIDOVENDA")));
                pedidoVenda.setVlBaseIpiPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASEIPI_PEDIDOVENDA")));
                pedidoVenda.setVlBaseSubstPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASESUBST_PEDIDOVENDA")));
                pedidoVenda.setVlIcmsSubstPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_ICMSSUBST_PEDIDOVENDA")));
                pedidoVenda.setVlDescsuframaPedidovenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_DESCSUFRAMA_PEDIDOVENDA")));
                pedidoVenda.setVlIcmsPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_ICMS_PEDIDOVENDA")));
                pedidoVenda.setVlBaseIcmsPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASEICMS_PEDIDOVENDA")));
                pedidoVenda.setUsuarioId(cPedVenda.getInt(cPedVenda.getColumnIndex("USUARIOID")));
                pedidoVenda.setNomeAssinatura(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_ASSINATURA")));

                // obtem o id do pedido de acordo com o Seven
                pedidoVenda.setPedidoVendaIdSeven(cPedVenda.getInt(cPedVenda.getColumnIndex("PEDIDOVENDAID_SEVEN")));

                // verifica se possui o id e busca os dados de OS (se existem)
                if (pedidoVenda.getPedidoVendaIdSeven() != 0) {
                    // seta os dados de OS
                    pedidoVenda.setPedidoVendaItemsServ(ControladorPedidoVendaItemServ.getPedidoVendaItemServPedido(context, pedidoVenda.getPedidoVendaIdSeven())
                    );

                    // captura a imagem da asinatura
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    // Only orders that already have a PEDIDOVENDAID_SEVEN reach this block, that
                    // is, orders that an earlier reply or the sync in insereDados gave an id.
                    // Service items are loaded by that id, not by the local one. The signature
                    // image is looked up as <PEDIDOVENDAID_SEVEN>.jpg under
                    // SevenMobile/Assinaturas on external storage. BitmapFactory.decodeFile
                    // returns null when the file is absent or unreadable, and then no signature
                    // bytes are attached.
                    Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Assinaturas/" + pedidoVenda.getPedidoVendaIdSeven() + ".jpg");

                    // converte para bytes e seta na entidade
                    if (bm != null) {
                        // The decoded bitmap is re-encoded as JPEG at quality 100, so the entity
                        // carries JPEG bytes whatever the file held. The whole image is kept in
                        // memory twice, as a bitmap and as a byte array, while this runs.
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
                        pedidoVenda.setBytesAssinatura(
                                output.toByteArray()
                        );
                    }

                }

                // The list holds just this order when the request is made, because the order is
                // removed again right after the call. Each HTTP request therefore carries exactly
                // one order. An order with at least one service item goes to updateOs with
                // App.usuario's id in the path, and every other order goes to inserePedidoVenda.
                // The USUARIOID read from the row travels inside the entity and is not the one
                // used in that path.
                listaPedidoVenda.add(pedidoVenda);

                // verifica se o pedido de venda possui uma OS, caso sim, atualiza.
                if (pedidoVenda.getPedidoVendaItemsServ() != null && !pedidoVenda.getPedidoVendaItemsServ().isEmpty()) {
                    // envia para a atualização, pois é uma OS
                    retornoWS = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/pedidovenda/updateOs/" + App.usuario.getUsuarioId(), listaPedidoVenda, false);
                    // limpa a lista
                    listaPedidoVenda.remove(pedidoVenda);
                } else {
                    // envia para a inserção de pedidos
                    retornoWS = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/pedidovenda/inserePedidoVenda", listaPedidoVenda, false);
                    // limpa a lista
                    listaPedidoVenda.remove(pedidoVenda);
                }
                // The reply body is expected to be the order id as text. For example, "1234"
                // stores 1234 and flips the sent flag. "0" or "-1" returns false and leaves the
                // row unsent. Any non-numeric reply throws NumberFormatException, which is caught
                // below and also returns false. A return inside the loop ends the method, so no
                // later rows would be processed.
                try {
                    int idPedidoGerado = Integer.parseInt(retornoWS);
                    if (idPedidoGerado > 0) {
                        // seta o id do Seven
                        pedidoVenda.setPedidoVendaIdSeven(Integer.parseInt(retornoWS));

                        // The entity now holds the id just parsed, so this single UPDATE writes
                        // both the server's id and the sent flag. The result of this update is not
                        // checked before the method reports success.
                        alteraStatusEnviadoPedidoVenda(db, context, pedidoVenda);
                    } else {
                        retorno = false;
                        return retorno;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    retorno = false;
                    return retorno;
                }
            }
            retorno = true;
            return retorno;
        } catch (SQLiteException erro) {
            erro.printStackTrace();
            retorno = false;
            return retorno;
        } catch (SQLException erro) {
            erro.printStackTrace();
            retorno = false;
            return retorno;
        } finally {
            if (cPedVenda != null) {
                cPedVenda.close();
            }
        }
    }

    /**
     * Returns the highest PEDIDOVENDAID currently stored; it does not reserve an id. The db
     * argument is replaced by the helper's database. An exception leaves id at its initial 0, so a
     * result of 0 can mean a failed read as well as no usable maximum.
     */
    public static int getPedidoVendaIdAtual(SQLiteDatabase db, Context context) {
        int id = 0;
        String sql = "SELECT MAX(PEDIDOVENDA.PEDIDOVENDAID) AS PEDIDOVENDAID FROM PEDIDOVENDA";

        Cursor cursor = null;

        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            // An aggregate query without GROUP BY yields a single row, so this loop reads at most
            // one value.
            while (cursor.moveToNext()) {
                id = cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAID"));
            }
        } catch (SQLiteException erro) {
            erro.printStackTrace();
        } catch (Exception erro) {
            erro.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }

    /**
     * Inserts a new order row from the entity. It adds the digitação coordinates and time captured
     * now, plus the branch and company of the current login. The result reports only whether
     * SQLite accepted the row.
     */
    public static Boolean inserePedidoVendaNovo(PedidoVenda pedidoVenda, Context context) {

        // The database is opened outside any try, so a failure here propagates to the caller. The
        // insert further down uses db.insert, which reports errors by returning -1 instead of
        // throwing.
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

        Double latitudeDigitacao;
        Double longitudeDigitacao;

        // Same fallback as on the send path. When there is no last known location or GPSUtil
        // throws, both digitação coordinates are stored as 0.0, and the stack trace is printed as
        // well.
        try {
            GPSUtil gps = new GPSUtil(context);

            if (gps.getLastKnownLocation() != null) {
                latitudeDigitacao = gps.getLastKnownLocation().getLatitude();
                longitudeDigitacao = gps.getLastKnownLocation().getLongitude();
            } else {
                latitudeDigitacao = 0.0;
                longitudeDigitacao = 0.0;
            }
        } catch (Exception ex) {
            Log.i("ERRO NO GPS", "ERRO NO GPS");
            latitudeDigitacao = 0.0;
            longitudeDigitacao = 0.0;
            ex.printStackTrace();
        }

        // PEDIDOVENDAID is not supplied, so the row gets whatever id the table generates.
        // BO_STATUS_ENVIADO_PEDIDOVENDA, PEDIDOVENDAID_SEVEN, NOME_ASSINATURA and the envio
        // columns are not written either, so they take the table's defaults until later steps fill
        // them.
        ContentValues values = new ContentValues();

        values.put("VENDEDORID", pedidoVenda.getVendedor().getVendedorId());
        values.put("FORMAPAGTOID", pedidoVenda.getFormaPagto().getFormaPagtoId());
        values.put("VL_TOTALPROD_PEDIDOVENDA", pedidoVenda.getVlTotalProdPedidoVenda());
        values.put("DT_PEDIDOVENDA", pedidoVenda.getDtPedidoVenda());
        values.put("FORMACOBRANCAID", pedidoVenda.getFormaCobranca().getFormaCobrancaId());
        values.put("CADCFTVID", pedidoVenda.getCadCftvCliente().getCadCftvId());
        values.put("TABELAPRECOID", pedidoVenda.getTabelaPreco().getTabelaPrecoId());
        values.put("OBS_PED1_PEDIDOVENDA", pedidoVenda.getObsPed1PedidoVenda());
        values.put("OBS_PED2_PEDIDOVENDA", pedidoVenda.getObsPed2PedidoVenda());
        values.put("PC_DESC1_PEDIDOVENDA", pedidoVenda.getPcDesc1PedidoVenda());
        values.put("PC_DESC2_PEDIDOVENDA", pedidoVenda.getPcDesc2PedidoVenda());
        values.put("PC_DESC3_PEDIDOVENDA", pedidoVenda.getPcDesc3PedidoVenda());
        values.put("PC_DESC4_PEDIDOVENDA", pedidoVenda.getPcDesc4PedidoVenda());
        values.put("PC_DESC5_PEDIDOVENDA", pedidoVenda.getPcDesc5PedidoVenda());
        values.put("PC_DESC6_PEDIDOVENDA", pedidoVenda.getPcDesc6PedidoVenda());
        values.put("PC_DESC_EXTRA_PEDIDOVENDA", pedidoVenda.getPcDescExtraPedidoVenda());
        values.put("PC_DESC_TOTAL_PROD", pedidoVenda.getPcDescTotalProd());
        values.put("PC_DESC_COMISSAO", pedidoVenda.getPcDescComissao());
        values.put("PC_DESCONTOPROD_PEDIDOVENDA", pedidoVenda.getPcDescontoProdPedidoVenda());
        values.put("VL_DESCONTOPROD_PEDIDOVENDA", pedidoVenda.getVlDescontoProdPedidoVenda());
        values.put("VL_BASECOM_PEDIDOVENDA", pedidoVenda.getVlBaseComPedidoVenda());
        values.put("PC_DESC_PADRAO", pedidoVenda.getPcDescPadrao());
        // Branch and company come from the logged-in session in Login, not from the entity.
        // Whatever getFilial() and getEmpresa() hold on the order is ignored here, so an order is
        // always stored under the current login's branch and company.
        values.put("FILIALID", Login.filial.getFilialId());
        values.put("EMPRESAID", Login.empresa.getEmpresaId());
        values.put("LATITUDE_DIGITACAO", latitudeDigitacao);
        values.put("LONGITUDE_DIGITACAO", longitudeDigitacao);
        // The capture time is the device clock at insert, written as text in dd/MM/yyyy HH:mm:ss.
        // It is the same format that insereDadosDoLocalDoEnvioDoPedido uses for the send time.
        values.put("DATA_HORA_DIGITACAO", DataHora.formataDataToString(new Date(), "dd/MM/yyyy HH:mm:ss"));
        values.put("TIPOPEDIDOID", pedidoVenda.getTipoPedido().getTipoPedidoId());
        values.put("VL_TOTAL_PEDIDOVENDA", pedidoVenda.getVlTotalPedidoVenda());
        values.put("VL_IPI_PEDIDOVENDA", pedidoVenda.getVlIpiPedidoVenda());
        values.put("VL_BASEIPI_PEDIDOVENDA", pedidoVenda.getVlBaseIpiPedidoVenda());
        values.put("VL_BASESUBST_PEDIDOVENDA", pedidoVenda.getVlBaseSubstPedidoVenda());
        values.put("VL_ICMSSUBST_PEDIDOVENDA", pedidoVenda.getVlIcmsSubstPedidoVenda());
        values.put("USUARIOID", pedidoVenda.getUsuarioId());
        values.put("VL_DESCSUFRAMA_PEDIDOVENDA", pedidoVenda.getVlDescsuframaPedidovenda());
        values.put("VL_BASEICMS_PEDIDOVENDA", pedidoVenda.getVlBaseIcmsPedidoVenda());
        values.put("VL_ICMS_PEDIDOVENDA", pedidoVenda.getVlIcmsPedidoVenda());

        // db.insert returns the new row id or -1. Only the comparison with -1 is kept, so the id
        // of the new order is not passed back to the caller.
        long retorno = db.insert("PEDIDOVENDA", null, values);

        if (retorno == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Rewrites the editable columns of an existing row, keyed by the entity's PEDIDOVENDAID.
     * Location and timestamp columns, FILIALID, EMPRESAID, USUARIOID, the sent flag and
     * PEDIDOVENDAID_SEVEN keep their stored values. Only SQLException is caught, so other runtime
     * errors from the getters, such as a null related object, reach the caller.
     */
    public static void updatePedidoVendaAlterado(Context context, PedidoVenda pedidoVenda) {

        ContentValues valores;
        SQLiteDatabase db;

        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();

            valores = new ContentValues();

            // The vendor is taken from App.vendedor, the current session, and not from the entity.
            // Saving an edit therefore assigns the order to whoever is logged in. getPedidoVenda
            // does not load VENDEDORID, so the entity would have no vendor id to offer anyway.
            valores.put("VENDEDORID", App.vendedor.getVendedorId());
            valores.put("FORMAPAGTOID", pedidoVenda.getFormaPagto().getFormaPagtoId());
            valores.put("VL_TOTALPROD_PEDIDOVENDA", pedidoVenda.getVlTotalProdPedidoVenda());
            valores.put("DT_PEDIDOVENDA", pedidoVenda.getDtPedidoVenda());
            valores.put("FORMACOBRANCAID", pedidoVenda.getFormaCobranca().getFormaCobrancaId());
            valores.put("CADCFTVID", pedidoVenda.getCadCftvCliente().getCadCftvId());
            valores.put("TABELAPRECOID", pedidoVenda.getTabelaPreco().getTabelaPrecoId());
            valores.put("PC_DESC_PADRAO", pedidoVenda.getPcDescPadrao());
            valores.put("OBS_PED1_PEDIDOVENDA", pedidoVenda.getObsPed1PedidoVenda());
            valores.put("OBS_PED2_PEDIDOVENDA", pedidoVenda.getObsPed2PedidoVenda());
            valores.put("PC_DESC1_PEDIDOVENDA", pedidoVenda.getPcDesc1PedidoVenda());
            valores.put("PC_DESC2_PEDIDOVENDA", pedidoVenda.getPcDesc2PedidoVenda());
            valores.put("PC_DESC3_PEDIDOVENDA", pedidoVenda.getPcDesc3PedidoVenda());
            valores.put("PC_DESC4_PEDIDOVENDA", pedidoVenda.getPcDesc4PedidoVenda());
            valores.put("PC_DESC5_PEDIDOVENDA", pedidoVenda.getPcDesc5PedidoVenda());
            valores.put("PC_DESC6_PEDIDOVENDA", pedidoVenda.getPcDesc6PedidoVenda());
            valores.put("PC_DESC_EXTRA_PEDIDOVENDA", pedidoVenda.getPcDescExtraPedidoVenda());
            valores.put("PC_DESC_TOTAL_PROD", pedidoVenda.getPcDescTotalProd());
            valores.put("PC_DESC_COMISSAO", pedidoVenda.getPcDescComissao());
            valores.put("PC_DESCONTOPROD_PEDIDOVENDA", pedidoVenda.getPcDescontoProdPedidoVenda());
            valores.put("VL_DESCONTOPROD_PEDIDOVENDA", pedidoVenda.getVlDescontoProdPedidoVenda());
            valores.put("VL_BASECOM_PEDIDOVENDA", pedidoVenda.getVlBaseComPedidoVenda());
            valores.put("PC_DESC_PADRAO", pedidoVenda.getPcDescPadrao());

            valores.put("TIPOPEDIDOID", pedidoVenda.getTipoPedido().getTipoPedidoId());
            valores.put("VL_TOTAL_PEDIDOVENDA", pedidoVenda.getVlTotalPedidoVenda());
            valores.put("VL_IPI_PEDIDOVENDA", pedidoVenda.getVlIpiPedidoVenda());
            valores.put("VL_BASEIPI_PEDIDOVENDA", pedidoVenda.getVlBaseIpiPedidoVenda());
            valores.put("VL_BASESUBST_PEDIDOVENDA", pedidoVenda.getVlBaseSubstPedidoVenda());
            valores.put("VL_ICMSSUBST_PEDIDOVENDA", pedidoVenda.getVlIcmsSubstPedidoVenda());
            valores.put("VL_DESCSUFRAMA_PEDIDOVENDA", pedidoVenda.getVlDescsuframaPedidovenda());
            valores.put("VL_BASEICMS_PEDIDOVENDA", pedidoVenda.getVlBaseIcmsPedidoVenda());
            valores.put("VL_ICMS_PEDIDOVENDA", pedidoVenda.getVlIcmsPedidoVenda());
            valores.put("NOME_ASSINATURA", pedidoVenda.getNomeAssinatura());

            // The number of rows returned by update is not checked, so an id that matches no row
            // is ignored silently. NOME_ASSINATURA is written here, unlike in
            // inserePedidoVendaNovo.
            db.update("PEDIDOVENDA", valores, "PEDIDOVENDAID = " + pedidoVenda.getPedidoVendaId(), null);

            // Service items are saved only when the list is non-null and non-empty. Otherwise any
            // stored service rows are left as they are; an empty list does not delete them.
            if (pedidoVenda.getPedidoVendaItemsServ() != null && !pedidoVenda.getPedidoVendaItemsServ().isEmpty()) {
                // salva os novos dados de OS
                ControladorPedidoVendaItemServ.updatePedidoVendaItemsServ(context, pedidoVenda.getPedidoVendaItemsServ());
            }
        } catch (SQLException erro) {
            erro.printStackTrace();
        }
    }

    /**
     * Rebuilds a full order from three queries run in this order: the header with joined client,
     * price table, payment, collection, order type, vendor and branch; then the items; then the
     * optional pre-cadastro row. The item query depends on the header because the stock source and
     * the item discount baseline come from header values. Any exception, including one caused by a
     * NULL from a missing joined row, is printed and makes the method return null.
     */
    public static PedidoVenda getPedidoVenda(Context context, int pedidoVendaId) {
        Cursor cPedVenda = null;
        Cursor cPedVendaItem = null;
        Cursor cPedPreCadastro = null;
        SQLiteDatabase db;
        String sqlPedidoVenda;
        String sqlPedidoVendaItem;
        String sqlPreCadastro;
        String buscaEstoque;
        PedidoVenda pedidoVenda = new PedidoVenda();
        PedidoVendaItem pedidoVendaItem = new PedidoVendaItem();
        ArrayList<FoneCadCftvCliente> listaFoneCadCftvCliente;
        FoneCadCftvCliente foneCadCftvCliente;
        Vendedor vendedor;
        PedidoVendaPreCadastroCliente preCadastro = new PedidoVendaPreCadastroCliente();


        // LEFT JOINs keep the order even when a related row is missing; the columns of that row
        // then come back NULL. The join on FONECADCFTV returns one row per client phone, which
        // matters for the loop below. The client's default ids are aliased CTABELAPRECOID,
        // CFORMACOBRANCAID and CFORMAPAGTOID so they do not clash with the order's own
        // TABELAPRECOID, FORMACOBRANCAID and FORMAPAGTOID.
        sqlPedidoVenda = "SELECT PEDIDOVENDA.PEDIDOVENDAID, PEDIDOVENDA.DT_PEDIDOVENDA " +
                ", PEDIDOVENDA.CADCFTVID, PEDIDOVENDA.FORMACOBRANCAID, PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA, PEDIDOVENDA.TABELAPRECOID, PEDIDOVENDA.FORMAPAGTOID" +
                ",  PEDIDOVENDA.VL_TOTALPROD_PEDIDOVENDA, PEDIDOVENDA.OBS_PED1_PEDIDOVENDA, PEDIDOVENDA.OBS_PED2_PEDIDOVENDA, PEDIDOVENDA.PC_DESC1_PEDIDOVENDA, PEDIDOVENDA.PC_DESC2_PEDIDOVENDA" +
                ", PEDIDOVENDA.PC_DESC3_PEDIDOVENDA, PEDIDOVENDA.PC_DESC4_PEDIDOVENDA, PEDIDOVENDA.PC_DESC5_PEDIDOVENDA" +
                ", PEDIDOVENDA.PC_DESC6_PEDIDOVENDA, PEDIDOVENDA.PC_DESCONTOPROD_PEDIDOVENDA, PEDIDOVENDA.VL_DESCONTOPROD_PEDIDOVENDA, PEDIDOVENDA.PC_DESC_TOTAL_PROD, PEDIDOVENDA.PC_DESC_EXTRA_PEDIDOVENDA" +
                ", PEDIDOVENDA.PC_DESC_COMISSAO, PEDIDOVENDA.VL_BASECOM_PEDIDOVENDA,PEDIDOVENDA.PC_DESC_PADRAO" +
                ", PEDIDOVENDA.LATITUDE_DIGITACAO, PEDIDOVENDA.LONGITUDE_DIGITACAO, PEDIDOVENDA.DATA_HORA_DIGITACAO" +
                ", PEDIDOVENDA.LATITUDE_ENVIO, PEDIDOVENDA.LONGITUDE_ENVIO, PEDIDOVENDA.DATA_HORA_ENVIO" +
                ", PEDIDOVENDA.TIPOPEDIDOID, PEDIDOVENDA.VL_TOTAL_PEDIDOVENDA, PEDIDOVENDA.VL_IPI_PEDIDOVENDA, PEDIDOVENDA.VL_BASEIPI_PEDIDOVENDA" +
                ", PEDIDOVENDA.VL_BASESUBST_PEDIDOVENDA, PEDIDOVENDA.VL_ICMSSUBST_PEDIDOVENDA, PEDIDOVENDA.VL_DESCSUFRAMA_PEDIDOVENDA, PEDIDOVENDA.VL_BASEICMS_PEDIDOVENDA" +
                ", PEDIDOVENDA.VL_ICMS_PEDIDOVENDA, PEDIDOVENDA.USUARIOID, PEDIDOVENDA.PEDIDOVENDAID_SEVEN, PEDIDOVENDA.NOME_ASSINATURA" +
                ", CADCFTV_CLIENTE.NOME_CADCFTV, CADCFTV_CLIENTE.APELIDO_CADCFTV, CADCFTV_CLIENTE.CONTATO_CADCFTV, CADCFTV_CLIENTE.CIDADEID_CADCFTV, CADCFTV_CLIENTE.CIDADE_CADCFTV, CADCFTV_CLIENTE.CNPJCPF_CADCFTV, CADCFTV_CLIENTE.UF_CADCFTV" +
                ", CADCFTV_CLIENTE.EMAIL_EMAILCADCFTV, CADCFTV_CLIENTE.ENDERECO_CADCFTV, CADCFTV_CLIENTE.EMAIL_NFECADCFTV, CADCFTV_CLIENTE.EMAIL_FINANCEIROCADCFTV" +
                ", CADCFTV_CLIENTE.VALOR_TOTAL_VENDIDO, CADCFTV_CLIENTE.DATA_ULTIMA_VENDA, CADCFTV_CLIENTE.VALOR_ULTIMA_VENDA, CADCFTV_CLIENTE.DATA_MAIOR_VENDA, CADCFTV_CLIENTE.VALOR_MAIOR_VENDA" +
                ", CADCFTV_CLIENTE.VL_LIMITECREDITO, CADCFTV_CLIENTE.TOTAL_PEDIDOS_ABERTO, CADCFTV_CLIENTE.QTDE_EM_ABERTO_CTAS, CADCFTV_CLIENTE.VALOR_EM_ABERTO_CTAS, CADCFTV_CLIENTE.QTDE_EM_ATRASO_CTAS, CADCFTV_CLIENTE.VALOR_EM_ATRASO_CTAS, CADCFTV_CLIENTE.CATEGORIA_CLIENTE" +
                ", CADCFTV_CLIENTE.LIMITE_DISPONIVEL, CADCFTV_CLIENTE.POTENCIAL_CLIENTE, CADCFTV_CLIENTE.DT_ULT_ATUALIZ_DADO_HIST, CADCFTV_CLIENTE.QTDE_DIAS_PERIODICIDADE, CADCFTV_CLIENTE.DESCRICAO_PERIODICIDADE" +
                ", CADCFTV_CLIENTE.PC_DESCTOTAL_CLIENTE, FONECADCFTV.FONE_FONECADCFTV, CADCFTV_CLIENTE.TP_TRIBUTACAO_CLIENTE, CADCFTV_CLIENTE.CADCFTVGRUPO, CADCFTV_CLIENTE.BO_ICM_SOBRE_IPI_VENDA_CLIENTE, CADCFTV_CLIENTE.REGIME_TRIBUTARIO_CADCFTV, CADCFTV_CLIENTE.TABELAPRECOID AS CTABELAPRECOID" +
                ", CADCFTV_CLIENTE.FORMACOBRANCAID AS CFORMACOBRANCAID, CADCFTV_CLIENTE.FORMAPAGTOID AS CFORMAPAGTOID, CADCFTV_CLIENTE.BO_CALC_DESC_SUFRAMA_CLIENTE, CADCFTV_CLIENTE.CEP_ENDCADCFTV" +
                ", TABELAPRECO.NOME_TABELAPRECO, TABELAPRECO.PC_DESC_MAX_ITEM_TABPRECO, TABELAPRECO.BO_ATRIBUI_DESC_PROD_COMISSAO, TABELAPRECO.BO_DES_REGRAS_DESC_PRECO_MULT," +
                "TABELAPRECO.BO_TEM_PRAZOPAGTO_VINCULADO" +
                ", FORMAPAGTO.NOME_FORMAPAGTO, FORMACOBRANCA.NOME_FORMACOBRANCA, FORMAPAGTO.PC_JUROSMES_FORMAPAGTO, FORMAPAGTO.PC_DESC_FORMAPAGTO" +
                ", TIPO_PEDIDO.DESC_TIPO_PEDIDO, TIPO_PEDIDO.BO_DESC_PERC_ICM, TIPO_PEDIDO.ALMOXARIFADO_MOBILE, VENDEDOR.NOME_VENDEDOR" +
                ", FILIAL.NOME_FILIAL,  FILIAL.CNPJ_FILIAL, FILIAL.FONE_FILIAL" +
                ", FILIAL.ENDERECO_FILIAL, FILIAL.NRO_ENDERECO_FILIAL, FILIAL.CIDADE_FILIAL, FILIAL.UF_FILIAL, FILIAL.CEP_FILIAL " +
                " FROM PEDIDOVENDA " +
                "LEFT JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = PEDIDOVENDA.CADCFTVID" +
                " LEFT JOIN TABELAPRECO ON TABELAPRECO.TABELAPRECOID = PEDIDOVENDA.TABELAPRECOID" +
                " LEFT JOIN FORMAPAGTO ON FORMAPAGTO.FORMAPAGTOID = PEDIDOVENDA.FORMAPAGTOID" +
                " LEFT JOIN FORMACOBRANCA ON FORMACOBRANCA.FORMACOBRANCAID = PEDIDOVENDA.FORMACOBRANCAID" +
                " LEFT JOIN TIPO_PEDIDO ON TIPO_PEDIDO.TIPOPEDIDOID = PEDIDOVENDA.TIPOPEDIDOID" +
                " LEFT JOIN FONECADCFTV ON CADCFTV_CLIENTE.CADCFTVID = FONECADCFTV.CADCFTVID" +
                " LEFT JOIN VENDEDOR ON PEDIDOVENDA.VENDEDORID = VENDEDOR.VENDEDORID" +
                " LEFT JOIN FILIAL ON PEDIDOVENDA.FILIALID = FILIAL.FILIALID" +
                " WHERE PEDIDOVENDA.PEDIDOVENDAID = " + pedidoVendaId;

        Log.i("PEDIDOVENDAID", pedidoVendaId + "");

        // The pre-cadastro query uses the same local order id. It is prepared here but runs only
        // after the items have been read.
        sqlPreCadastro = "SELECT PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAPRECADCLIENTEID, PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAID " +
                ", PEDIDOVENDA_PRE_CAD_CLIENTE.RAZAO_SOCIAL, PEDIDOVENDA_PRE_CAD_CLIENTE.NOME_FANTASIA" +
                ", PEDIDOVENDA_PRE_CAD_CLIENTE.CNPJ, PEDIDOVENDA_PRE_CAD_CLIENTE.INSCRICAO_ESTADUAL" +
                ", PEDIDOVENDA_PRE_CAD_CLIENTE.ENDERECO_COMPLETO, PEDIDOVENDA_PRE_CAD_CLIENTE.TELEFONES, PEDIDOVENDA_PRE_CAD_CLIENTE.EMAIL_PRINCIPAL" +
                ", PEDIDOVENDA_PRE_CAD_CLIENTE.EMAIL_NFE, PEDIDOVENDA_PRE_CAD_CLIENTE.DADOS_ADICIONAIS" +
                " FROM PEDIDOVENDA_PRE_CAD_CLIENTE" +
                " WHERE PEDIDOVENDA_PRE_CAD_CLIENTE.PEDIDOVENDAID = " + pedidoVendaId;

        try {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            cPedVenda = db.rawQuery(sqlPedidoVenda, null);

            Log.i("ABRIU", "CURSOR PEDIDO VENDA");

            // Each row builds a fresh PedidoVenda. When the phone join returns several rows, the
            // object built from the last row is the one kept, and its phone list holds only that
            // row's phone. With a single phone, or none, the loop runs once.
            while (cPedVenda.moveToNext()) {
                pedidoVenda = new PedidoVenda();
                pedidoVenda.setPedidoVendaId(cPedVenda.getInt(cPedVenda.getColumnIndex("PEDIDOVENDAID")));
                pedidoVenda.setBoStatusEviadoPedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("BO_STATUS_ENVIADO_PEDIDOVENDA")));
                pedidoVenda.setDtPedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("DT_PEDIDOVENDA")));
                pedidoVenda.setObsPed1PedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("OBS_PED1_PEDIDOVENDA")));
                pedidoVenda.setObsPed2PedidoVenda(cPedVenda.getString(cPedVenda.getColumnIndex("OBS_PED2_PEDIDOVENDA")));
                pedidoVenda.setVlTotalProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_TOTALPROD_PEDIDOVENDA")));
                pedidoVenda.setPcDesc1PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC1_PEDIDOVENDA")));
                pedidoVenda.setPcDesc2PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC2_PEDIDOVENDA")));
                pedidoVenda.setPcDesc3PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC3_PEDIDOVENDA")));
                pedidoVenda.setPcDesc4PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC4_PEDIDOVENDA")));
                pedidoVenda.setPcDesc5PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC5_PEDIDOVENDA")));
                pedidoVenda.setPcDesc6PedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC6_PEDIDOVENDA")));
                pedidoVenda.setPcDescontoProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESCONTOPROD_PEDIDOVENDA")));
                pedidoVenda.setVlDescontoProdPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_DESCONTOPROD_PEDIDOVENDA")));
                pedidoVenda.setPcDescTotalProd(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_TOTAL_PROD")));
                pedidoVenda.setPcDescExtraPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_EXTRA_PEDIDOVENDA")));
                pedidoVenda.setPcDescComissao(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_COMISSAO")));
                pedidoVenda.setVlBaseComPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASECOM_PEDIDOVENDA")));
                pedidoVenda.setPcDescPadrao(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_PADRAO")));
                pedidoVenda.setPedidoVendaIdSeven(cPedVenda.getInt(cPedVenda.getColumnIndex("PEDIDOVENDAID_SEVEN")));
                pedidoVenda.setNomeAssinatura(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_ASSINATURA")));

                //latitudes e longitudes
                pedidoVenda.setLatitudeDigitacao(cPedVenda.getDouble(cPedVenda.getColumnIndex("LATITUDE_DIGITACAO")));
                pedidoVenda.setLongitudeDigitacao(cPedVenda.getDouble(cPedVenda.getColumnIndex("LONGITUDE_DIGITACAO")));
                pedidoVenda.setLatitudeEnvio(cPedVenda.getDouble(cPedVenda.getColumnIndex("LATITUDE_ENVIO")));
                pedidoVenda.setLongitudeEnvio(cPedVenda.getDouble(cPedVenda.getColumnIndex("LONGITUDE_ENVIO")));

                //valores de impostos e função
                pedidoVenda.setVlTotalPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_TOTAL_PEDIDOVENDA")));
                pedidoVenda.setVlIpiPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_IPI_PEDIDOVENDA")));
                pedidoVenda.setVlBaseIpiPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASEIPI_PEDIDOVENDA")));
                pedidoVenda.setVlBaseSubstPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASESUBST_PEDIDOVENDA")));
                pedidoVenda.setVlIcmsSubstPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_ICMSSUBST_PEDIDOVENDA")));
                pedidoVenda.setVlDescsuframaPedidovenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_DESCSUFRAMA_PEDIDOVENDA")));
                pedidoVenda.setVlBaseIcmsPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_BASEICMS_PEDIDOVENDA")));
                pedidoVenda.setVlIcmsPedidoVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_ICMS_PEDIDOVENDA")));

                pedidoVenda.getCadCftvCliente().setCadCftvId(cPedVenda.getInt(cPedVenda.getColumnIndex("CADCFTVID")));
                pedidoVenda.getCadCftvCliente().setNomeCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setCidadeIdCadCftv(cPedVenda.getInt(cPedVenda.getColumnIndex("CIDADEID_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setCidadeCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("CIDADE_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setCnpjCpfCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("CNPJCPF_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setEnderecoCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("ENDERECO_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setEmailEmailCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("EMAIL_EMAILCADCFTV")));
                pedidoVenda.getCadCftvCliente().setEmailNfeCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("EMAIL_NFECADCFTV")));
                pedidoVenda.getCadCftvCliente().setEmailFinanceiroCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("EMAIL_FINANCEIROCADCFTV")));
                pedidoVenda.getCadCftvCliente().setUfCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("UF_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setValorTotalVendido(cPedVenda.getDouble(cPedVenda.getColumnIndex("VALOR_TOTAL_VENDIDO")));
                // DATA_ULTIMA_VENDA, DATA_MAIOR_VENDA and DT_ULT_ATUALIZ_DADO_HIST are stored as
                // text and converted to Date by DataHora.formataDataToDate. The other client
                // statistics are copied as numbers without conversion.
                pedidoVenda.getCadCftvCliente().setDataUltimaVenda(DataHora.formataDataToDate(cPedVenda.getString(cPedVenda.getColumnIndex("DATA_ULTIMA_VENDA"))));
                pedidoVenda.getCadCftvCliente().setValorUltimaVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VALOR_ULTIMA_VENDA")));
                pedidoVenda.getCadCftvCliente().setDataMaiorVenda(DataHora.formataDataToDate(cPedVenda.getString(cPedVenda.getColumnIndex("DATA_MAIOR_VENDA"))));
                pedidoVenda.getCadCftvCliente().setValorMaiorVenda(cPedVenda.getDouble(cPedVenda.getColumnIndex("VALOR_MAIOR_VENDA")));
                pedidoVenda.getCadCftvCliente().setVlLimiteCredito(cPedVenda.getDouble(cPedVenda.getColumnIndex("VL_LIMITECREDITO")));
                pedidoVenda.getCadCftvCliente().setTotalPedidosAberto(cPedVenda.getDouble(cPedVenda.getColumnIndex("TOTAL_PEDIDOS_ABERTO")));
                pedidoVenda.getCadCftvCliente().setValorEmAbertoCtas(cPedVenda.getDouble(cPedVenda.getColumnIndex("VALOR_EM_ABERTO_CTAS")));
                pedidoVenda.getCadCftvCliente().setValorEmAtrasoCtas(cPedVenda.getDouble(cPedVenda.getColumnIndex("VALOR_EM_ATRASO_CTAS")));
                pedidoVenda.getCadCftvCliente().setCategoriaCliente(cPedVenda.getString(cPedVenda.getColumnIndex("CATEGORIA_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setLimiteDisponivel(cPedVenda.getDouble(cPedVenda.getColumnIndex("LIMITE_DISPONIVEL")));
                pedidoVenda.getCadCftvCliente().setPotencialCliente(cPedVenda.getDouble(cPedVenda.getColumnIndex("POTENCIAL_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setApelidoCadcftv(cPedVenda.getString(cPedVenda.getColumnIndex("APELIDO_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setQtdeEmAbertoCtas(cPedVenda.getInt(cPedVenda.getColumnIndex("QTDE_EM_ABERTO_CTAS")));
                pedidoVenda.getCadCftvCliente().setQtdeEmAtrasoCtas(cPedVenda.getInt(cPedVenda.getColumnIndex("QTDE_EM_ATRASO_CTAS")));
                pedidoVenda.getCadCftvCliente().setDtUltAtualizDadoHist(DataHora.formataDataToDate(cPedVenda.getString(cPedVenda.getColumnIndex("DT_ULT_ATUALIZ_DADO_HIST"))));
                pedidoVenda.getCadCftvCliente().setContatoCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("CONTATO_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setQtdeDiasPeriodicidade(cPedVenda.getInt(cPedVenda.getColumnIndex("QTDE_DIAS_PERIODICIDADE")));
                pedidoVenda.getCadCftvCliente().setDescricaoPeriodicidade(cPedVenda.getString(cPedVenda.getColumnIndex("DESCRICAO_PERIODICIDADE")));
                pedidoVenda.getCadCftvCliente().setPcDescTotalCliente(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESCTOTAL_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setBoCalcDescSuframaCliente(cPedVenda.getString(cPedVenda.getColumnIndex("BO_CALC_DESC_SUFRAMA_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setCepEndCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("CEP_ENDCADCFTV")));

                //setando os dados do cliente
                foneCadCftvCliente = new FoneCadCftvCliente();
                foneCadCftvCliente.setFoneFoneCadCftv(cPedVenda.getString(cPedVenda.getColumnIndex("FONE_FONECADCFTV")));
                listaFoneCadCftvCliente = new ArrayList<>();
                listaFoneCadCftvCliente.add(foneCadCftvCliente);
                pedidoVenda.getCadCftvCliente().setFoneCadCftvClientes(listaFoneCadCftvCliente);

                // A new Vendedor replaces the entity's vendor and receives only the name.
                // VENDEDORID is not in the SELECT, so the returned order carries no vendor id, and
                // updatePedidoVendaAlterado takes the vendor from the session instead.
                vendedor = new Vendedor();

                vendedor.setNomeVendedor(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_VENDEDOR")));
                pedidoVenda.setVendedor(vendedor);

                pedidoVenda.getCadCftvCliente().setTpTributacaoCliente(cPedVenda.getString(cPedVenda.getColumnIndex("TP_TRIBUTACAO_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setCadCftvGrupo(cPedVenda.getInt(cPedVenda.getColumnIndex("CADCFTVGRUPO")));
                pedidoVenda.getCadCftvCliente().setBoIcmSobreIpiVenda(cPedVenda.getString(cPedVenda.getColumnIndex("BO_ICM_SOBRE_IPI_VENDA_CLIENTE")));
                pedidoVenda.getCadCftvCliente().setRegimeTributario(cPedVenda.getString(cPedVenda.getColumnIndex("REGIME_TRIBUTARIO_CADCFTV")));

                // seta a CFOP padrão
                if (pedidoVenda.getCadCftvCliente().getUfCadCftv().equals(Login.filial.getUfFilial())) {
                    // Default CFOP. A client in the same state as the logged-in branch
                    // (Login.filial) gets App.paramVendas' inside-state CFOP, and any other state
                    // gets the outside-state one. A NULL UF_CADCFTV, such as when the client join
                    // found nothing, throws at the equals call, and then the whole method returns
                    // null.
                    pedidoVenda.setCfop(new ControladorCfop().getCfop(context, App.paramVendas.getCfopIdDentroPadrao()));
                } else {
                    pedidoVenda.setCfop(new ControladorCfop().getCfop(context, App.paramVendas.getCfopIdForaPadrao()));
                }

                pedidoVenda.getFilial().setNomeFilial(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_FILIAL")));
                pedidoVenda.getFilial().setCnpjFilial(cPedVenda.getString(cPedVenda.getColumnIndex("CNPJ_FILIAL")));
                pedidoVenda.getFilial().setFoneFilial(cPedVenda.getString(cPedVenda.getColumnIndex("FONE_FILIAL")));
                pedidoVenda.getFilial().setEnderecoFilial(cPedVenda.getString(cPedVenda.getColumnIndex("ENDERECO_FILIAL")));
                pedidoVenda.getFilial().setNroEnderecoFilial(cPedVenda.getString(cPedVenda.getColumnIndex("NRO_ENDERECO_FILIAL")));
                pedidoVenda.getFilial().setNomeCidade(cPedVenda.getString(cPedVenda.getColumnIndex("CIDADE_FILIAL")));
                pedidoVenda.getFilial().setUfFilial(cPedVenda.getString(cPedVenda.getColumnIndex("UF_FILIAL")));
                pedidoVenda.getFilial().setCepFilial(cPedVenda.getString(cPedVenda.getColumnIndex("CEP_FILIAL")));

                // These price-table fields are set on the entity's current TabelaPreco, but the
                // ControladorTabelaPreco call a few lines below replaces that object entirely.
                // Only the id read here is used for the lookup, so what the order ends up holding
                // comes from getTabelaPrecoSelecionado.
                pedidoVenda.getTabelaPreco().setTabelaPrecoId(cPedVenda.getInt(cPedVenda.getColumnIndex("TABELAPRECOID")));
                pedidoVenda.getTabelaPreco().setNomeTabelaPreco(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_TABELAPRECO")));
                pedidoVenda.getTabelaPreco().setPcDescMaxItemTabPreco(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_MAX_ITEM_TABPRECO")));
                pedidoVenda.getTabelaPreco().setBoAtribuiDescProdComissao(cPedVenda.getString(cPedVenda.getColumnIndex("BO_ATRIBUI_DESC_PROD_COMISSAO")));
                pedidoVenda.getTabelaPreco().setBoDesRegrasDescPrecoMult(cPedVenda.getString(cPedVenda.getColumnIndex("BO_DES_REGRAS_DESC_PRECO_MULT")));
                pedidoVenda.getTabelaPreco().setBoTemPrazoPagtoVinculado(cPedVenda.getString(cPedVenda.getColumnIndex("BO_TEM_PRAZOPAGTO_VINCULADO")));

                pedidoVenda.getFormaPagto().setFormaPagtoId(cPedVenda.getInt(cPedVenda.getColumnIndex("FORMAPAGTOID")));
                pedidoVenda.getFormaPagto().setNomeFormaPagto(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_FORMAPAGTO")));
                pedidoVenda.getFormaPagto().setPcJurosMesFormaPagto(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_JUROSMES_FORMAPAGTO")));
                pedidoVenda.getFormaPagto().setPcDescFormaPagto(cPedVenda.getDouble(cPedVenda.getColumnIndex("PC_DESC_FORMAPAGTO")));

                pedidoVenda.getFormaCobranca().setFormaCobrancaId(cPedVenda.getInt(cPedVenda.getColumnIndex("FORMACOBRANCAID")));
                pedidoVenda.getFormaCobranca().setNomeFormaCobranca(cPedVenda.getString(cPedVenda.getColumnIndex("NOME_FORMACOBRANCA")));

                //setando novos campos
                pedidoVenda.getTipoPedido().setTipoPedidoId(cPedVenda.getInt(cPedVenda.getColumnIndex("TIPOPEDIDOID")));
                pedidoVenda.getTipoPedido().setDescTipoPedido(cPedVenda.getString(cPedVenda.getColumnIndex("DESC_TIPO_PEDIDO")));
                pedidoVenda.getTipoPedido().setAlmoxarifadoMobile(cPedVenda.getInt(cPedVenda.getColumnIndex("ALMOXARIFADO_MOBILE")));
                pedidoVenda.getTipoPedido().setBoDescPercIcm(cPedVenda.getString(cPedVenda.getColumnIndex("BO_DESC_PERC_ICM")));

                ControladorTabelaPreco controladorTabelaPreco = new ControladorTabelaPreco();
                // setando dados da Tabela de Preço
                pedidoVenda.setTabelaPreco(controladorTabelaPreco.getTabelaPrecoSelecionado(context, pedidoVenda.getTabelaPreco().getTabelaPrecoId()));

                pedidoVenda.setUsuarioId(cPedVenda.getInt(cPedVenda.getColumnIndex("USUARIOID")));

                // setando dados default do cliente selecionado
                pedidoVenda.getCadCftvCliente().setTabelaPrecoId(cPedVenda.getInt(cPedVenda.getColumnIndex("CTABELAPRECOID")));
                // The client's default price table, collection form and payment form come from the
                // aliased columns and are stored on the client object. The order's own choices set
                // earlier are not changed by them.
                pedidoVenda.getCadCftvCliente().setFormaCobrancaId(cPedVenda.getInt(cPedVenda.getColumnIndex("CFORMACOBRANCAID")));
                pedidoVenda.getCadCftvCliente().setFormaPagtoId(cPedVenda.getInt(cPedVenda.getColumnIndex("CFORMAPAGTOID")));

                // Marks the returned entity as a stored order being edited, as opposed to one
                // created in this session.
                pedidoVenda.setIsPedidoVendaEdicao(true);
            }

            // define de onde vem o estoque do produto: almoxarifado do tipo de pedido, estoque do comércio ou estoque padrão
            if (Login.empresa.getBoInformaTipoPedidoMobile().equals("SIM") && pedidoVenda.getTipoPedido().getAlmoxarifadoMobile() != 0) {
                // This runs after the header loop because it reads ALMOXARIFADO_MOBILE from the
                // loaded order type; 0 means the type names no warehouse, and then the company
                // flags decide. IFNULL makes a product with no ALMOXARIFADO_PRODUTO row for that
                // warehouse show stock 0. Every branch exposes the column as ESTOQUE (the last one
                // under its own name), which is the name the item loop reads.
                buscaEstoque = "IFNULL( (SELECT ALMOXARIFADO_PRODUTO.SALDOATU_ALMOXARIFADO_PRODUTO FROM ALMOXARIFADO_PRODUTO WHERE ALMOXARIFADO_PRODUTO.PRODUTOID = PRODUTO.PRODUTOID AND ALMOXARIFADOID = "
                        + pedidoVenda.getTipoPedido().getAlmoxarifadoMobile() + "), 0) AS ESTOQUE, ";
            } else if (Login.empresa.getBoUtilizarEstoqueDisponivelComercio().equals("SIM")) {
                buscaEstoque = " PRODUTO.ESTOQUE_COMERCIO AS ESTOQUE, ";
            } else {
                buscaEstoque = " PRODUTO.ESTOQUE, ";
            }

            // DISTINCT removes rows duplicated by the joins, and ORDER BY PEDIDOVENDAITEMID keeps
            // items in the order they were entered. TABELAPRECOPRODUTO is matched on both the
            // product and the order's price table, so promotion, minimum price and discount come
            // from that table only. BO_LEMBRETE is 'SIM' when at least one LEMBRETES row exists
            // for the same product, client and vendor as the order.
            sqlPedidoVendaItem = "SELECT DISTINCT PEDIDOVENDA_ITEM.PEDIDOVENDAITEMID, PEDIDOVENDA.PEDIDOVENDAID, PEDIDOVENDA_ITEM.PRODUTOID, PEDIDOVENDA_ITEM.QT_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.VL_UNIT_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_TOTAL_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.DT_DIGITACAO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_DESC_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.USUARIOID, PEDIDOVENDA_ITEM.VENDEDORID, PEDIDOVENDA_ITEM.DS_PRODUTO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_PRECOTAB_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.BO_PROMOCAO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_VAR_COM_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_COMISSAO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_DESC_COM_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.PC_DESC_TABELA_PRECO, PEDIDOVENDA_ITEM.OBS_PRODUTO_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_SUFRAMA_COFINS_PED_ITEM, PEDIDOVENDA_ITEM.VL_SUFRAMA_PEDIDOVENDA_ITEM," +
                    "PEDIDOVENDA_ITEM.VL_SUFRAMA_PIS_PED_ITEM, PEDIDOVENDA_ITEM.PC_SUFRAMA_COFINS_PED_ITEM, PEDIDOVENDA_ITEM.PC_SUFRAMA_PEDIDOVENDA_ITEM," +
                    "PEDIDOVENDA_ITEM.PC_SUFRAMA_PIS_PED_ITEM, PEDIDOVENDA_ITEM.VL_ICMS_PEDIDOVENDA_ITEM," +
                    "PEDIDOVENDA_ITEM.VL_BASEICMS_PEDIDOVENDA_ITEM, TABELAPRECOPRODUTO.VL_PROMOCAO_TABELAPRECOPRODUTO, TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO" +
                    ", TABELAPRECOPRODUTO.VL_PRECOMINIMO_TABPRECOPRODUTO, TABELAPRECOPRODUTO.PC_DESCONTO_TABPRECOPRODUTO, PRODUTO.REFERENCIA_PRODUTO, PRODUTO.NOME_PRODUTO, " +
                    buscaEstoque +
                    "PRODUTO.UNIDADEVENDA, PRODUTO.BO_COMISSAO_PRODUTO,PRODUTO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, PRODUTO.REFERENCIA_TECNICA_PRODUTO, PRODUTO.SITUACAOTRIBUTARIAID AS PSITUACAOTRIBUTARIAID" +
                    ", PRODUTO.CLASFISCALID, PRODUTO.BO_SUBSTTRIB_PRODUTO, PRODUTO.BO_UTILIZA_PAUTA_SUBST_TRIB, PRODUTO.BO_COMB_LUBRIFIC_PRODUTO, PRODUTO.TP_PRODUTO," +
                    "PRODUTO.TIPOPRODUTOID,PRODUTO.TIPO_CSOSN, PRODUTO.BO_RED1_PRODUTO, PRODUTO.BO_RED2_PRODUTO, PEDIDOVENDA_ITEM.CFOPID, PEDIDOVENDA_ITEM.SITUACAOTRIBUTARIAIPIID" +
                    ", PEDIDOVENDA_ITEM.BC_IPI_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.PC_IPI_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_IPI_PEDIDOVENDA, PEDIDOVENDA_ITEM.PC_MVA_SUB_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.PC_REDUCAO_BASE_ICMS_SUBSTTRIB, PEDIDOVENDA_ITEM.PC_EX_SUB_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.VL_BC_ICMSSUB_PEDIDOVENDA, PEDIDOVENDA_ITEM.VL_ICMSSUB_PEDIDOVENDA_ITEM" +
                    ", PEDIDOVENDA_ITEM.SITUACAOTRIBUTARIAID, PEDIDOVENDA_ITEM.PC_REDICMS_PEDIDOVENDA_ITEM, PEDIDOVENDA_ITEM.BO_SUBST_PEDIDOVENDA_ITEM, MARCA.NOME_MARCA, " +
                    " CASE WHEN  (SELECT \tCOUNT(LEMBRETEID)  FROM LEMBRETES  WHERE LEMBRETES.PRODUTOID = PEDIDOVENDA_ITEM.PRODUTOID " +
                    " \tAND LEMBRETES.CLIENTEID = PEDIDOVENDA.CADCFTVID  \tAND LEMBRETES.VENDEDORID = PEDIDOVENDA.VENDEDORID  ) > 0 THEN 'SIM' ELSE 'NAO' END AS BO_LEMBRETE" +
                    " FROM PEDIDOVENDA_ITEM" +
                    " JOIN PEDIDOVENDA ON PEDIDOVENDA.PEDIDOVENDAID = PEDIDOVENDA_ITEM.PEDIDOVENDAID" +
                    " LEFT JOIN TABELAPRECO ON TABELAPRECO.TABELAPRECOID = PEDIDOVENDA.TABELAPRECOID" +
                    " LEFT JOIN PRODUTO ON PRODUTO.PRODUTOID = PEDIDOVENDA_ITEM.PRODUTOID" +
                    " LEFT JOIN MARCA ON PRODUTO.MARCAID = MARCA.MARCAID" +
                    " LEFT JOIN TABELAPRECOPRODUTO ON TABELAPRECOPRODUTO.PRODUTOID = PRODUTO.PRODUTOID AND TABELAPRECO.TABELAPRECOID = TABELAPRECOPRODUTO.TABELAPRECOID" +
                    " WHERE PEDIDOVENDA.PEDIDOVENDAID = " + pedidoVendaId +
                    " ORDER BY PEDIDOVENDA_ITEM.PEDIDOVENDAITEMID ";

            cPedVendaItem = db.rawQuery(sqlPedidoVendaItem, null);

            while (cPedVendaItem.moveToNext()) {
                pedidoVendaItem = new PedidoVendaItem();
                pedidoVendaItem.getPedidoVenda().setPedidoVendaId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("PEDIDOVENDAID")));
                pedidoVendaItem.setPedidoVendaItemId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("PEDIDOVENDAITEMID")));
                pedidoVendaItem.getProduto().setProdutoId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("PRODUTOID")));
                pedidoVendaItem.setQtPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("QT_PEDIDOVENDA_ITEM")));
                // The quantity as loaded is kept as the "antigo" baseline before any edit changes
                // QtPedidoVendaItem, so later code can compare the two.
                pedidoVendaItem.setQtPedidoVendaItemAntigo(pedidoVendaItem.getQtPedidoVendaItem());
                pedidoVendaItem.setVlUnitPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_UNIT_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlTotalPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_TOTAL_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setDtDigitacaoPedidoVendaItem(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("DT_DIGITACAO_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcDescPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_DESC_PEDIDOVENDA_ITEM")));
                // User and vendor come from the current session and not from the stored USUARIOID
                // and VENDEDORID columns. Those columns are selected but not read.
                pedidoVendaItem.setUsuarioId(App.usuario.getUsuarioId());
                pedidoVendaItem.setVendedorId(App.vendedor.getVendedorId());
                pedidoVendaItem.setDsProdutoPedidoVendaItem(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("DS_PRODUTO_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlPrecoTabPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_PRECOTAB_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setBoPromocaoPedidoVendaItem(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_PROMOCAO_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcVarComPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_VAR_COM_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcComissaoPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_COMISSAO_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcDescComPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_DESC_COM_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcDescTabelaPrecoPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_DESC_TABELA_PRECO")));
                pedidoVendaItem.setObsProdutoPedidoVendaItem(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("OBS_PRODUTO_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlSuframaCofinsPedItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_SUFRAMA_COFINS_PED_ITEM")));
                pedidoVendaItem.setVlSuframaPedidovendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_SUFRAMA_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlSuframaPisPedItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_SUFRAMA_PIS_PED_ITEM")));
                pedidoVendaItem.setPcSuframaCofinsPedItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_SUFRAMA_COFINS_PED_ITEM")));
                pedidoVendaItem.setPcSuframaPedidovendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_SUFRAMA_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcSuframaPisPedItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_SUFRAMA_PIS_PED_ITEM")));
                pedidoVendaItem.getTabelaPrecoProduto().setBoPromocaoTabelaPrecoProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_PROMOCAO_TABELAPRECOPRODUTO")));
                pedidoVendaItem.getTabelaPrecoProduto().setVlPromocaoTabelaPrecoProduto(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_PROMOCAO_TABELAPRECOPRODUTO")));
                pedidoVendaItem.getTabelaPrecoProduto().setVlPrecoMinimoTabelaPrecoProduto(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_PRECOMINIMO_TABPRECOPRODUTO")));
                pedidoVendaItem.getTabelaPrecoProduto().setPcDescontoTabelaPrecoProduto(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_DESCONTO_TABPRECOPRODUTO")));
                pedidoVendaItem.getProduto().setReferenciaProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("REFERENCIA_PRODUTO")));
                pedidoVendaItem.getProduto().setNomeProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("NOME_PRODUTO")));
                pedidoVendaItem.getProduto().setUnidadeVenda(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("UNIDADEVENDA")));
                pedidoVendaItem.getProduto().setEstoque(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("ESTOQUE")));
                pedidoVendaItem.getProduto().setBoComissaoProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_COMISSAO_PRODUTO")));
                pedidoVendaItem.getProduto().setQtMultiploProdutoQtdCompra(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
                pedidoVendaItem.getProduto().setReferenciaTecnicaProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("REFERENCIA_TECNICA_PRODUTO")));
                pedidoVendaItem.getProduto().setSituacaoTributariaId(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("PSITUACAOTRIBUTARIAID")));
                // Each tax object (product situação tributária, clas. fiscal, CFOP, IPI situação
                // and item situação) is fetched by a separate controller call per item. Loading an
                // order with many items therefore issues several extra reads for each one.
                pedidoVendaItem.getProduto().setSituacaoTributaria(new ControladorSituacaoTributaria().getSituacaoTributaria(context, pedidoVendaItem.getProduto().getSituacaoTributariaId()));
                pedidoVendaItem.getProduto().setClasFiscalId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("CLASFISCALID")));
                pedidoVendaItem.getProduto().setClasFiscal(new ControladorClasFiscal().getClasFiscal(context, pedidoVendaItem.getProduto().getClasFiscalId()));
                pedidoVendaItem.getProduto().setBoSubstTrib(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_SUBSTTRIB_PRODUTO")));
                pedidoVendaItem.getProduto().setBoUtilizaPautaSubstTrib(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_UTILIZA_PAUTA_SUBST_TRIB")));
                pedidoVendaItem.getProduto().setBoCombLubrificProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_COMB_LUBRIFIC_PRODUTO")));
                pedidoVendaItem.getProduto().setTpProduto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("TP_PRODUTO")));
                pedidoVendaItem.getProduto().setTipoProdutoId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("TIPOPRODUTOID")));
                pedidoVendaItem.getProduto().setTipoCsosn(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("TIPO_CSOSN")));
                pedidoVendaItem.getProduto().setBoRed1Produto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_RED1_PRODUTO")));
                pedidoVendaItem.getProduto().setBoRed2Produto(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_RED2_PRODUTO")));
                pedidoVendaItem.getProduto().getMarca().setNomeMarca(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("NOME_MARCA")));
                pedidoVendaItem.setCfopId(cPedVendaItem.getInt(cPedVendaItem.getColumnIndex("CFOPID")));
                pedidoVendaItem.setCfop(new ControladorCfop().getCfop(context, pedidoVendaItem.getCfopId()));
                pedidoVendaItem.setSituacaoTributariaIpiId(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("SITUACAOTRIBUTARIAIPIID")));
                pedidoVendaItem.setSituacaoTributariaIpi(new ControladorSituacaoTributariaIpi().getSituacaoTributariaIpi(context, pedidoVendaItem.getSituacaoTributariaIpiId()));
                pedidoVendaItem.setBcIpiPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("BC_IPI_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcIpiPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_IPI_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlIpiPedidoVenda(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_IPI_PEDIDOVENDA")));
                pedidoVendaItem.setPcMvaSubPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_MVA_SUB_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_REDUCAO_BASE_ICMS_SUBSTTRIB")));
                pedidoVendaItem.setPcExSubPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_EX_SUB_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlBcIcmsSubPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_BC_ICMSSUB_PEDIDOVENDA")));
                pedidoVendaItem.setVlIcmsSubPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_ICMSSUB_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setPcRedIcmsPedidoVendaItem(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("PC_REDICMS_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setBoSubstPedidoVendaItem(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_SUBST_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlBaseIcms(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_BASEICMS_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setVlIcms(cPedVendaItem.getDouble(cPedVendaItem.getColumnIndex("VL_ICMS_PEDIDOVENDA_ITEM")));
                pedidoVendaItem.setSituacaoTributariaId(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("SITUACAOTRIBUTARIAID")));
                pedidoVendaItem.setSituacaoTributaria(new ControladorSituacaoTributaria().getSituacaoTributaria(context, pedidoVendaItem.getSituacaoTributariaId()));
                pedidoVendaItem.setBoLembrete(cPedVendaItem.getString(cPedVendaItem.getColumnIndex("BO_LEMBRETE")));
                // This is the reference price with only the order-level discount; the item and
                // commission discounts are passed as 0. For example, a table price of 100 with
                // PC_DESCONTOPROD 14.5 gives 85.5, and a stored unit price of 80 then makes
                // VlDescontoPedidoVendaItem 5.5 per unit. It relies on the header loop having
                // already set PcDescontoProdPedidoVenda.
                pedidoVendaItem.setVlItemComDescontosPedido(getValorUnitarioPedidoVendaItemComDescontos(pedidoVendaItem.getVlPrecoTabPedidoVendaItem(), 0.0, pedidoVenda.getPcDescontoProdPedidoVenda(), 0.0));
                pedidoVendaItem.setVlDescontoPedidoVendaItem(pedidoVendaItem.getVlItemComDescontosPedido() - pedidoVendaItem.getVlUnitPedidoVendaItem());
                pedidoVenda.getPedidoVendaItems().add(pedidoVendaItem);
            }

            // pre cadastro do cliente vinculado ao pedido
            cPedPreCadastro = db.rawQuery(sqlPreCadastro, null);
            // Only the first pre-cadastro row is used. With none, the empty
            // PedidoVendaPreCadastroCliente created at the start is attached, so on a successful
            // load the field is not null.
            if (cPedPreCadastro.moveToFirst()) {
                preCadastro = new PedidoVendaPreCadastroCliente();
                preCadastro.setPedidoVendaPreCadClienteId(cPedPreCadastro.getInt(cPedPreCadastro.getColumnIndex("PEDIDOVENDAPRECADCLIENTEID")));
                preCadastro.setPedidoVendaId(cPedPreCadastro.getInt(cPedPreCadastro.getColumnIndex("PEDIDOVENDAID")));
                preCadastro.setRazaoSocial(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("RAZAO_SOCIAL")));
                preCadastro.setNomeFantasia(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("NOME_FANTASIA")));
                preCadastro.setCnpj(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("CNPJ")));
                preCadastro.setInscricaoEstadual(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("INSCRICAO_ESTADUAL")));
                preCadastro.setEnderecoCompleto(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("ENDERECO_COMPLETO")));
                preCadastro.setTelefones(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("TELEFONES")));
                preCadastro.setEmailPrincipal(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("EMAIL_PRINCIPAL")));
                preCadastro.setEmailNfe(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("EMAIL_NFE")));
                preCadastro.setDadosAdicionais(cPedPreCadastro.getString(cPedPreCadastro.getColumnIndex("DADOS_ADICIONAIS")));
            }
            pedidoVenda.setPedidoVendaPreCadastroCliente(preCadastro);
        } catch (Exception erro) {
            erro.printStackTrace();
            // Callers must treat null as a failed load. Anything already built before the failure
            // is discarded rather than returned half filled.
            pedidoVenda = null;
        } finally {
            // Each cursor is closed only if it was opened. A failure in an earlier query leaves
            // the later cursors null, which is why each one is checked separately.
            if (cPedVenda != null) {
                cPedVenda.close();
            }
            if (cPedVendaItem != null) {
                cPedVendaItem.close();
            }
            if (cPedPreCadastro != null) {
                cPedPreCadastro.close();
            }
        }
        return pedidoVenda;
    }

    /**
     * Copies the price table's first two discount percentages onto the order. The remaining slots
     * and the derived PcDescontoProdPedidoVenda are not recalculated here;
     * atribuiDescontosPedidoVenda does that. The sales parameters are read from the database again
     * on every call.
     */
    public void calculaDescontosDoPedido(PedidoVenda pedidoVenda, Context context) {

        ParamVendas paramVendas = new ControladorParamVendas().getParamVendas(context);

        pedidoVenda.setPcDesc1PedidoVenda(pedidoVenda.getTabelaPreco().getPcDesc1TabelaPreco());
        pedidoVenda.setPcDesc2PedidoVenda(pedidoVenda.getTabelaPreco().getPcDesc2TabelaPreco());

        if (paramVendas.getBoComissaoProdParamVendas().equals("SIM")) {
        }
    }

    /**
     * Applies three percentage discounts in cascade, each on the result of the one before, so they
     * multiply rather than add. For example, 100 with an order discount of 10, an item discount of
     * 5 and a commission discount of 0 gives 100 × 0.90 × 0.95 = 85.5, not 85. The arguments are
     * boxed Doubles, so a null argument throws NullPointerException when it is unboxed.
     */
    public static Double getValorUnitarioPedidoVendaItemComDescontos(Double vlPrecoTabPedidoVendaItem, Double pcDescPedidoVendaItem, Double pcDescontoProdPedidoVenda, Double pcDescComPedidoVendaItem) {

        Double vlItemComDescontosPedido;

        vlItemComDescontosPedido = vlPrecoTabPedidoVendaItem * (1 - (pcDescontoProdPedidoVenda / 100))
                * (1 - (pcDescPedidoVendaItem / 100))
                * (1 - (pcDescComPedidoVendaItem / 100));

        return vlItemComDescontosPedido;
    }

    /**
     * Recomputes each item's total as unit price × quantity, then sets the order's product total
     * and the commission base. Only items whose product has BO_COMISSAO_PRODUTO equal to "SIM"
     * count toward the base, and a null flag throws. For example, items of 2 × 10 (commissionable)
     * and 1 × 5 (not commissionable) give a total of 25 and a base of 20.
     */
    public void aplicarDescontoNosProdutos(PedidoVenda pedidoVenda) {
        Double auxValorTotalProdutos;
        Double vlrBaseComissao = 0.0;

        pedidoVenda.setVlTotalProdPedidoVenda(0.0);

        auxValorTotalProdutos = getValorTotalDosProdutos(pedidoVenda.getPedidoVendaItems());

        for (PedidoVendaItem pedidoVendaItem : pedidoVenda.getPedidoVendaItems()) {
            pedidoVendaItem.setVlTotalPedidoVendaItem(pedidoVendaItem.getVlUnitPedidoVendaItem() * pedidoVendaItem.getQtPedidoVendaItem());
            pedidoVenda.setVlTotalProdPedidoVenda(pedidoVenda.getVlTotalProdPedidoVenda() + pedidoVendaItem.getVlTotalPedidoVendaItem());

            if (pedidoVendaItem.getProduto().getBoComissaoProduto().equals("SIM")) {
                vlrBaseComissao += pedidoVendaItem.getVlTotalPedidoVendaItem();
            }
        }

        // The running sum built inside the loop is replaced by auxValorTotalProdutos, which was
        // computed before the loop with the same unit × quantity formula. Both therefore give the
        // same figure.
        pedidoVenda.setVlTotalProdPedidoVenda(auxValorTotalProdutos);

        //setamos novo valor da base de calculo da comissão
        pedidoVenda.setVlBaseComPedidoVenda(vlrBaseComissao);
    }

    /**
     * Plain double sum without rounding; an empty list gives 0.0. It only reads the items and does
     * not change their totals, unlike getValorTotalPedidoSetaDados.
     */
    public Double getValorTotalDosProdutos(ArrayList<PedidoVendaItem> listaPedidoVendaItem) {
        Double totalDosItens = 0.0;

        for (PedidoVendaItem pedidoVendaItem : listaPedidoVendaItem) {

            totalDosItens = totalDosItens + (pedidoVendaItem.getVlUnitPedidoVendaItem() * pedidoVendaItem.getQtPedidoVendaItem());
        }

        return totalDosItens;
    }

    /**
     * Esse método retorna um valor que deve ser gravado na entidade, não replica o valor percentual de desconto.
     * Se assim fizer, faz pegando (100-(...)).
     */
    public static Double getPcDecontoProd(PedidoVenda pedidoVenda) {
        // Slots are applied in this order: desc1 taken from 100, then desc2, desc4, extra, desc5,
        // total prod and commission, each removing its percent from what remains. desc3 and desc6
        // are not used. For example, desc1 10 and desc2 5 with the rest at 0 give 90, then 90 −
        // 4.5 = 85.5, and the result is 100 − 85.5 = 14.5.
        Double pcDescontoProd = 0.0;

        // aplica os descontos em cascata sobre o percentual restante
        pcDescontoProd = 100 - pedidoVenda.getPcDesc1PedidoVenda();

        pcDescontoProd = pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDesc2PedidoVenda() / 100));

        pcDescontoProd = pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDesc4PedidoVenda() / 100));

        pcDescontoProd = pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDescExtraPedidoVenda() / 100));

        pcDescontoProd = pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDesc5PedidoVenda() / 100));

        pcDescontoProd = pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDescTotalProd() / 100));

        //aqui levamos em consideração o parametro  PC_DESC_COMISSAO
        pcDescontoProd = 100 - (pcDescontoProd - (pcDescontoProd * (pedidoVenda.getPcDescComissao() / 100)));
        // pc_desc_padrao ainda não entra na fórmula.
        return pcDescontoProd;
    }


    /**
     * Returns a fixed 0.0. atribuiDescontosPedidoVenda uses it as the extra discount when the
     * price table's BoDescExtraTabelaPreco is "SIM", so that slot ends up 0 either way.
     */
    public static Double getPcDescExtra() {
        return 0.0;
    }

    /**
     * Returns a fixed 0.0, which atribuiDescontosPedidoVenda assigns to PcDescTotalProd each time
     * it runs.
     */
    public static Double getPcDescTotalProd() {
        return 0.0;
    }

    /**
     * Returns the percentage of the client's potential reached by the client's unsent orders plus
     * the current order's value. cadCftvId only filters the unsent-order sum; the potential comes
     * from the client on PedidoActivity.pedidoVenda, so that static order must be loaded and must
     * belong to the same client. For example, 300 unsent plus 200 current against a potential of
     * 1000 gives 50.0.
     */
    public static Double getPercentualPotencialRealizado(Context context, int cadCftvId, Double valorPedidoAtual) {
        Double percentual = 0.0;
        Double valor = 0.0;
        String sql;
        Cursor cursor = null;

        // A null current value counts as 0, so the result then reflects only the orders already
        // saved and not yet sent.
        if (valorPedidoAtual == null) {
            valorPedidoAtual = 0.0;
        }

        try {
            // The subquery sums VL_TOTALPROD_PEDIDOVENDA over the client's orders still marked
            // 'NAO', and IFNULL turns "no such orders" into 0. A cadCftvId with no client row
            // returns no row at all, which leaves valor at 0 before the current value is added.
            sql = " SELECT " +
                    "  ( SELECT IFNULL( SUM(PEDIDOVENDA.VL_TOTALPROD_PEDIDOVENDA), 0) " +
                    "    FROM PEDIDOVENDA " +
                    "    WHERE PEDIDOVENDA.CADCFTVID = CADCFTV_CLIENTE.CADCFTVID " +
                    "    AND PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA = 'NAO' " +
                    ") VL_PEDIDOS_NAO_ENVIADOS " +
                    " FROM CADCFTV_CLIENTE " +
                    " WHERE CADCFTV_CLIENTE.CADCFTVID = " + cadCftvId;

            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                valor = cursor.getDouble(cursor.getColumnIndex("VL_PEDIDOS_NAO_ENVIADOS"));
            }

            // soma os valores de pedidos não enviados com o valor atual total
            valor += valorPedidoAtual;

            // calcula o possível percentual
            Double valorPotencial = PedidoActivity.pedidoVenda.getCadCftvCliente().getPotencialCliente();
            // A potential of 0 would divide by zero, so the percentage stays 0.0 instead. An
            // SQLiteException makes the method return null, which callers must handle.
            if (valorPotencial != 0) {
                percentual = (valor / valorPotencial) * 100;
            }
        } catch (SQLiteException erro) {
            erro.printStackTrace();
            percentual = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return percentual;
    }

    /**
     * Resets every discount slot of the order from the price table, the client and the payment
     * form, then derives PcDescontoProdPedidoVenda from them. getPcDecontoProd has to run last,
     * because it reads every slot written above. For example, desc1 10 and desc2 5 with desc4 and
     * desc5 disabled yield 14.5. Each flag is compared by calling equals("SIM") on the flag
     * itself, so a null flag throws.
     */
    public static void atribuiDescontosPedidoVenda(PedidoVenda pedidoVenda) {

        pedidoVenda.setPcDesc1PedidoVenda(pedidoVenda.getTabelaPreco().getPcDesc1TabelaPreco());

        pedidoVenda.setPcDesc2PedidoVenda(pedidoVenda.getTabelaPreco().getPcDesc2TabelaPreco());

        pedidoVenda.setPcDesc3PedidoVenda(0.0);

        if (pedidoVenda.getTabelaPreco().getBoDesc4TabelaPreco().equals("SIM")) {
            // When the table enables desc4, it copies the client's total discount percentage
            // (PC_DESCTOTAL_CLIENTE as loaded by getPedidoVenda).
            pedidoVenda.setPcDesc4PedidoVenda(pedidoVenda.getCadCftvCliente().getPcDescTotalCliente());
        } else {
            pedidoVenda.setPcDesc4PedidoVenda(0.0);
        }

        if (pedidoVenda.getTabelaPreco().getBoDesc5TabelaPreco().equals("SIM")) {
            // When the table enables desc5, the payment form's monthly interest percentage goes
            // into this slot. getPcDecontoProd then removes it from the remaining percentage like
            // any other discount.
            pedidoVenda.setPcDesc5PedidoVenda(pedidoVenda.getFormaPagto().getPcJurosMesFormaPagto());
        } else {
            pedidoVenda.setPcDesc5PedidoVenda(0.0);
        }

        pedidoVenda.setPcDesc6PedidoVenda(0.0);

        if (pedidoVenda.getTabelaPreco().getBoDescExtraTabelaPreco().equals("SIM")) {
            pedidoVenda.setPcDescExtraPedidoVenda(getPcDescExtra());
        } else {
            pedidoVenda.setPcDescExtraPedidoVenda(0.0);
        }

        pedidoVenda.setPcDescComissao(0.0);

        pedidoVenda.setPcDescTotalProd(getPcDescTotalProd());

        pedidoVenda.setPcDescontoProdPedidoVenda(getPcDecontoProd(pedidoVenda));

        // The money discount is cleared, so after this call only the percentage fields describe
        // the order's discount.
        pedidoVenda.setVlDescontoProdPedidoVenda(0.0);
    }

    /**
     * Counts the current vendor's orders that are still unsent and were created on the device.
     * Orders pulled by insereDados carry BO_CARREGADO_DO_SEVEN 'SIM' and are left out. The method
     * returns null on SQLiteException, so a caller that unboxes the Integer needs a null check
     * first.
     */
    public static Integer getQuantidadeDePedidosNaoEnviados(Context context) {
        Integer quantidadeDePedidosEmAberto = 0;
        String sql;
        Cursor cursor = null;

        try {
            // The vendor filter uses App.vendedor, so the count changes with whoever is logged in,
            // even on the same database.
            sql = "SELECT COUNT(PEDIDOVENDA.PEDIDOVENDAID) AS TOTAL_PEDIDOS_ABERTOS" +
                    " FROM PEDIDOVENDA" +
                    " WHERE PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA = 'NAO' AND PEDIDOVENDA.BO_CARREGADO_DO_SEVEN = 'NAO' AND VENDEDORID = " + App.vendedor.getVendedorId();

            cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);

            if (cursor.moveToFirst()) {
                quantidadeDePedidosEmAberto = cursor.getInt(cursor.getColumnIndex("TOTAL_PEDIDOS_ABERTOS"));
            }

            return quantidadeDePedidosEmAberto;

        } catch (SQLiteException erro) {
            erro.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Recomputes each item's total and returns the order total. It also resets and rebuilds the
     * order's commission base from items whose product has BO_COMISSAO_PRODUTO "SIM". An empty
     * list returns 0.0 and leaves the base at 0.
     */
    public static Double getValorTotalPedidoSetaDados(List<PedidoVendaItem> listaProdutoSelecionado, PedidoVenda pedidoVenda) {
        Double vlTotalPedido = 0.0;

        pedidoVenda.setVlBaseComPedidoVenda(0.0);
        if (!listaProdutoSelecionado.isEmpty()) {
            for (PedidoVendaItem pedidoVendaItem : listaProdutoSelecionado) {
                // Building the BigDecimals from String.valueOf avoids binary leftovers of the
                // doubles. For example, 1.335 × 3.0 becomes exactly 4.0050. The item keeps the
                // unrounded 4.005, while the order total adds 4.00, because FLOOR at two decimals
                // cuts rather than rounds.
                BigDecimal vlrUnitPedidoVendaItemBD = new BigDecimal(String.valueOf(pedidoVendaItem.getVlUnitPedidoVendaItem()));
                BigDecimal qtPedidoVendaItemBD = new BigDecimal(String.valueOf(pedidoVendaItem.getQtPedidoVendaItem()));
                pedidoVendaItem.setVlTotalPedidoVendaItem(vlrUnitPedidoVendaItemBD.multiply(qtPedidoVendaItemBD).doubleValue());
                vlTotalPedido += vlrUnitPedidoVendaItemBD.multiply(qtPedidoVendaItemBD).setScale(2, RoundingMode.FLOOR).doubleValue();

                // The commission base adds the unrounded item totals, so it can differ slightly
                // from the floored order total returned by this method.
                if (pedidoVendaItem.getProduto().getBoComissaoProduto().equals("SIM")) {
                    pedidoVenda.setVlBaseComPedidoVenda(pedidoVenda.getVlBaseComPedidoVenda() + pedidoVendaItem.getVlTotalPedidoVendaItem());
                }
            }
        }
        return vlTotalPedido;
    }

    /**
     * Returns the average discount in percent, weighted by quantity, of the unit prices against
     * the table prices. For example, 2 × 50 at table price and 2 × 45 actual give (100 − 90) / 100
     * × 100 = 10.0. An empty list or a zero table total returns 0.0, and unit prices above the
     * table price give a negative value.
     */
    public static Double getPercentualMediaDescontoSetaDados(List<PedidoVendaItem> listaProdutoSelecionado, PedidoVenda pedidoVenda) {
        Double vlTotalTabela = 0.0;
        Double vlTotalUnitario = 0.0;
        Double pcMediaDesconto = 0.0;

        if (!listaProdutoSelecionado.isEmpty()) {
            for (PedidoVendaItem pedidoVendaItem : listaProdutoSelecionado) {
                vlTotalTabela += pedidoVendaItem.getQtPedidoVendaItem() * pedidoVendaItem.getVlPrecoTabPedidoVendaItem();
                vlTotalUnitario += pedidoVendaItem.getQtPedidoVendaItem() * pedidoVendaItem.getVlUnitPedidoVendaItem();
            }
            if (vlTotalTabela != 0) {
                pcMediaDesconto = (vlTotalTabela - vlTotalUnitario) / vlTotalTabela * 100;
            }
        }
        return pcMediaDesconto;
    }

    /**
     * Rolls item taxes up into the order held by PedidoActivity.pedidoVenda, so that static order
     * must be set before calling. The values are set even when the list is empty, which writes
     * zeros over any earlier totals.
     */
    public static void setaValoresDeIpiSubstituicaoTributariaFreteESuframa() {
        Double vlTotalPedidoVenda = 0.0;
        Double vlIpiPedidoVenda = 0.0;
        Double vlBaseIpiPedidoVenda = 0.0;
        Double vlBaseSubstPedidoVenda = 0.0;
        Double vlIcmsSubstPedidoVenda = 0.0;
        Double vlDescontoSuframa = 0.0;
        Double vlTotalFrete = 0.0;
        Double vlBaseIcms = 0.0;
        Double vlIcms = 0.0;

        if (!PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()) {
            for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems()) {
                vlTotalPedidoVenda += pedidoVendaItem.getVlTotalPedidoVendaItem();
                vlIpiPedidoVenda += pedidoVendaItem.getVlIpiPedidoVenda();
                vlBaseIpiPedidoVenda += pedidoVendaItem.getBcIpiPedidoVendaItem();
                vlDescontoSuframa += pedidoVendaItem.getVlSuframa();
                vlBaseSubstPedidoVenda += pedidoVendaItem.getVlBcIcmsSubPedidoVendaItem();
                vlIcmsSubstPedidoVenda += pedidoVendaItem.getVlIcmsSubPedidoVendaItem();
                vlBaseIcms += pedidoVendaItem.getVlBaseIcms();
                vlIcms += pedidoVendaItem.getVlIcms();
            }

            // vlTotalFrete is a local 0.0 here, so freight never changes the total. For example,
            // items 100 + IPI 10 + ICMS-ST 5 − SUFRAMA 2 gives 113.
            vlTotalPedidoVenda = vlTotalPedidoVenda + vlIpiPedidoVenda + vlIcmsSubstPedidoVenda + vlTotalFrete - vlDescontoSuframa;
        }
        PedidoActivity.pedidoVenda.setVlTotalPedidoVenda(vlTotalPedidoVenda);
        PedidoActivity.pedidoVenda.setVlIpiPedidoVenda(vlIpiPedidoVenda);
        PedidoActivity.pedidoVenda.setVlBaseIpiPedidoVenda(vlBaseIpiPedidoVenda);
        PedidoActivity.pedidoVenda.setVlBaseSubstPedidoVenda(vlBaseSubstPedidoVenda);
        PedidoActivity.pedidoVenda.setVlIcmsSubstPedidoVenda(vlIcmsSubstPedidoVenda);
        PedidoActivity.pedidoVenda.setVlDescsuframaPedidovenda(vlDescontoSuframa);
        PedidoActivity.pedidoVenda.setVlBaseIcmsPedidoVenda(vlBaseIcms);
        PedidoActivity.pedidoVenda.setVlIcmsPedidoVenda(vlIcms);
    }

    /**
     * Writes the text receipt to SevenMobile/Pedidos on external storage as id_clientname.txt.
     * Slashes are stripped from the client name so it cannot point into a subdirectory. The folder
     * is created when missing. An existing file of the same name is
     * overwritten. The writer uses the platform default charset, and the method returns the same
     * text it writes.
     */
    public static String salvaPedidoEmTxt(PedidoVenda pedidoVenda) throws IOException {

        int pedidoVendaIdAtual = pedidoVenda.getPedidoVendaId();

        File myFile = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Pedidos/" + pedidoVendaIdAtual + "_" + pedidoVenda.getCadCftvCliente().getNomeCadCftv().replace("/", "") + ".txt");
        // The boolean from mkdirs is ignored. If the folder cannot be created, the
        // FileOutputStream constructor below fails with an IOException, which reaches the caller.
        myFile.getParentFile().mkdirs();
        myFile.createNewFile();
        FileOutputStream fOut = new FileOutputStream(myFile);
        OutputStreamWriter myOutWriter =
                new OutputStreamWriter(fOut);
        try {
            // The text is generated only after the file has been created and opened, which
            // truncates it. If geraPedidoEmTxt throws, an empty file is left behind, and the
            // finally block still closes the writer and then the stream.
            String retorno = geraPedidoEmTxt(pedidoVenda);
            myOutWriter.append(retorno);

            return retorno;
        } finally {
            myOutWriter.close();
            fOut.close();
        }
    }

    /**
     * Builds the receipt in the layout chosen by App.parametro's print model: MODELO_58MM produces
     * a compact list, MODELO_80MM a boxed layout. Any other model returns an empty string. It only
     * reads the entity, so the order must already hold the names used here (branch, vendor,
     * client, phone, payment, collection, type), as getPedidoVenda fills them. A missing one
     * throws NullPointerException.
     */
    public static String geraPedidoEmTxt(PedidoVenda pedidoVenda) throws IOException {

        StringBuilder pedido;
        String retorno = "";

        if (App.parametro.getModeloImpressaoPedido().equals(ModeloImpressaoEnum.MODELO_58MM)) {

            // 100 is only the starting capacity of the StringBuilder; it grows as lines are
            // appended.
            pedido = new StringBuilder(100);
            pedido.append("\n************* Pedido de Venda ************\n");
            pedido.append("Cliente:" + pedidoVenda.getCadCftvCliente().getCadCftvId() + " - " + pedidoVenda.getCadCftvCliente().getNomeCadCftv() + "\n");
            pedido.append("Tabela de Preço:" + pedidoVenda.getTabelaPreco().getTabelaPrecoId() + " - " + pedidoVenda.getTabelaPreco().getNomeTabelaPreco() + "\n");
            pedido.append("Prazo Pagto:" + pedidoVenda.getFormaPagto().getFormaPagtoId() + " - " + pedidoVenda.getFormaPagto().getNomeFormaPagto() + "\n");
            pedido.append("F. Cobrança:" + pedidoVenda.getFormaCobranca().getFormaCobrancaId() + " - " + pedidoVenda.getFormaCobranca().getNomeFormaCobranca() + "\n");
            pedido.append("Tp. Pedido:" + pedidoVenda.getTipoPedido().getTipoPedidoId() + " - " + pedidoVenda.getTipoPedido().getDescTipoPedido() + "\n");
            pedido.append("\n**************** Produtos ****************\n");


            // The 58mm layout lists each item by product name, numbered from 1. The 80mm layout
            // shows the reference instead.
            for (int i = 0; i < pedidoVenda.getPedidoVendaItems().size(); i++) {
                pedido.append("#" + (i + 1) + " - " + pedidoVenda.getPedidoVendaItems().get(i).getProduto().getNomeProduto() + "\n");
                // %1$43s right-aligns the whole string in 43 characters, trailing newline
                // included. The visible text therefore ends at column 42, the same width the total
                // line below uses without a newline.
                pedido.append(String.format("%1$43s", StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getQtPedidoVendaItem(), 0, 0)
                        + " x RS: " + StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlUnitPedidoVendaItem(), 2, 4)
                        + " = RS: " + StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlTotalPedidoVendaItem(), 2, 4) + "\n"));
                pedido.append("------------------------------------------\n");
            }
            pedido.append(String.format("%1$42s", "Total: RS: " + StringUtil.getValorFormatado(pedidoVenda.getVlTotalPedidoVenda(), 2, 4)));

            pedido.append("\n\n\n");
            retorno = pedido.toString();
        } else if (App.parametro.getModeloImpressaoPedido().equals(ModeloImpressaoEnum.MODELO_80MM)) {
            // The 80mm layout centres and pads every field against this width with
            // StringUtil.preencheString. The second argument of each call is the number of
            // characters already written on that line.
            int tamanhoLinha = 46;

            pedido = new StringBuilder(100);

            pedido.append(StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "\n");
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", " ") + "|\n");
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getDtPedidoVenda().length(), "CENTRALIZAR", " ") + pedidoVenda.getDtPedidoVenda() + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getDtPedidoVenda().length(), "CENTRALIZAR", " ") + " |\n");
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getFilial().getNomeFilial().length(), "CENTRALIZAR", " ") + StringUtil.semAcento(pedidoVenda.getFilial().getNomeFilial()) + " " + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getFilial().getNomeFilial().length(), "CENTRALIZAR", " "));
            // The branch picks " |" or "|" from the parity of the content length, so the right
            // border of odd and even lengths ends on the same column after centring.
            if (pedidoVenda.getFilial().getNomeFilial().length() % 2 == 0) {
                pedido.append("|\n");
            } else {
                pedido.append(" |\n");
            }
            // 9 is the length of the literal "PEDIDO : " that comes before the id, so the label is
            // counted in the centring. For example, id 1234 gives 4 + 9 = 13, which is odd, and
            // takes the branch ending in " |".
            if ((Integer.toString(pedidoVenda.getPedidoVendaId()).length() + 9) % 2 == 0) {
                pedido.append("| " + StringUtil.preencheString(tamanhoLinha, Integer.toString(pedidoVenda.getPedidoVendaId()).length() + 9, "CENTRALIZAR", " ") + "PEDIDO : " + pedidoVenda.getPedidoVendaId() + StringUtil.preencheString(tamanhoLinha, Integer.toString(pedidoVenda.getPedidoVendaId()).length() + 9, "CENTRALIZAR", " ") + "|\n");
            } else {
                pedido.append("| " + StringUtil.preencheString(tamanhoLinha, Integer.toString(pedidoVenda.getPedidoVendaId()).length() + 9, "CENTRALIZAR", " ") + "PEDIDO : " + pedidoVenda.getPedidoVendaId() + StringUtil.preencheString(tamanhoLinha, Integer.toString(pedidoVenda.getPedidoVendaId()).length() + 9, "CENTRALIZAR", " ") + " |\n");
            }
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");
            String enderecoFilial = pedidoVenda.getFilial().getEnderecoFilial() + "," + pedidoVenda.getFilial().getNroEnderecoFilial();
            // The numeric argument is the length of the label before it. "ENDERECO: " is 10,
            // "CIDADE/UF: " 11, "REPRESENTANTE: " 15, "CLIENTE: " 9, "PRAZO DE PAGTO: " 16, "F.
            // COBRANCA: " 13 and "TP. PEDIDO: " 12.
            pedido.append("|ENDERECO: " + StringUtil.preencheString(tamanhoLinha, 10, "COMPLETAR", " ") + "|\n");
            // Long values are cut to a fixed number of characters per field (36 for addresses, 35
            // for city/UF, 31 for the vendor, 37 for the client, 30, 33 and 34 for payment,
            // collection and type). Shorter values are padded out to the border instead.
            if (enderecoFilial.length() > 36) {
                pedido.append("|" + StringUtil.semAcento(enderecoFilial.substring(0, 36)) + StringUtil.preencheString(tamanhoLinha, 36, "COMPLETAR", " ") + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(enderecoFilial) + StringUtil.preencheString(tamanhoLinha, enderecoFilial.length(), "COMPLETAR", " ") + "|\n");
            }
            String cidadeUf = StringUtil.semAcento(pedidoVenda.getFilial().getNomeCidade()) + " - " + pedidoVenda.getFilial().getUfFilial();
            pedido.append("|CIDADE/UF: " + StringUtil.preencheString(tamanhoLinha, 11, "COMPLETAR", " ") + "|\n");
            if (cidadeUf.length() > 35) {
                pedido.append("|" + cidadeUf.substring(0, 35) + "|\n");
            } else {
                pedido.append("|" + cidadeUf + StringUtil.preencheString(tamanhoLinha, cidadeUf.length(), "COMPLETAR", " ") + "|\n");
            }
            // The branch CEP is split at positions 5 and 8, so "12345678" prints as "12345-678". A
            // stored value shorter than 8 characters throws StringIndexOutOfBoundsException, while
            // the client CEP further down is printed as stored.
            String cepFilial = pedidoVenda.getFilial().getCepFilial().substring(0, 5) + "-" + pedidoVenda.getFilial().getCepFilial().substring(5, 8);
            pedido.append("|CEP: " + cepFilial + StringUtil.preencheString(tamanhoLinha, cepFilial.length() + 5, "COMPLETAR", " ") + "|\n");
            pedido.append("|TELEFONE: " + pedidoVenda.getFilial().getFoneFilial() + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getFilial().getFoneFilial().length() + 10, "COMPLETAR", " ") + "|\n");
            pedido.append("|CNPJ: " + StringUtil.formatarCnpjCpf(pedidoVenda.getFilial().getCnpjFilial()) + StringUtil.preencheString(tamanhoLinha, StringUtil.formatarCnpjCpf(pedidoVenda.getFilial().getCnpjFilial()).length() + 6, "COMPLETAR", " ") + "|\n");
            pedido.append("|REPRESENTANTE: " + StringUtil.preencheString(tamanhoLinha, 15, "COMPLETAR", " ") + "|\n");

            if (pedidoVenda.getVendedor().getNomeVendedor().length() > 31) {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getVendedor().getNomeVendedor().substring(0, 31)) + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getVendedor().getNomeVendedor()) + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getVendedor().getNomeVendedor().length(), "COMPLETAR", " ") + "|\n");
            }

            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");

            String nomeCliente = pedidoVenda.getCadCftvCliente().getCadCftvId() + " - " + StringUtil.semAcento(pedidoVenda.getCadCftvCliente().getNomeCadCftv());

            pedido.append("|CLIENTE: " + StringUtil.preencheString(tamanhoLinha, 9, "COMPLETAR", " ") + "|\n");

            if (nomeCliente.length() > 37) {
                pedido.append("|" + nomeCliente.substring(0, 37) + "|\n");
            } else {
                pedido.append("|" + nomeCliente + StringUtil.preencheString(tamanhoLinha, nomeCliente.length(), "COMPLETAR", " ") + "|\n");
            }
            pedido.append("|ENDERECO: " + StringUtil.preencheString(tamanhoLinha, 10, "COMPLETAR", " ") + "|\n");
            if (pedidoVenda.getCadCftvCliente().getEnderecoCadCftv().length() > 36) {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getCadCftvCliente().getEnderecoCadCftv().substring(0, 36)) + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getCadCftvCliente().getEnderecoCadCftv()) + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getCadCftvCliente().getEnderecoCadCftv().length(), "COMPLETAR", " ") + "|\n");
            }
            String nomeCidadeUf = StringUtil.semAcento(pedidoVenda.getCadCftvCliente().getCidadeCadCftv()) + " - " + pedidoVenda.getCadCftvCliente().getUfCadCftv();
            pedido.append("|CIDADE/UF: " + StringUtil.preencheString(tamanhoLinha, 11, "COMPLETAR", " ") + "|\n");
            if (nomeCidadeUf.length() > 35) {
                pedido.append("|" + nomeCidadeUf.substring(0, 35) + "|\n");
            } else {
                pedido.append("|" + nomeCidadeUf + StringUtil.preencheString(tamanhoLinha, nomeCidadeUf.length(), "COMPLETAR", " ") + "|\n");
            }
            String cepCliente = pedidoVenda.getCadCftvCliente().getCepEndCadCftv();
            pedido.append("|CEP: " + cepCliente + StringUtil.preencheString(tamanhoLinha, cepCliente.length() + 5, "COMPLETAR", " ") + "|\n");
            // Only the first phone of the client's list is printed. getPedidoVenda builds that
            // list with exactly one entry, whose number can be null when the client has no phone
            // row.
            pedido.append("|TELEFONE: " + pedidoVenda.getCadCftvCliente().getFoneCadCftvClientes().get(0).getFoneFoneCadCftv() + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getCadCftvCliente().getFoneCadCftvClientes().get(0).getFoneFoneCadCftv().length() + 10, "COMPLETAR", " ") + "|\n");
            pedido.append("|CNPJ: " + StringUtil.formatarCnpjCpf(pedidoVenda.getCadCftvCliente().getCnpjCpfCadCftv()) + StringUtil.preencheString(tamanhoLinha, StringUtil.formatarCnpjCpf(pedidoVenda.getCadCftvCliente().getCnpjCpfCadCftv()).length() + 6, "COMPLETAR", " ") + "|\n");
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");
            pedido.append("|PRODUTO             | QTDE |  VALOR |  TOTAL |\n");
            pedido.append("|--------------------|------|--------|--------|\n");

            // The product column shows REFERENCIA_PRODUTO cut to 20 characters. Quantity, unit
            // price and total are each centred in their own column, and each column closes with
            // the same parity rule used in the header.
            for (int i = 0; i < pedidoVenda.getPedidoVendaItems().size(); i++) {

                if (pedidoVenda.getPedidoVendaItems().get(i).getProduto().getReferenciaProduto().length() > 20) {
                    pedido.append("|" + StringUtil.semAcento(pedidoVenda.getPedidoVendaItems().get(i).getProduto().getReferenciaProduto().substring(0, 20)) + "|");
                } else {
                    pedido.append("|" + StringUtil.semAcento(pedidoVenda.getPedidoVendaItems().get(i).getProduto().getReferenciaProduto()) + StringUtil.preencheString(21, pedidoVenda.getPedidoVendaItems().get(i).getProduto().getReferenciaProduto().length(), "COMPLETAR", " ") + "|");
                }
                // The quantity is formatted with the arguments 0, 0, and both money columns below
                // with 2, 2. The 58mm layout uses 2, 4 for its money values.
                pedido.append(StringUtil.preencheString(8, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getQtPedidoVendaItem(), 0, 0).length(), "CENTRALIZAR", " ") + StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getQtPedidoVendaItem(), 0, 0) + StringUtil.preencheString(8, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getQtPedidoVendaItem(), 0, 0).length(), "CENTRALIZAR", " "));
                if (StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getQtPedidoVendaItem(), 0, 0).length() % 2 == 0) {
                    pedido.append("|");
                } else {
                    pedido.append(" |");
                }
                pedido.append(StringUtil.preencheString(10, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlUnitPedidoVendaItem(), 2, 2).length(), "CENTRALIZAR", " ") + StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlUnitPedidoVendaItem(), 2, 2) + StringUtil.preencheString(10, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlUnitPedidoVendaItem(), 2, 2).length(), "CENTRALIZAR", " "));
                if (StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlUnitPedidoVendaItem(), 2, 2).length() % 2 == 0) {
                    pedido.append("|");
                } else {
                    pedido.append(" |");
                }
                pedido.append(StringUtil.preencheString(10, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlTotalPedidoVendaItem(), 2, 2).length(), "CENTRALIZAR", " ") + StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlTotalPedidoVendaItem(), 2, 2) + StringUtil.preencheString(10, StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlTotalPedidoVendaItem(), 2, 2).length(), "CENTRALIZAR", " "));
                if (StringUtil.getValorFormatado(pedidoVenda.getPedidoVendaItems().get(i).getVlTotalPedidoVendaItem(), 2, 2).length() % 2 == 0) {
                    pedido.append("|\n");
                } else {
                    pedido.append(" |\n");
                }
                pedido.append("|--------------------|------|--------|--------|\n");
            }

            // The order total printed here is VlTotalPedidoVenda, the figure including taxes set
            // by setaValoresDeIpiSubstituicaoTributariaFreteESuframa, not the products-only total.
            pedido.append("|                           |   TOTAL PEDIDO  |\n");
            pedido.append("|                           |");
            pedido.append(StringUtil.preencheString(19, StringUtil.getValorFormatado(pedidoVenda.getVlTotalPedidoVenda(), 2, 2).length(), "CENTRALIZAR", " ") + StringUtil.getValorFormatado(pedidoVenda.getVlTotalPedidoVenda(), 2, 2) + StringUtil.preencheString(19, StringUtil.getValorFormatado(pedidoVenda.getVlTotalPedidoVenda(), 2, 2).length(), "CENTRALIZAR", " "));
            if (StringUtil.getValorFormatado(pedidoVenda.getVlTotalPedidoVenda(), 2, 2).length() % 2 == 0) {
                pedido.append(" |\n");
            } else {
                pedido.append("|\n");
            }
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");
            pedido.append("|PRAZO DE PAGTO: " + StringUtil.preencheString(tamanhoLinha, 16, "COMPLETAR", " ") + "|\n");
            if (pedidoVenda.getFormaPagto().getNomeFormaPagto().length() > 30) {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getFormaPagto().getNomeFormaPagto().substring(0, 30)) + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getFormaPagto().getNomeFormaPagto()) + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getFormaPagto().getNomeFormaPagto().length(), "COMPLETAR", " ") + "|\n");
            }
            pedido.append("|F. COBRANCA: " + StringUtil.preencheString(tamanhoLinha, 13, "COMPLETAR", " ") + "|\n");
            if (pedidoVenda.getFormaCobranca().getNomeFormaCobranca().length() > 33) {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getFormaCobranca().getNomeFormaCobranca().substring(0, 33)) + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getFormaCobranca().getNomeFormaCobranca()) + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getFormaCobranca().getNomeFormaCobranca().length(), "COMPLETAR", " ") + "|\n");
            }
            pedido.append("|TP. PEDIDO: " + StringUtil.preencheString(tamanhoLinha, 12, "COMPLETAR", " ") + "|\n");
            if (pedidoVenda.getTipoPedido().getDescTipoPedido().length() > 34) {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getTipoPedido().getDescTipoPedido().substring(0, 34)) + "|\n");
            } else {
                pedido.append("|" + StringUtil.semAcento(pedidoVenda.getTipoPedido().getDescTipoPedido()) + StringUtil.preencheString(tamanhoLinha, pedidoVenda.getTipoPedido().getDescTipoPedido().length(), "COMPLETAR", " ") + "|\n");
            }
            pedido.append("|" + StringUtil.preencheString(tamanhoLinha, 0, "LINHAINTEIRA", "_") + "|\n");

            pedido.append("\n\n\n\n");
            retorno = pedido.toString();
        }

        return retorno;
    }

    /**
     * Takes the items from PedidoActivity.pedidoVenda but the limit from the price table of the
     * order passed in, so both should refer to the same order. With no items the result is true.
     * The totals depend on VlItemComDescontosPedido and VlDescontoPedidoVendaItem as
     * getPedidoVenda sets them.
     */
    public static boolean validaDescontoMedio(PedidoVenda pedidoVenda) {
        Double valorTotalOriginal;
        Double valorTotalDesconto;

        boolean valido = true;

        if (!PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()) {
            valorTotalOriginal = 0.0;
            valorTotalDesconto = 0.0;
            for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems()) {
                valorTotalOriginal += pedidoVendaItem.getVlItemComDescontosPedido() * pedidoVendaItem.getQtPedidoVendaItem();
                valorTotalDesconto += pedidoVendaItem.getVlDescontoPedidoVendaItem();
            }
            if (!((valorTotalDesconto / valorTotalOriginal) * 100 > pedidoVenda.getTabelaPreco().getPcDescMaxItemTabPreco())) {
                valido = false;
            }
        }
        return valido;
    }

    /**
     * Reports whether an order counts as sent. The stored flag is consulted only for vendors
     * flagged as pronta entrega.
     */
    public static boolean pedidoEnviado(Context context, int pedidoVendaId) {
        Cursor cursor = null;
        boolean enviado = false;

        // verifica se é pronta entrega ou não
        if (!"SIM".equals(App.vendedor.getVendedorProntaEntrega())) {
            // For any vendor whose pronta-entrega flag is not "SIM", including null, every order
            // counts as sent without reading the database.
            return true;
        } else {

            try {
                SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
                String sql = "SELECT BO_STATUS_ENVIADO_PEDIDOVENDA  " +
                        " FROM PEDIDOVENDA " +
                        " WHERE PEDIDOVENDAID = " + pedidoVendaId;


                cursor = db.rawQuery(sql, null);

                // A missing row returns false. An exception also ends as false, because enviado
                // keeps its initial value. Only the exact text "SIM" in the column counts as sent.
                if (cursor.getCount() == 0) {
                    return false;
                } else {
                    cursor.moveToFirst();

                    enviado = "SIM".equals(cursor.getString(cursor.getColumnIndex("BO_STATUS_ENVIADO_PEDIDOVENDA")));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            return enviado;
        }
    }

    /**
     * Fixed label text this controller supplies for the order data set through
     * IControladorInsereDados.
     */
    @Override
    public String getMsgAtualizaSincronizaDados() {
        return "Pedidos de venda";
    }

    /**
     * Tells the sync contract that the records this controller handles are PedidoVenda entities.
     */
    @Override
    public Class<?> getClasseResponsavel() {
        return PedidoVenda.class;
    }

    /**
     * Pulls the current user's orders from the web service and writes the new ones through
     * DBEstrutura, using the db handle the caller passes in. A failure in the web-service call or
     * the insert surfaces as one of the declared exceptions or whatever DBEstrutura throws.
     */
    @Override
    public void insereDados(Context context, SQLiteDatabase db) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        String URL = "/SevenMobileWS/resources/pedidovenda/listaPedidoVenda/" + App.usuario.getUsuarioId();
        ArrayList pedidosVenda = ControladorDados.getResultadoWS(URL, PedidoVenda.class);
        ArrayList<Object> osnovas = new ArrayList<>();
        for (Object o : pedidosVenda) {
            if (o instanceof PedidoVenda) {
                PedidoVenda p = (PedidoVenda) o;
                // The "SIM" flag keeps these orders out of getQuantidadeDePedidosNaoEnviados,
                // which only counts orders created on the device.
                p.setBoCarregadoDoSeven("SIM");

                // Orders already kept locally (signed or sent) under the same Seven id are skipped.
                // Elements that are not PedidoVenda are dropped.
                if (!hasPedidoVendaBySevenId(context, p.getPedidoVendaIdSeven())) {
                    osnovas.add(p);
                }
            }
        }

        // An empty reply, or one where every order is already kept, passes an empty list.
        DBEstrutura.insereDados(context, osnovas, db);
    }

    /**
     * Downloads the DANFE image for the given order id from the configured server and prints it.
     * Completion and errors are reported only through the callback and are not returned.
     */
    public static void imprimirDanfe(Context context, String pedidoVendaId, BTPrintService.BTPrintServiceInterface retorno) {
        String url = "/SevenMobileWS/resources/pedidovenda/danfe/" + pedidoVendaId;

        try {
            // The stream is closed in a finally right after decoding, before printing starts, so
            // the connection is released even if decoding fails.
            InputStream in = new URL(App.configuracao.pegarEnderecoConfigurado() + url).openStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }

            // A PrintableActivity also receives the same bitmap reference, in addition to it being
            // sent to the Bluetooth printer.
            if (context instanceof PrintableActivity) {
                ((PrintableActivity) context).setData2Print(bitmap);
            }

            BTPrintService.imprimir(context, bitmap);

            // A single page means both callbacks fire in sequence after the print call returns. On
            // any exception, including network, decode or printer errors, neither fires, and
            // OnPaginaErro receives the exception message, which can be null.
            retorno.OnPaginaImpressa();
            retorno.OnImpressaoFinalizada();

        } catch (Exception e) {
            AccLog.error(TAG, "imprimirDanfe", e);
            retorno.OnPaginaErro(e.getMessage());
        }
    }

    /**
     * Downloads and prints every boleto of an order, one page per id returned by the service.
     * OnPaginaImpressa fires after each page and OnImpressaoFinalizada once at the end.
     */
    public static void imprimirBoletos(Context context, String pedidoVendaId, BTPrintService.BTPrintServiceInterface retorno) {
        String urlBoletosPedido = "/SevenMobileWS/resources/pedidovenda/boletos/" + pedidoVendaId;

        try {
            // 1 = %s -> URL do servidor
            // 2 = %s -> ID do boleto
            String urlBoleto = "%s/SevenMobileWS/resources/financeiro/boleto/%s?rotacao=90";
            // The first %s is filled with the configured server address and the second with the
            // boleto id. rotacao=90 is appended to every request.
            ArrayList listaBoletos = ControladorDados.getResultadoWS(urlBoletosPedido, String.class);

            // With no boletos the Toast is shown, the loop does nothing, and OnImpressaoFinalizada
            // still fires.
            if (listaBoletos.isEmpty()) {
                // envia uma mensagem
                Toast.makeText(context, "Não há boletos para imprimir", Toast.LENGTH_SHORT).show();
            }

            // Ids are formatted as whatever the web service returned, as strings. Each image
            // stream is closed before its page is printed.
            for (Object idBoleto : listaBoletos) {
                InputStream in = new URL(
                        String.format(
                                urlBoleto,
                                App.configuracao.pegarEnderecoConfigurado(),
                                idBoleto
                        )
                ).openStream();

                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

                if (context instanceof PrintableActivity) {
                    ((PrintableActivity) context).setData2Print(bitmap);
                }

                BTPrintService.imprimir(context, bitmap);

                retorno.OnPaginaImpressa();
            }

            retorno.OnImpressaoFinalizada();
        } catch (Exception e) {
            // A failure in the middle leaves the pages already printed as they are.
            // OnImpressaoFinalizada is then skipped and only OnPaginaErro is called.
            AccLog.error(TAG, "imprimirBoletos", e);
            retorno.OnPaginaErro(e.getMessage());
        }
    }

    /**
     * Sets BO_ASSINADO to "SIM" on every row whose PEDIDOVENDAID_SEVEN equals the argument. The
     * argument is therefore the server-side id, not the local PEDIDOVENDAID. It returns true when
     * at least one row changed.
     */
    public static boolean setPedidoVendaAssinado(Context context, int pedidovendaid) {
        SQLiteDatabase db;
        ContentValues values;
        boolean atualizado = false;

        // 0 is the value enviaPedidoVenda treats as "no PEDIDOVENDAID_SEVEN". Refusing it keeps
        // the update from marking every order that has no server id yet.
        if (pedidovendaid != 0) {
            db = DBHelper.getInstacia(context).getWritableDatabase();
            values = new ContentValues();
            values.put("BO_ASSINADO", "SIM");
            int retorno = db.update("PEDIDOVENDA", values, "PEDIDOVENDAID_SEVEN = " + pedidovendaid, null);
            if (retorno > 0) {
                atualizado = true;
            }
        }

        return atualizado;
    }

    /**
     * Signed or sent orders count, as the load keeps them; any other order with the same Seven id
     * returns false.
     */
    public static boolean hasPedidoVendaBySevenId(Context context, int sevenId) {
        boolean encontrado = false;
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery(
                    "SELECT PEDIDOVENDAID_SEVEN FROM PEDIDOVENDA WHERE (BO_ASSINADO = 'SIM' OR BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM') AND PEDIDOVENDAID_SEVEN = " + sevenId,
                    null
            );

            // A count above 0 means a signed or sent local copy exists. Any exception leaves the
            // result false, and insereDados then inserts the server's order.
            if (cursor.getCount() > 0) {
                encontrado = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encontrado;
    }
}
