/*
 * Holds one stored measure as a JPA entity with a generated key, kept in a topic's measures set
 * through a topic_id column; TopicDAOUtil finds it by name.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A stored measure of a topic, set by one of its rules.
 *
 */
@Entity
public class Measure {
	@Id
	@GeneratedValue
	private Long id;
	private String name;
	private String measure;
	/**
	 * Stored in a column named measure_value rather than value.
	 */
	@Column(name = "measure_value")
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMeasure() {
		return measure;
	}

	public void setMeasure(String measure) {
		this.measure = measure;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
