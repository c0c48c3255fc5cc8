/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.simpletext.view;

/** A node of a document's view tree. */
public interface IView {
    IView getParentView();
}
