// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// how a question is shown.
package org.ifmc.qms.datamodel;

import java.util.Arrays;
import java.util.List;

public enum Display {
	CHOICE("choice"), TEXT("text"), LOOKUP("lookup"), GRID("grid");

	/** The kinds of question whose answer the user types. */
	public static final List<Display> SUBJECT_VALUES = Arrays.asList(TEXT);

	private final String literal;

	Display(String literal) {
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}
}
