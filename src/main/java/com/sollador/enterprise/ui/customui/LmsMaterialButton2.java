/*
 * On API 23 and above, colors the button's text with the session's primary color, or
 * theme1_primary when none is stored, and its icon with theme1_primary; the button background is
 * left untouched.
 */
package com.sollador.enterprise.ui.customui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class LmsMaterialButton2 extends com.google.android.material.button.MaterialButton {

    public SessionSettings colors;

    public LmsMaterialButton2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colors = new SessionSettingsImpl(getContext());
            setTextColor(colors.getPrimary() != null ? Color.parseColor((colors == null ? null : colors.getPrimary())) : getContext().getResources().getColor(R.color.theme1_primary));
            // The icon tint always comes from the theme resource, so it does not follow a stored
            // primary color.
            setIconTint(getContext().getResources().getColorStateList(R.color.theme1_primary));
        }
    }
}
