// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// one named value of a demographic.
package org.ifmc.qms.entity.demographic;

public class Property {
	private String name;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
