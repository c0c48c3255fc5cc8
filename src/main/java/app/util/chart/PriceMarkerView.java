/*
 * MPAndroidChart marker that, on each highlight, writes the progress label followed by the entry's
 * y value into the tvPrice view. It places itself centred horizontally above the touched point.
 * The tvPrice view is looked up once and then kept in priceViews.
 */
package app.util.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollador.solartech.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PriceMarkerView extends MarkerView {
    public Map<Integer, View> priceViews = new LinkedHashMap<>();

    public PriceMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry paramEntry, Highlight paramHighlight) {
        double d = paramEntry.getY();
        String label;
        Object object;
        // Value text longer than eight characters is cut to its first seven. For example,
        // "1234.56789" is shown as "1234.56", while "12.5" is shown whole. Both branches use the
        // same label.
        if (String.valueOf(d).length() > 8) {
            label = getContext().getString(R.string.label_progress);
            object = String.valueOf(d).substring(0, 7);
        } else {
            label = getContext().getString(R.string.label_progress);
            object = d;
        }
        String text = label + object;
        // The view is cached by id after its first successful lookup; a null lookup result is not
        // stored.
        View view = priceViews.get(R.id.tvPrice);
        if (view == null) {
            view = findViewById(R.id.tvPrice);
            if (view != null) {
                priceViews.put(R.id.tvPrice, view);
            }
        }
        ((TextView) view).setText(text);
        // The parent call comes after setText so that the marker is measured and laid out with the
        // new text.
        super.refreshContent(paramEntry, paramHighlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float paramFloat1, float paramFloat2) {
        // The marker is centred horizontally on the point and raised by its own height plus 10
        // pixels. For example, a 100 by 40 marker gets the offset (-50, -50).
        return new MPPointF(-(getWidth() / 2.0F), (-getHeight() -10));
    }
}
