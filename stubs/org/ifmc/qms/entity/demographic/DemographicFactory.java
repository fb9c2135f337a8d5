// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// creates demographics and their properties.
package org.ifmc.qms.entity.demographic;

public class DemographicFactory {
	public static final DemographicFactory eINSTANCE = new DemographicFactory();

	public Demographic createDemographic() {
		return new Demographic();
	}

	public Property createProperty() {
		return new Property();
	}
}
