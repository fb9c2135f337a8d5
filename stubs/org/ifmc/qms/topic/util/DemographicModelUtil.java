// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// reads and writes a demographic's properties by name.
package org.ifmc.qms.topic.util;

import java.math.BigInteger;

import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.entity.demographic.DemographicFactory;
import org.ifmc.qms.entity.demographic.Property;

public class DemographicModelUtil {
	public Object getDemographicProperty(Demographic demo, String name) {
		Property property = findProperty(demo, name);
		return property == null ? null : property.getValue();
	}

	/**
	 * Set a property, adding it if the demographic has none of that name.
	 * A whole number is kept as a BigInteger.
	 */
	public void setDemographicProperty(Demographic demo, String name, Object value) {
		Property property = findProperty(demo, name);
		if (property == null) {
			property = DemographicFactory.eINSTANCE.createProperty();
			property.setName(name);
			demo.getProperty().add(property);
		}
		if (value instanceof Integer || value instanceof Long) {
			value = BigInteger.valueOf(((Number)value).longValue());
		}
		property.setValue(value);
	}

	private Property findProperty(Demographic demo, String name) {
		for (Property property : demo.getProperty()) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
