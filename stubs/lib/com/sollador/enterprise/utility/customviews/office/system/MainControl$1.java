/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.system;

/**
 * The library's handler inside MainControl (compiled as its first inner class); this$0 is the
 * MainControl it belongs to.
 */
public class MainControl$1 {
    public final MainControl this$0;

    public MainControl$1(MainControl this$0) {
        this.this$0 = this$0;
    }
}
