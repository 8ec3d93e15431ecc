package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Seguranca {

	/**
	 * One-way hash of a password: MD5 of the text's UTF-8 bytes, as 32 UPPER-CASE hex digits.
	 */
	public static String criptografar(String texto) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java/Android runtime provides MD5.
			throw new IllegalStateException(e);
		}
	}
}
