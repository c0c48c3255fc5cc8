/*
 * Tints a Material button's background with the session's secondary color, or with the
 * theme1_secondary tint list when none is stored; it mirrors LmsMaterialButton, using the
 * secondary color in place of the primary one.
 */
package com.sollador.enterprise.ui.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sollador.solartech.R;
import com.google.android.material.button.MaterialButton;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

@SuppressLint({"AppCompatCustomView", "ResourceAsColor", "UseCompatLoadingForColorStateLists"})
public final class LmsMaterialButton3 extends MaterialButton {

    public SessionSettings colors;

    public LmsMaterialButton3(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        colors = new SessionSettingsImpl(getContext());
        if (colors.getSecondary() != null) {
            // Needs a background drawable on the button, and the stored string must be a color
            // that Color.parseColor accepts.
            getBackground().setTint(Color.parseColor((colors == null ? null : colors.getSecondary())));
        } else {
            setBackgroundTintList(getContext().getResources().getColorStateList(R.color.theme1_secondary));
        }
    }
}
