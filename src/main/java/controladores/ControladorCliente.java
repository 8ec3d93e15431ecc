/*
 * Customers entered on the device are stored in CADASTRO_CLIENTE and later read back while their
 * STATUS_ENVIO differs from 'Enviado'. They are posted one at a time to the server and then marked
 * with a new status by CLIENTEID. When the server answers with a positive id, the server's copy of
 * that customer and its phones are imported locally. Every method is static and reaches the
 * database through DBHelper.getInstacia. Reading pending customers also depends on Login.empresa,
 * Login.filial and App.vendedor being set.
 */
package controladores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Cidade;
import entidades.Cliente;
import entidades.EnderecoCliente;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Date;

import util.ControladorDados;
import util.DataHora;

/**
 * Controle do cadastro de cliente vindo do aplicativo
 */
public class ControladorCliente {
    
    /**
     * Método para gravar o cliente no banco de dados do aplicativo.
     */
    public static long insereCliente(Context context, Cliente cliente){
       
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

        // Neither CLIENTEID nor STATUS_ENVIO is put here, so both take whatever the table
        // definition gives a new row.
        ContentValues values = new ContentValues();
        values.put("RAZAO_SOCIAL", cliente.getRazaoSocial());
        values.put("NOME_FANTASIA", cliente.getNomeFantasia());
        values.put("CNPJ_CPF", cliente.getCnpjCpf());
        values.put("IE_RG", cliente.getIeRg());
        values.put("CONTATO", cliente.getContato());
        values.put("TELEFONE_COMERCIAL", cliente.getTelefoneComercial());
        values.put("TELEFONE_CELULAR", cliente.getTelefoneCelular());
        values.put("EMAIL_PRINCIPAL", cliente.getEmailPrincipal());
        // getEnderecoCliente() and its getCidade() must be non-null; otherwise a
        // NullPointerException is thrown before anything is written.
        values.put("ENDERECO", cliente.getEnderecoCliente().getEndereco());
        values.put("NUMERO", cliente.getEnderecoCliente().getNumero());
        values.put("BAIRRO", cliente.getEnderecoCliente().getBairro());
        values.put("COMPLEMENTO", cliente.getEnderecoCliente().getComplemento());
        values.put("CEP", cliente.getEnderecoCliente().getCEP());
        values.put("CIDADEID", cliente.getEnderecoCliente().getCidade().getCidadeId());

        // SQLiteDatabase.insert returns the new rowid, or -1 when the row could not be inserted.
        return db.insert("CADASTRO_CLIENTE", null, values);
    }
    
     /**
     * Método para atualizar o status do enviado do cliente após o envio.
     */
    public static void alteraStatusEnviadoCliente(Context context, Cliente cliente){
        
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only STATUS_ENVIO changes. The row is matched by CLIENTEID, so cliente must carry the id
        // read by getClientesCadastrados; an id with no row updates nothing.
        values.put("STATUS_ENVIO", cliente.getStatusEnvio());

        db.update("CADASTRO_CLIENTE", values, "CLIENTEID=?", new String[]{
            String.valueOf(cliente.getClienteId())});

    }

    /**
     * Verifica os clientes salvos no banco de dados do aplicativo.
     */
    public static ArrayList<Cliente> getClientesCadastrados(Context context){
        // Pending rows come back ordered by RAZAO_SOCIAL, and an empty table gives an empty list.
        // Null is returned only when an exception is raised. That includes a NullPointerException
        // from Login.empresa, Login.filial or App.vendedor being null.
        ArrayList<Cliente> lista = new ArrayList<>();
        Cursor cursor = null;
            // Rows whose STATUS_ENVIO is NULL are excluded as well, because in SQL the comparison
            // NULL <> 'Enviado' is not true.
            String sql = "SELECT "
                    + "CADASTRO_CLIENTE.CLIENTEID, "
                    + "CADASTRO_CLIENTE.RAZAO_SOCIAL, "
                    + "CADASTRO_CLIENTE.NOME_FANTASIA, "
                    + "CADASTRO_CLIENTE.CNPJ_CPF, "
                    + "CADASTRO_CLIENTE.IE_RG, "
                    + "CADASTRO_CLIENTE.CONTATO, "
                    + "CADASTRO_CLIENTE.TELEFONE_COMERCIAL, "
                    + "CADASTRO_CLIENTE.TELEFONE_CELULAR, "
                    + "CADASTRO_CLIENTE.EMAIL_PRINCIPAL, "
                    + "CADASTRO_CLIENTE.ENDERECO, "
                    + "CADASTRO_CLIENTE.NUMERO, "
                    + "CADASTRO_CLIENTE.BAIRRO, "
                    + "CADASTRO_CLIENTE.COMPLEMENTO, "
                    + "CADASTRO_CLIENTE.CEP, "
                    + "CADASTRO_CLIENTE.CIDADEID, "
                    + "CADASTRO_CLIENTE.STATUS_ENVIO "
                    + "FROM "
                    + "CADASTRO_CLIENTE"
                    + " WHERE CADASTRO_CLIENTE.STATUS_ENVIO <> 'Enviado' ORDER BY CADASTRO_CLIENTE.RAZAO_SOCIAL";
            
            try {
                cursor = DBHelper.getInstacia(context).getWritableDatabase().rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    Cliente cliente = new Cliente();
                    cliente.setClienteId(cursor.getInt(cursor.getColumnIndex("CLIENTEID")));
                    cliente.setRazaoSocial(cursor.getString(cursor.getColumnIndex("RAZAO_SOCIAL")));
                    cliente.setNomeFantasia(cursor.getString(cursor.getColumnIndex("NOME_FANTASIA")));
                    cliente.setCnpjCpf(cursor.getString(cursor.getColumnIndex("CNPJ_CPF")));
                    cliente.setIeRg(cursor.getString(cursor.getColumnIndex("IE_RG")));
                    cliente.setContato(cursor.getString(cursor.getColumnIndex("CONTATO")));
                    cliente.setTelefoneComercial(cursor.getString(cursor.getColumnIndex("TELEFONE_COMERCIAL")));
                    cliente.setTelefoneCelular(cursor.getString(cursor.getColumnIndex("TELEFONE_CELULAR")));
                    cliente.setEmailPrincipal(cursor.getString(cursor.getColumnIndex("EMAIL_PRINCIPAL")));
                    // The address is rebuilt from flat columns. Cidade gets only its id, and its
                    // other fields stay at their defaults.
                    EnderecoCliente enderecoCliente = new EnderecoCliente();
                    Cidade cidade = new Cidade();
                    cidade.setCidadeId(cursor.getInt(cursor.getColumnIndex("CIDADEID")));
                    enderecoCliente.setEndereco(cursor.getString(cursor.getColumnIndex("ENDERECO")));
                    enderecoCliente.setNumero(cursor.getString(cursor.getColumnIndex("NUMERO")));
                    enderecoCliente.setBairro(cursor.getString(cursor.getColumnIndex("BAIRRO")));
                    enderecoCliente.setComplemento(cursor.getString(cursor.getColumnIndex("COMPLEMENTO")));
                    enderecoCliente.setCEP(cursor.getString(cursor.getColumnIndex("CEP")));
                    enderecoCliente.setCidade(cidade);
                    cliente.setEnderecoCliente(enderecoCliente);
                    cliente.setStatusEnvio(cursor.getString(cursor.getColumnIndex("STATUS_ENVIO")));
                    // DtCreate is the time of this read, formatted as dd/MM/yyyy HH:mm:ss, not a
                    // value stored in the row.
                    cliente.setDtCreate(DataHora.formataDataToString(new Date(), "dd/MM/yyyy HH:mm:ss"));
                    // Company, branch and seller come from the session at read time, not from
                    // CADASTRO_CLIENTE, so they reflect whoever is logged in when sending.
                    cliente.setEmpresaId(Login.empresa.getEmpresaId());
                    cliente.setFilialId(Login.filial.getFilialId());
                    cliente.setVendedorId(App.vendedor.getVendedorId());

                    lista.add(cliente);
                }
                return lista;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
    }
    
    /**
     * Método para enviar o cliente através do web service
     */
    public static int enviaCliente(Context context, Cliente cliente) throws FalhaNaConexaoException, EnderecoInvalidoException{
        int i = 0;
        // The customer is wrapped in a one-element list to match the list payload that
        // enviaDadosWS receives.
        ArrayList<Cliente> listaCliente = new ArrayList<>();
        listaCliente.add(cliente);

        // This call sits outside the try, so its FalhaNaConexaoException and
        // EnderecoInvalidoException propagate to the caller. A null answer later makes parseInt
        // throw, and the method returns 0.
        String CadcftvIdNovo = ControladorDados.enviaDadosWS("/SevenMobileWS/resources/cliente/insereCliente", listaCliente, false);
        try {
            // This runs before the import, so 0 is returned only when the answer is not an integer;
            // if the import throws, the id created by the server is still returned.
            i = Integer.parseInt(CadcftvIdNovo);
            // Zero or a negative id skips the import. For example, an answer of "-1" returns -1
            // without touching local tables.
            if (i > 0) {
                // The customer is imported before its phones. Both calls receive the server's id
                // as the original string.
                insereClienteNovo(context, CadcftvIdNovo);
                ControladorFoneCadCftvCliente.insereTelClienteNovo(context, CadcftvIdNovo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
     return i;   
    }
    
    /**
     * Serviço para importar o cliente novo sincronizado com base na seven.
     */
    public static void insereClienteNovo(Context context, String cadCftvId) throws GeralException, FalhaNaConexaoException, InsereDadosException, OutOfMemoryErrorException, EnderecoInvalidoException {
        // The server id is appended to the listaCliente path, so the request is for that one id.
        // The rows are inserted as CadCftvCliente entities, using a database handle opened here
        // rather than one supplied by the caller.
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
        ArrayList<CadCftvCliente> clientes = (ArrayList<CadCftvCliente>) ControladorDados.getResultadoWS("/SevenMobileWS/resources/cliente/listaCliente/"+cadCftvId, CadCftvCliente.class);
        DBEstrutura.insereDados(context, clientes, db);
    }
}
