package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;

/**
 * Sends files as one multipart/form-data POST over HttpURLConnection.
 */
public class MultipartUtility {

	private static final String LINE_FEED = "\r\n";
	private static final int CONNECT_TIMEOUT = 15000; // in milliseconds
	private static final int READ_TIMEOUT = 10000; // in milliseconds

	private final String boundary;
	private HttpURLConnection httpConn;
	private OutputStream outputStream;

	/**
	 * Opens the POST connection to the url; the parts follow with addFilePart.
	 */
	public MultipartUtility(URL url) throws IOException {
		boundary = "----SevenMobileBoundary" + System.currentTimeMillis();
		httpConn = (HttpURLConnection) url.openConnection();
		httpConn.setConnectTimeout(CONNECT_TIMEOUT);
		httpConn.setReadTimeout(READ_TIMEOUT);
		httpConn.setUseCaches(false);
		httpConn.setDoOutput(true);
		httpConn.setDoInput(true);
		httpConn.setRequestMethod("POST");
		httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		outputStream = httpConn.getOutputStream();
	}

	/**
	 * Adds one file part named fieldName, sent with the file's name and as application/octet-stream.
	 */
	public void addFilePart(String fieldName, File uploadFile) throws IOException {
		escreve("--" + boundary + LINE_FEED);
		escreve("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + uploadFile.getName() + "\"" + LINE_FEED);
		escreve("Content-Type: application/octet-stream" + LINE_FEED);
		escreve("Content-Transfer-Encoding: binary" + LINE_FEED);
		escreve(LINE_FEED);
		InputStream inputStream = new FileInputStream(uploadFile);
		try {
			IOUtils.copy(inputStream, outputStream);
		} finally {
			inputStream.close();
		}
		escreve(LINE_FEED);
	}

	/**
	 * Closes the body and returns the server's answer; a status other than 2xx throws IOException.
	 */
	public String finish() throws IOException {
		try {
			escreve("--" + boundary + "--" + LINE_FEED);
			outputStream.flush();
			outputStream.close();

			int status = httpConn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("Server returned non-OK status: " + status);
			}
			InputStream in = httpConn.getInputStream();
			try {
				return IOUtils.toString(in, StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
		} finally {
			httpConn.disconnect();
		}
	}

	private void escreve(String texto) throws IOException {
		outputStream.write(texto.getBytes(StandardCharsets.UTF_8));
	}
}
