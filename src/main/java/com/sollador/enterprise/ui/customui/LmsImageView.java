/*
 * Tints an image view's background with the session's primary color on creation, or with the
 * theme1_primary tint list when no primary color is stored.
 */
package com.sollador.enterprise.ui.customui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

@SuppressLint("UseCompatLoadingForColorStateLists")
public final class LmsImageView extends androidx.appcompat.widget.AppCompatImageView {
    public SessionSettings colors;

    public LmsImageView(Context context, AttributeSet attrs){
        super(context, attrs, 0);

        colors = new SessionSettingsImpl(getContext());
        if (colors.getPrimary()!=null) {
            // Requires a background declared in the layout XML; only the drawable from
            // getBackground() is tinted, not the image content itself.
            getBackground().setTint(Color.parseColor((colors == null ? null : colors.getPrimary())));
        } else {
            setBackgroundTintList(getContext().getResources().getColorStateList(R.color.theme1_primary));
        }
    }
}
