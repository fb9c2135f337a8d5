// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a rule of a topic, naming the measure it sets.
package org.ifmc.qms.topic;

public class Rule {
	private final String name;
	private final String measure;
	private final String measureValue;

	public Rule(String name, String measure, String measureValue) {
		this.name = name;
		this.measure = measure;
		this.measureValue = measureValue;
	}

	public String getName() {
		return name;
	}

	public String getMeasure() {
		return measure;
	}

	public String getMeasureValue() {
		return measureValue;
	}
}
