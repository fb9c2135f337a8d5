// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// one row of a grid's child question.
package org.ifmc.qms.datamodel;

import java.util.ArrayList;
import java.util.List;

public class Row {
	private final List<Answer> selected = new ArrayList<Answer>();

	public List<Answer> getSelected() {
		return selected;
	}
}
