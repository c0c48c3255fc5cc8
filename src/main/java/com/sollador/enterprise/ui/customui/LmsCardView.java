/*
 * Applies the session's secondary color to a card when it is inflated from XML, on API 23 and
 * above only; older devices keep the card's own styling. A stored secondary color becomes a
 * rounded background, otherwise the theme1_secondary resource tints the existing background.
 */
package com.sollador.enterprise.ui.customui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class LmsCardView extends androidx.cardview.widget.CardView {

    public SessionSettings colors;

    public LmsCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colors = new SessionSettingsImpl(getContext());
            if (colors.getSecondary() != null) {
                String secondary = colors != null ? colors.getSecondary() : null;
                // Both gradient stops are the same parsed color, so the fill is solid;
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(secondary), Color.parseColor(secondary)});
                // The radius is in pixels, so the rounding does not scale with screen density.
                gd.setCornerRadius(25.0f);
                setBackground(gd);
            } else {
                setBackgroundTintList(getContext().getResources().getColorStateList(R.color.theme1_secondary));
            }
        }
    }

}
