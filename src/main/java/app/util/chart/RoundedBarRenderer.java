/*
 * Bar renderer for MPAndroidChart that draws bars as rounded paths instead of plain rectangles.
 * drawDataSet fills the set's bar buffer and converts it to pixels. It skips bars that lie left of
 * the viewport and stops at the first bar starting past its right edge. It then draws optional
 * shadows and each bar through createRoundedPath. Multi-colour sets colour each bar separately and
 * round only the top corners; single-colour sets round all four corners.
 */
package app.util.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBarRenderer extends BarChartRenderer {

    /**
     * For bars, only the sign matters: above zero they are drawn as paths with fixed 15-pixel
     * corners. The value itself is used only as the corner radius of the shadow rectangles.
     */
    public float radius = 10f;

    public RoundedBarRenderer(BarDataProvider chart,
                              ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        // Each argument is checked for null only after the parent constructor has already received
        // it.
        Intrinsics.checkNotNull(chart);
        Intrinsics.checkNotNull(animator);
        Intrinsics.checkNotNull(viewPortHandler);
    }

    @Override
    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mShadowPaint.setColor(dataSet.getBarShadowColor());

        if (!(mBarBuffers == null || (mBarBuffers.length == 0))) {
            BarBuffer buffer = mBarBuffers[index];
            // Both phases are fixed at 1, so bars are always drawn at full size whatever the chart
            // animator holds.
            buffer.setPhases(1.0f, 1.0f);
            buffer.setBarWidth(mChart.getBarData().getBarWidth());
            buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
            // feed writes four floats per bar (left, top, right, bottom), and pointValuesToPixel
            // turns them into screen coordinates; the index i always points at a bar's left value.
            buffer.feed(dataSet);
            trans.pointValuesToPixel(buffer.buffer);
            // With more than one colour, each bar gets the colour at its bar index i / 4. For
            // example, i = 8 is the third bar and uses colour 2.
            if (dataSet.getColors().size() > 1) {
                int i = 0;
                while (i < buffer.buffer.length) {
                    // A bar whose right edge lies left of the viewport is skipped. The first bar
                    // whose left edge lies beyond the right bound ends the whole method.
                    if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                        i += 4;
                        continue;
                    }
                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                        return;
                    }
                    // The shadow spans the full content height between the bar's left and right
                    // edges.
                    if (mChart.isDrawBarShadowEnabled()) {
                        if (radius > 0) {
                            c.drawRoundRect(new RectF(buffer.buffer[i], mViewPortHandler.getContentRect().top, buffer.buffer[i + 2], mViewPortHandler.getContentRect().bottom), radius, radius, mShadowPaint);
                        } else {
                            c.drawRect(buffer.buffer[i], mViewPortHandler.getContentRect().top, buffer.buffer[i + 2], mViewPortHandler.getContentRect().bottom, mShadowPaint);
                        }
                    }
                    mRenderPaint.setColor(dataSet.getColor(i / 4));
                    if (radius > 0) {
                        // The corner flags round leftTop and rightTop and leave both bottom
                        // corners square.
                        c.drawPath(createRoundedPath(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], 15f, 15f, true, true, false, false), mRenderPaint);
                    } else {
                        c.drawRect(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], mRenderPaint);
                    }
                    i += 4;
                }
                // Returning here keeps the single-colour loop below from drawing the same bars a
                // second time.
                return;
            }
            mRenderPaint.setColor(dataSet.getColor());
            int i = 0;
            while (i < buffer.buffer.length) {
                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                    i += 4;
                    continue;
                }
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                    return;
                }
                if (mChart.isDrawBarShadowEnabled()) {
                    if (radius > 0) {
                        c.drawRoundRect(new RectF(buffer.buffer[i], mViewPortHandler.getContentRect().top, buffer.buffer[i + 2], mViewPortHandler.getContentRect().bottom), radius, radius, mShadowPaint);
                    } else {
                        // The square shadow here uses the bar's own bounds and mRenderPaint, unlike
                        // the full-height shadow drawn in the multi-colour branch.
                        c.drawRect(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], mRenderPaint);
                    }
                }
                if (radius > 0) {
                    c.drawPath(createRoundedPath(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], 15f, 15f, true, true, true, true), mRenderPaint);
                } else {
                    c.drawRect(buffer.buffer[i], buffer.buffer[i + 1], buffer.buffer[i + 2], buffer.buffer[i + 3], mRenderPaint);
                }
                i += 4;
            }
        }


    }

    /**
     * Builds a closed rectangle outline in which each corner flag chooses between a quadratic
     * curve and two straight segments meeting at the sharp corner.
     */
    public static Path createRoundedPath(final float left, final float top, final float right, final float bottom, float cornerXRadius, float cornerYRadius,
                                          final boolean leftTop, final boolean rightTop, final boolean rightBottom, final boolean leftBottom) {
        Path roundedPath = new Path();

        // Negative radii become 0, and each radius is capped at half the width or height so that
        // opposite corners cannot overlap. For example, a 20 by 10 bar with radii of 15 ends up
        // with x radius 10 and y radius 5.
        if (cornerXRadius < 0) cornerXRadius = 0;
        if (cornerYRadius < 0) cornerYRadius = 0;

        float width = right - left;
        float height = bottom - top;

        if (cornerXRadius > width / 2) cornerXRadius = width / 2;
        if (cornerYRadius > height / 2) cornerYRadius = height / 2;

        // These are the lengths of the straight edge parts between corners. In the example above
        // both are 0, so the outline consists of corner curves only.
        float widthMinusCorners = (width - (2 * cornerXRadius));
        float heightMinusCorners = (height - (2 * cornerYRadius));

        // The path starts on the right edge, one corner-height below the top. It then goes round
        // the top, the left side, the bottom and the right side using relative moves.
        roundedPath.moveTo(right, top + cornerYRadius);

        // A rounded corner is a quadratic curve whose control point is the sharp corner itself.
        // Otherwise the path runs up to that corner and then turns left.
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
