// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// creates model objects.
package org.ifmc.qms.datamodel;

public class DatamodelFactory {
	public static final DatamodelFactory eINSTANCE = new DatamodelFactory();

	public Answer createAnswer() {
		return new Answer();
	}

	public Row createRow() {
		return new Row();
	}
}
