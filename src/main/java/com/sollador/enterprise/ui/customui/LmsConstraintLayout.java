/*
 * Gives the layout a top-to-bottom gradient built from the session's start and end colors, with no
 * API-level check. Both colors must be stored for the custom gradient; if either is missing, the
 * bundled gradient_theme1 drawable is used instead.
 */
package com.sollador.enterprise.ui.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

@SuppressLint("UseCompatLoadingForDrawables")
public final class LmsConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {

    public SessionSettings colors;

    public LmsConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        colors = new SessionSettingsImpl(getContext());

        if (colors.getStartColor() != null && colors.getEndColor()!=null) {
            // The start color is the top stop and the end color is the bottom stop; each is parsed
            // with Color.parseColor.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor((colors == null ? null : colors.getStartColor())), Color.parseColor((colors == null ? null : colors.getEndColor()))});
            // A zero radius keeps square corners, so the gradient fills the layout edge to edge.
            gd.setCornerRadius(0f);
            setBackgroundDrawable(gd);
        } else {
            setBackground(getContext().getDrawable(R.drawable.gradient_theme1));
        }
    }
}
