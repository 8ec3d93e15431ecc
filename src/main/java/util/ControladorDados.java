/*
 * Moves data between the app and a web service over HttpURLConnection. Outgoing data is either a
 * list serialized to JSON by Gson or a set of files sent as multipart parts. Incoming bodies are
 * read whole into a String, a byte array or a typed ArrayList, which is parsed with the same Gson
 * date pattern used for sending. Base addresses come from App.configuracao: the send methods
 * choose the external or internal address through getOrigemEndereco unless they are given a
 * complete URL, and the fetch methods use pegarEnderecoConfigurado. Each method opens and
 * disconnects its own connection.
 */
package util;

import android.util.Log;

import br.com.norbedor.android.App;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.conn.ConnectTimeoutException;

public class ControladorDados {


	/**
	 * POSTs the list as a JSON array and returns the response body. It throws on timeouts or
	 * IllegalStateException, and returns null on any other I/O or runtime failure, so callers must
	 * check for null.
	 */
	public static String enviaDadosWS(String urlWS, ArrayList<?> listaItensEnviar,Boolean urlCompleta) throws FalhaNaConexaoException, EnderecoInvalidoException{
		HttpURLConnection httpURLConnection = null;String resultado="";
		try{
			
			// The same date pattern is used in getResultadoWS, so dates sent here and dates read
			// back there use one format.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
			String jsonLista = gson.toJson(listaItensEnviar);
			
			URL url = null;
			//Quando urlCompleta, urlWS ja possui todo o endereço (inclusive os parametros).
			//Caso contrario, o endereço base depende da origem configurada.
			if (urlCompleta){
				url = new URL(urlWS);
			}else{
				// When getOrigemEndereco is anything other than "EXTERNO", the internal address is
				// used, and urlWS is appended to the base exactly as given.
				url = new URL((App.configuracao.getOrigemEndereco().equals("EXTERNO") ? App.configuracao.getEnderecoExterno() : App.configuracao.getEnderecoInterno())+urlWS);
			}
			
		 	httpURLConnection = (HttpURLConnection)url.openConnection();
			// Enabling output makes HttpURLConnection send a POST, not a GET.
			httpURLConnection.setDoOutput(true);
			// Zero asks for the default chunk length, so the body is streamed without first
			// computing a Content-Length.
			httpURLConnection.setChunkedStreamingMode(0);
			// Only the connect phase is limited, to 60 s; no read timeout is set, so a slow
			// response waits as long as the platform default allows.
			httpURLConnection.setConnectTimeout(60000);
			httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = new BufferedOutputStream(httpURLConnection.getOutputStream());
			PrintWriter pw = new PrintWriter(out);
			pw.write(jsonLista);
			pw.flush();
			pw.close();
			// For a status of 400 or above, getInputStream throws IOException, which is handled
			// below by returning null.
			InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());    
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in));
			String line;
			// readLine drops the line breaks, so a multi-line response comes back joined into one
			// line.
			while ((line = br1.readLine()) != null) {
				resultado += line;
			}
			Log.i("respose", resultado);
		}catch (IllegalStateException exception) {
			exception.printStackTrace();
			throw new EnderecoInvalidoException("Falha ao enviar dados SocketTimeoutException: "+exception.getMessage());
		}catch (java.net.SocketTimeoutException time) {
			time.printStackTrace();
			throw new FalhaNaConexaoException("Falha ao enviar dados SocketTimeoutException: "+time.getMessage());
		}catch (ConnectTimeoutException timeout) {
			timeout.printStackTrace();
			throw new FalhaNaConexaoException("Falha ao enviar dados ConnectTimeoutException: "+timeout.getMessage());
		}catch (IOException e) {
			e.printStackTrace();
			Log.e("IOException", String.valueOf(e.getMessage()));
			// Apart from timeouts, failures are not thrown: the caller gets null, and the only
			// trace is the log.
			resultado = null;
		}catch (Exception er) {
			er.printStackTrace();
			Log.e("Exception", String.valueOf(er.getMessage()));
			resultado = null;
		}finally{
		    if(httpURLConnection !=null ){
		    	httpURLConnection.disconnect();
		    }
		}

		return resultado;
	}

	/**
	 * GETs urlWS under the configured address and parses the body as a JSON array of classe. It
	 * returns an empty list for an empty body or an empty array, and otherwise throws a project
	 * exception for every mapped failure.
	 */
	public static <T> ArrayList<T> getResultadoWS(String urlWS, Class<T> classe) throws GeralException, OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException{
		HttpURLConnection httpURLConnection = null;
		try{
			String result = "";
			URL url = new URL(App.configuracao.pegarEnderecoConfigurado()+urlWS);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(60000);
			InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());    
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br1.readLine()) != null) {
				result += line;
			}
			try {
				Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
				ArrayList<T> listaRetorno = new ArrayList<>();
				// TypeToken.getParameterized builds the runtime type ArrayList<classe>, so Gson
				// creates real classe objects instead of generic maps. An empty body makes Gson
				// return null.
				ArrayList<T> jsonResponse = gson.fromJson(result, TypeToken.getParameterized(ArrayList.class, classe).getType());
				// Copying into a fresh list means a null result becomes an empty list. For
				// example, a body of "[]" or "" gives size 0, not null.
				if(jsonResponse != null && jsonResponse.size() > 0)
					listaRetorno.addAll(jsonResponse);
				return listaRetorno;

			}catch (JsonSyntaxException exception) {
				exception.printStackTrace();
				throw new GeralException("erro de JsonSyntaxException "+exception.toString());
			}catch (JsonParseException exception) {
				exception.printStackTrace();
				throw new GeralException("erro de JsonParseException "+exception.toString());
			}catch (IllegalStateException exception) {
				exception.printStackTrace();
				throw new EnderecoInvalidoException("erro de IllegalStateException "+exception.toString());
			}
		}catch (java.net.SocketTimeoutException time) {
			time.printStackTrace();
			throw new FalhaNaConexaoException("Erro no SocketTimeoutException "+time.toString());
		}catch (IOException e) {
			e.printStackTrace();
			throw new FalhaNaConexaoException("Erro no getResultadoWS "+e.toString());
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw new OutOfMemoryErrorException("erro de OutOfMemoryError "+e.toString());
		}catch (IllegalStateException exception) {
			exception.printStackTrace();
			throw new EnderecoInvalidoException("Erro no IllegalStateException "+exception.toString());
		}finally{
			if(httpURLConnection != null){
				httpURLConnection.disconnect();
			}
		}
	}

	/**
	 * Returns the raw response body, joined without line breaks, and maps failures the same way as
	 * the typed overload but without JSON parsing.
	 */
	public static String getResultadoWS(String urlWS) throws OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException{
		HttpURLConnection httpURLConnection = null;
		try{
			String result = "";
			URL url = new URL(App.configuracao.pegarEnderecoConfigurado()+urlWS);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(60000);
			InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());    
			BufferedReader br1 = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = br1.readLine()) != null) {
				result += line;
			}

			return result;
		}catch (java.net.SocketTimeoutException time) {
			time.printStackTrace();
			throw new FalhaNaConexaoException("Erro no SocketTimeoutException "+time.toString());
		}catch (IOException e) {
			e.printStackTrace();
			throw new FalhaNaConexaoException("Erro no getResultadoWS "+e.toString());
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw new OutOfMemoryErrorException("erro de OutOfMemoryError "+e.toString());
		}catch (IllegalStateException exception) {
			exception.printStackTrace();
			throw new EnderecoInvalidoException("Erro no IllegalStateException "+exception.toString());
		}finally{
			if(httpURLConnection != null){
				httpURLConnection.disconnect();
			}
		}

	}

	/**
	 * Reads the full response as bytes, keeping line breaks and binary content intact, which suits
	 * downloads such as files or images.
	 */
	public static byte[] getResultadoWSBytes(String urlWS) throws OutOfMemoryErrorException, FalhaNaConexaoException, EnderecoInvalidoException{
		HttpURLConnection httpURLConnection = null;
		try{
			URL url = new URL(App.configuracao.pegarEnderecoConfigurado()+urlWS);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setConnectTimeout(60000);
			InputStream in = new BufferedInputStream(httpURLConnection.getInputStream());    
			// IOUtils.toByteArray holds the whole body in memory at once, which is why
			// OutOfMemoryError is mapped below.
			byte[] result = IOUtils.toByteArray(in);

			return result;
		}catch (java.net.SocketTimeoutException time) {
			time.printStackTrace();
			throw new FalhaNaConexaoException("Erro no SocketTimeoutException "+time.toString());
		}catch (IOException e) {
			e.printStackTrace();
			throw new FalhaNaConexaoException("Erro no getResultadoWS "+e.toString());
		}catch (OutOfMemoryError e) {
			e.printStackTrace();
			throw new OutOfMemoryErrorException("erro de OutOfMemoryError "+e.toString());
		}catch (IllegalStateException exception) {
			exception.printStackTrace();
			throw new EnderecoInvalidoException("Erro no IllegalStateException "+exception.toString());
		}finally{
			if(httpURLConnection != null){
				httpURLConnection.disconnect();
			}
		}

	}

	private static final String CHARSET = "UTF-8";
	private static final String CRLF = "\r\n";
	private static final int CONNECT_TIMEOUT = 15000; // in milliseconds
	private static final int READ_TIMEOUT = 10000; // in milliseconds
	private static String boundary = null;
	private static final int maxBufferSize = 1024 * 1024;

	/**
	 * Uploads each file as a part named by its map key. Returns the server's answer on success and
	 * "Error" on I/O or other failures, and throws on timeouts or IllegalStateException.
	 */
	public static String enviaMultipartWS(String urlWS, HashMap<String, File> attachments, Boolean urlCompleta) throws FalhaNaConexaoException, EnderecoInvalidoException {
		// The connection is opened and closed inside MultipartUtility, so the local connection
		// here stays null and the finally block does nothing.
		HttpURLConnection httpURLConnection = null;String resultado = "";
		try {
			URL url;

			if (urlCompleta) {
				url = new URL(urlWS);
			} else {
				url = new URL((App.configuracao.getOrigemEndereco().equals("EXTERNO") ? App.configuracao.getEnderecoExterno() : App.configuracao.getEnderecoInterno()) + urlWS);
			}

			MultipartUtility http = new MultipartUtility(url);

			// HashMap iteration order is not defined, so the parts may be sent in any order; the
			// key is used as the part name.
			for (Map.Entry<String, File> attachment : attachments.entrySet())
				http.addFilePart(attachment.getKey(), attachment.getValue());

			// finish completes the request and returns the server's answer, which becomes the
			// return value.
			resultado = http.finish();

			Log.i("respose", resultado);
		} catch (IllegalStateException exception) {
			exception.printStackTrace();
			throw new EnderecoInvalidoException("Falha ao enviar dados SocketTimeoutException: " + exception.getMessage());
		} catch (SocketTimeoutException time) {
			time.printStackTrace();
			throw new FalhaNaConexaoException("Falha ao enviar dados SocketTimeoutException: " + time.getMessage());
		} catch (ConnectTimeoutException timeout) {
			timeout.printStackTrace();
			throw new FalhaNaConexaoException("Falha ao enviar dados ConnectTimeoutException: " + timeout.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("IOException", String.valueOf(e.getMessage()));
			resultado = "Error";
		} catch (Exception er) {
			er.printStackTrace();
			Log.e("Exception", String.valueOf(er.getMessage()));
			resultado = "Error";
		} finally {
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}

		return resultado;
	}
}
