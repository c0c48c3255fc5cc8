/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.common.shape;

import com.sollador.enterprise.utility.customviews.office.common.borders.Line;

/** A preset shape of a document. */
public class AutoShape {
    private Line line;

    public Line getLine() {
        return line;
    }
}
