/*
 * Sets a text view's color to the session's primary color at inflation, falling back to
 * theme1_primary, and offers two methods that later override that color.
 */
package com.sollador.enterprise.ui.customui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class LmsTextView extends AppCompatTextView {

    public SessionSettings colors;

    public LmsTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        colors = new SessionSettingsImpl(getContext());
        setTextColor(colors.getPrimary() != null ? Color.parseColor((colors == null ? null : colors.getPrimary())) : getContext().getResources().getColor(R.color.theme1_primary));
    }

    /**
     * Switches to the black resource color, replacing the session color set in the constructor.
     */
    public final void useBlackTextColor() {
        setTextColor(getContext().getResources().getColor(R.color.black));
    }

    /**
     * Uses the bundled theme1_primary resource rather than the session's stored primary color, so
     * the result can differ from the color applied at inflation.
     */
    public final void useThemePrimaryTextColor() {
        setTextColor(getContext().getResources().getColor(R.color.theme1_primary));
    }
}
