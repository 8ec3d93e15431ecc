/*
 * Downloads the app's APK file from the configured server into memory and returns its bytes.
 */
package controladores;

import br.com.norbedor.android.App;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class ControladorApk {

    public static byte[] getApkFtp() {
        byte[] apk = null;
        try {
            // The configured origin picks either the external or the internal base address; any
            // value other than "EXTERNO" uses the internal one.
            URL url = new URL((App.configuracao.getOrigemEndereco().equals("EXTERNO") ? App.configuracao.getEnderecoExterno() : App.configuracao.getEnderecoInterno()) + "/SevenMobileWS/arquivos/apk/AndroidProjectSeven.apk");
            URLConnection conexao = url.openConnection();
            // Caps only the time to connect, at 30 seconds; no read timeout is set.
            conexao.setConnectTimeout(30000);

            try (InputStream inputStream = conexao.getInputStream()) {
                // The whole file is read into one byte array.
                apk = IOUtils.toByteArray(inputStream);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when the address is malformed or the download fails.
        return apk;
    }

}
