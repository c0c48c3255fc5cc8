/*
 * Tints a LinearLayout's background with the session's secondary color, or with the
 * theme1_secondary tint list when no secondary color is stored.
 */
package com.sollador.enterprise.ui.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

@SuppressLint("UseCompatLoadingForColorStateLists")
public final class LmsLinearLayout extends LinearLayout {

    public SessionSettings colors;

    public LmsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        colors = new SessionSettingsImpl(getContext());
        if (colors.getSecondary() != null) {
            // Acts on the drawable already set as the background, so the XML must supply one; a
            // stored value that Color.parseColor cannot read throws IllegalArgumentException
            // during inflation.
            getBackground().setTint(Color.parseColor((colors == null ? null : colors.getSecondary())));
        } else {
            setBackgroundTintList(getContext().getResources().getColorStateList(R.color.theme1_secondary));
        }
    }
}
