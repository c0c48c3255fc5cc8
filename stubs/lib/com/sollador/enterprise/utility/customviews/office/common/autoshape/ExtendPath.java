/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.common.autoshape;

import android.graphics.Path;

import com.sollador.enterprise.utility.customviews.office.common.bg.BackgroundAndFill;
import com.sollador.enterprise.utility.customviews.office.common.borders.Line;

/** A drawn path with its outline and fill. */
public class ExtendPath {
    private Path path;
    private Line line;
    private BackgroundAndFill fill;

    public void setPath(Path path) {
        this.path = path;
    }

    public void setLine(Line line) {
        this.line = line;
    }

    public void setBackgroundAndFill(BackgroundAndFill fill) {
        this.fill = fill;
    }
}
