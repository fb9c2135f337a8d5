// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the demographic information of a topic, as named properties.
package org.ifmc.qms.entity.demographic;

import java.util.ArrayList;
import java.util.List;

public class Demographic {
	private final List<Property> property = new ArrayList<Property>();

	public List<Property> getProperty() {
		return property;
	}
}
