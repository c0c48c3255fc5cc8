/*
 * Adds nothing to AppCompatImageView: its three constructors pass straight to the parent's, so it
 * inflates from layout XML with or without a default style attribute and behaves as a plain image
 * view.
 */
package com.sollador.enterprise.utility.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of the full-screen image viewer (ImageTransparentActivity), which loads the
 * picture into it as into any ImageView.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
