/* Stand-in for the office-document viewer library (not served by any registry): called members only. */
package com.sollador.enterprise.utility.customviews.office.fc.hssf.formula.eval;

/** A value that a spreadsheet formula evaluates to. */
public interface ValueEval {
}
