// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a code of a lookup table.
package org.ifmc.qms.lookup.data.objects;

public class Code {
	private final String description;

	public Code(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
