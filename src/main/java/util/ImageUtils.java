/*
 * Downloads image bytes from a path under the configured external or internal address, and
 * converts between byte arrays and Android Bitmaps.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.norbedor.android.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

public class ImageUtils
{
    /**
     * Returns the whole response as bytes, or null on any failure, including an error status, a
     * timeout or a malformed URL.
     */
    public static byte[] getImageFromUrl(String urlCaminho)
    {
        try
        {
            URL url = new URL((App.configuracao.getOrigemEndereco().equals("EXTERNO") ? App.configuracao.getEnderecoExterno() : App.configuracao.getEnderecoInterno()) + urlCaminho);
            URLConnection conexao = url.openConnection();
            // Only connecting is limited, to 30 s; reading has no timeout set.
            conexao.setConnectTimeout(30000);
            InputStream inputStream = conexao.getInputStream();
            try
            {
                return IOUtils.toByteArray(inputStream);
            } finally
            {
                // The stream is closed even when reading fails, before the outer catch turns the
                // failure into null.
                IOUtils.closeQuietly(inputStream);
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                return null;
            } catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }

        return null;
    }

    public static Bitmap getImagem(byte[] imagem)
    {
        // BitmapFactory returns null when the bytes are not a decodable image; a null array throws
        // NullPointerException. getImage does the same.
        return BitmapFactory.decodeByteArray(imagem, 0, imagem.length);
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 0, and the image is not
        // degraded.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public static Bitmap getImage(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }
}
