// Stands in for the company's server (SevenMobileWS): the files it serves (product images, branch
// logos, DANFE and boleto images, the APK) are small placeholders drawn here, and multipart uploads
// are taken apart here.
package servidor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Placeholder files of the stand-in server: plain images with a solid background and a few
 * shapes, so that a test can decode them and tell them apart by size and colour.
 */
final class Arquivos {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    private Arquivos() {
    }

    /** Product photo: 64x64 JPEG in the product's colour with a white band. */
    static byte[] imagemProduto(String corHex) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(corHex));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillRect(0, 26, 64, 12);
        g.dispose();
        return grava(img, "jpg");
    }

    /** Branch logo: 96x48 PNG, its colour taken from the branch id. */
    static byte[] logoFilial(int filialId) {
        BufferedImage img = new BufferedImage(96, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((filialId % 12) / 12f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 96, 48);
        g.setColor(Color.WHITE);
        g.fillOval(8, 8, 32, 32);
        g.dispose();
        return grava(img, "png");
    }

    /** DANFE: a 384 px wide receipt (58 mm printer) with one line per item. */
    static byte[] danfe(int itens) {
        int altura = 200 + 24 * itens;
        BufferedImage img = new BufferedImage(384, altura, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 384, altura);
        g.setColor(Color.BLACK);
        g.drawRect(4, 4, 375, altura - 9);
        g.fillRect(16, 16, 352, 40);
        for (int i = 0; i < itens; i++) {
            g.fillRect(16, 80 + 24 * i, 200 + (i * 37) % 150, 8);
        }
        g.dispose();
        return grava(img, "png");
    }

    /** Boleto: 600x260 with a bar code taken from its id, turned upright when rotacao is 90. */
    static byte[] boleto(String id, boolean girado) {
        int w = girado ? 260 : 600, h = girado ? 600 : 260;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.BLACK);
        for (int i = 0, x = 20; x < 580; i++) {
            int larg = 1 + (id.charAt(i % id.length()) + i) % 4;
            if (girado) {
                g.fillRect(180, x, 60, larg);
            } else {
                g.fillRect(x, 180, larg, 60);
            }
            x += larg + 2;
        }
        g.dispose();
        return grava(img, "png");
    }

    /** APK placeholder: a zip holding one text entry (an APK is a zip), the same bytes for the same version. */
    static byte[] apk(String versao) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry leiame = new ZipEntry("LEIAME.txt");
            leiame.setTime(0);
            zip.putNextEntry(leiame);
            zip.write(("Placeholder APK of the stand-in server, version " + versao + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] grava(BufferedImage img, String formato) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, formato, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One part of a multipart/form-data body. */
    record Parte(String arquivo, byte[] conteudo) {
    }

    /** Splits a multipart/form-data body into its parts, by field name. */
    static Map<String, Parte> partes(String contentType, byte[] corpo) {
        Map<String, Parte> partes = new HashMap<>();
        Matcher mb = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!mb.find()) {
            return partes;
        }
        byte[] sep = ("--" + mb.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] fimCabecalho = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indice(corpo, sep, 0);
        while (i >= 0) {
            int ini = i + sep.length;
            int cab = indice(corpo, fimCabecalho, ini);
            int prox = cab < 0 ? -1 : indice(corpo, sep, cab);
            if (prox < 0) {
                break;
            }
            String cabecalho = new String(corpo, ini, cab - ini, StandardCharsets.UTF_8);
            Matcher nome = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(cabecalho);
            Matcher arq = Pattern.compile("filename=\"([^\"]*)\"").matcher(cabecalho);
            if (nome.find()) {
                // the part ends with the CRLF that comes before the next boundary
                partes.put(nome.group(1), new Parte(arq.find() ? arq.group(1) : null,
                        Arrays.copyOfRange(corpo, cab + 4, Math.max(cab + 4, prox - 2))));
            }
            i = prox;
        }
        return partes;
    }

    private static int indice(byte[] dados, byte[] alvo, int de) {
        fora:
        for (int i = Math.max(de, 0); i <= dados.length - alvo.length; i++) {
            for (int j = 0; j < alvo.length; j++) {
                if (dados[i + j] != alvo[j]) {
                    continue fora;
                }
            }
            return i;
        }
        return -1;
    }
}
