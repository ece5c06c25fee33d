/*
 * Callback the widgets call to make their host recompute results.
 */
package com.nornevel.simpletip;

public interface SCSInsert {
	public abstract void CalculateResults();
}
