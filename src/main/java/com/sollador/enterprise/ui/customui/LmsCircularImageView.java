/*
 * On API 23 and above, fills the circle behind the image with the session's primary color, or with
 * the theme1_primary resource when none is stored; below API 23 the view keeps whatever its
 * attributes set.
 */
package com.sollador.enterprise.ui.customui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import com.sollador.solartech.R;

import app.session.SessionSettings;
import app.session.SessionSettingsImpl;

public final class LmsCircularImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public SessionSettings colors;

    public LmsCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colors = new SessionSettingsImpl(getContext());
            // The stored string goes through Color.parseColor, so it must be in a format that
            // method accepts, such as #RRGGBB.
            setCircleBackgroundColor(colors.getPrimary() != null ? Color.parseColor(colors != null ? colors.getPrimary() : null) : getContext().getResources().getColor(R.color.theme1_primary));
        }
    }

}
