// Stand-in for the payment gateway SDK's progress ring (not served by any registry): a View
// with the three fields that app/checkout2's animators set.
package com.razorpay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** The checkout's progress ring: t the progress, l the sweep, m the start angle. */
public class CircularProgressView extends View {
    public float t;
    public float l;
    public float m;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF box = new RectF(6f, 6f, getWidth() - 6f, getHeight() - 6f);
        canvas.drawArc(box, m, Math.max(l, t * 3.6f), false, paint);
    }
}
