/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.common.bg;

/** How a shape is filled. */
public class BackgroundAndFill {
    private byte fillType;

    public void setFillType(byte fillType) {
        this.fillType = fillType;
    }
}
