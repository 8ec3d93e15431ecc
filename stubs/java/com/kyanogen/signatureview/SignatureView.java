// Stand-in for the SignatureView of the com.kyanogen.signatureview library, which no registry the build reaches serves.
package com.kyanogen.signatureview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import br.com.norbedor.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the strokes touched on it, one Path per touch, and gives them back as a Bitmap. The
 * layout may set the signature attributes (backgroundColor, enableSignature, penColor, penSize).
 */
public class SignatureView extends View {

    private final List<Path> tracos = new ArrayList<Path>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int corFundo = Color.WHITE;
    private boolean habilitada = true;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int corCaneta = Color.BLACK;
        float tamanhoCaneta = 5f;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.signature);
        try {
            corFundo = a.getColor(R.styleable.signature_backgroundColor, corFundo);
            habilitada = a.getBoolean(R.styleable.signature_enableSignature, habilitada);
            corCaneta = a.getColor(R.styleable.signature_penColor, corCaneta);
            tamanhoCaneta = a.getDimension(R.styleable.signature_penSize, tamanhoCaneta);
        } finally {
            a.recycle();
        }
        paint.setColor(corCaneta);
        paint.setStrokeWidth(tamanhoCaneta);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!habilitada) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                // A tap without a move still leaves a dot.
                path.lineTo(event.getX() + 0.1f, event.getY());
                tracos.add(path);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!tracos.isEmpty()) {
                    tracos.get(tracos.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(corFundo);
        for (Path path : tracos) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Removes every stroke.
     */
    public void clearCanvas() {
        tracos.clear();
        invalidate();
    }

    /**
     * The strokes on the background colour, at the view's size; null while the view has no size.
     */
    public Bitmap getSignatureBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        return bitmap;
    }
}
