/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.wp.view;

import com.sollador.enterprise.utility.customviews.office.simpletext.view.IView;

/** A leaf of a word-processing document's view tree. */
public class LeafView implements IView {
    private IView parentView;

    @Override
    public IView getParentView() {
        return parentView;
    }
}
