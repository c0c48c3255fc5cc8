/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.common.borders;

import com.sollador.enterprise.utility.customviews.office.common.bg.BackgroundAndFill;

/** A shape's outline, drawn with a fill of its own. */
public class Line {
    private BackgroundAndFill backgroundAndFill;

    public BackgroundAndFill getBackgroundAndFill() {
        return backgroundAndFill;
    }
}
