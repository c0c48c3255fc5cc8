package app.util.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import g.e.a.a.l.e_2;
import g.e.a.a.l.g_2;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBarRenderer extends g.e.a.a.k.b {

    public float radius = 10f;

    public RoundedBarRenderer(g.e.a.a.h.a.a chart,
                              g.e.a.a.a.a animator, g_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
        Intrinsics.checkNotNull(chart);
        Intrinsics.checkNotNull(animator);
        Intrinsics.checkNotNull(viewPortHandler);
    }

    @Override
    public void j(Canvas c, g.e.a.a.h.b.a dataSet, int index) {

        e_2 trans = g_3.a(dataSet.a0());
        j.setColor(dataSet.G());

        // Does nothing when there are no buffers; otherwise index must be a valid buffer position.
        if (!(i == null || (i.length == 0))) {
            g.e.a.a.b.a buffer = i[index];
            buffer.c = 1.0f;
            buffer.d = 1.0f;
            buffer.g = g_3.getBarData().j;
            buffer.f = g_3.d(dataSet.a0());
            buffer.b(dataSet);
            trans.f(buffer.b);
            // More than one colour means each bar gets its colour by i / 4 and only the top
            // corners are rounded; with one colour, all four corners are rounded.
            if (dataSet.N().size() > 1) {
                int i = 0;
                // Each bar takes four floats in the buffer: left, top, right, bottom.
                while (i < buffer.b.length) {
                    // Bars whose right edge lies left of the visible area are skipped; the first
                    // bar whose left edge lies past the right side ends the drawing.
                    if (!a_4.e(buffer.b[i + 2])) {
                        i += 4;
                        continue;
                    }
                    if (!a_4.f(buffer.b[i])) {
                        return;
                    }
                    if (g_3.b()) {
                        if (radius > 0) {
                            c.drawRoundRect(new RectF(buffer.b[i], a_4.b.top, buffer.b[i + 2], a_4.b.bottom), radius, radius, j);
                        } else {
                            c.drawRect(buffer.b[i], a_4.b.top, buffer.b[i + 2], a_4.b.bottom, j);
                        }
                    }
                    c_3.setColor(dataSet.E(i / 4));
                    if (radius > 0) {
                        // These corners use a fixed 15f radius; the radius field only chooses
                        // between rounded and square drawing.
                        c.drawPath(createRoundedPath(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], 15f, 15f, true, true, false, false), c_3);
                    } else {
                        c.drawRect(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], c_3);
                    }
                    i += 4;
                }
                return;
            }
            c_3.setColor(dataSet.getColor());
            int i = 0;
            while (i < buffer.b.length) {
                if (!a_4.e(buffer.b[i + 2])) {
                    i += 4;
                    continue;
                }
                if (!a_4.f(buffer.b[i])) {
                    return;
                }
                if (g_3.b()) {
                    if (radius > 0) {
                        c.drawRoundRect(new RectF(buffer.b[i], a_4.b.top, buffer.b[i + 2], a_4.b.bottom), radius, radius, j);
                    } else {
                        // The square shadow here uses the bar's own bounds and c_3, unlike the
                        // full-height shadow drawn in the multi-colour branch.
                        c.drawRect(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], c_3);
                    }
                }
                if (radius > 0) {
                    c.drawPath(createRoundedPath(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], 15f, 15f, true, true, true, true), c_3);
                } else {
                    c.drawRect(buffer.b[i], buffer.b[i + 1], buffer.b[i + 2], buffer.b[i + 3], c_3);
                }
                i += 4;
            }
        }


    }

    /**
     * Draws clockwise, starting from the top of the right edge, using relative moves; each corner
     * is a curve or a square step.
     */
    public static Path createRoundedPath(final float left, final float top, final float right, final float bottom, float cornerXRadius, float cornerYRadius,
                                          final boolean leftTop, final boolean rightTop, final boolean rightBottom, final boolean leftBottom) {
        Path roundedPath = new Path();

        // Negative radii are set to 0, and each radius is capped at half the width or height, so a
        // 10 px wide bar gets a horizontal radius of at most 5.
        if (cornerXRadius < 0) cornerXRadius = 0;
        if (cornerYRadius < 0) cornerYRadius = 0;

        float width = right - left;
        float height = bottom - top;

        if (cornerXRadius > width / 2) cornerXRadius = width / 2;
        if (cornerYRadius > height / 2) cornerYRadius = height / 2;

        float widthMinusCorners = (width - (2 * cornerXRadius));
        float heightMinusCorners = (height - (2 * cornerYRadius));

        roundedPath.moveTo(right, top + cornerYRadius);

        if (rightTop)
            roundedPath.rQuadTo(0, -cornerYRadius, -cornerXRadius, -cornerYRadius);
        else {
            roundedPath.rLineTo(0, -cornerYRadius);
            roundedPath.rLineTo(-cornerXRadius, 0);
        }
        roundedPath.rLineTo(-widthMinusCorners, 0);
        if (leftTop)
            roundedPath.rQuadTo(-cornerXRadius, 0, -cornerXRadius, cornerYRadius); //top-left corner
        else {
            roundedPath.rLineTo(-cornerXRadius, 0);
            roundedPath.rLineTo(0, cornerYRadius);
        }
        roundedPath.rLineTo(0, heightMinusCorners);

        if (leftBottom)
            roundedPath.rQuadTo(0, cornerYRadius, cornerXRadius, cornerYRadius);//bottom-left corner
        else {
            roundedPath.rLineTo(0, cornerYRadius);
            roundedPath.rLineTo(cornerXRadius, 0);
        }

        roundedPath.rLineTo(widthMinusCorners, 0);
        if (rightBottom)
            roundedPath.rQuadTo(cornerXRadius, 0, cornerXRadius, -cornerYRadius); //bottom-right corner
        else {
            roundedPath.rLineTo(cornerXRadius, 0);
            roundedPath.rLineTo(0, -cornerYRadius);
        }

        roundedPath.rLineTo(0, -heightMinusCorners);

        roundedPath.close();//Given close, last lineto can be removed.

        return roundedPath;
    }

}
