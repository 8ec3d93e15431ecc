/*
 * Captures a customer signature for the record whose id arrives in the "OSId" intent extra, and
 * stores it as a JPEG named after that id in a shared folder. When a file for that id already
 * exists, the saved image is shown in place of the drawing canvas, and saving just closes the
 * screen. Otherwise the drawn bitmap is written to the file and the sale is marked as signed
 * through ControladorPedidoVenda. The caller learns the outcome through the ASSINADO or FALHA
 * result code.
 */
package br.com.norbedor.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import com.kyanogen.signatureview.SignatureView;

import controladores.ControladorPedidoVenda;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Assinatura extends CustomTitleBar {

    /**
     * Folder for every signature file; each file is named "<OSId>.jpg", so one id maps to exactly
     * one file and a new save replaces the old one.
     */
    public static final File directory = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Assinaturas");

    /**
     * Result codes handed to setResult so the calling screen can tell whether the signature was
     * stored.
     */
    public static final int ASSINADO = 1;
    public static final int FALHA = 2;

    private SignatureView signatureView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assinatura);

        signatureView = (SignatureView) findViewById(R.id.signature_view);
        imageView = (ImageView) findViewById(R.id.signature_image);

        // Same naming rule as salvarImagem; an existing file means this record was signed before.
        File assinatura = new File(directory, getIntent().getExtras().getInt("OSId") + ".jpg");

        if (assinatura.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(assinatura.getAbsolutePath(), options);
            signatureView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        } else {
            signatureView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

        inicializaBotaoLimparAsssinatura();
        inicializaBotaoSalvarAsssinatura();
    }

    public void inicializaBotaoLimparAsssinatura() {
        ImageButton button = (ImageButton) findViewById(R.id.btnLimparAssinatura);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing hides the stored image, so a later save takes the canvas path in
                // salvarImagem and writes a new file instead of only closing the screen.
                signatureView.clearCanvas();
                imageView.setVisibility(View.GONE);
                signatureView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void inicializaBotaoSalvarAsssinatura() {
        ImageButton button = (ImageButton) findViewById(R.id.btnSalvarAssinatura);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salvarImagem();
            }
        });
    }

    public void salvarImagem() {
        // A visible image means an existing signature is on screen and nothing has been drawn, so
        // there is nothing new to store.
        if (imageView.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            int pedidovendaid = getIntent().getExtras().getInt("OSId");
            File file = new File(directory, pedidovendaid + ".jpg");
            FileOutputStream outStream = null;
            boolean assinado = false;

            Bitmap mSignature = signatureView.getSignatureBitmap();

            try {
                outStream = new FileOutputStream(file);
                if (mSignature == null) {
                    throw new FileNotFoundException();
                }
                mSignature.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                // Runs only after compress returns without throwing, so the sale is marked signed
                // only once the image bytes have been written.
                ControladorPedidoVenda.setPedidoVendaAssinado(this, pedidovendaid);
                assinado = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (outStream != null) {
                    try {
                        outStream.flush();
                        outStream.close();
                        // The result and finish() are reached only when the stream was opened;
                        // assinado is true only if both the write and the marking succeeded.
                        if (assinado) {
                            setResult(ASSINADO);
                        } else {
                            setResult(FALHA);
                        }
                        finish();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
