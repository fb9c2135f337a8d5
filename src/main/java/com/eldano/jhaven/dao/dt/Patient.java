package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The patient of an abstraction, saved with its topic.
 *
 */
@Entity
public class Patient {
	@Id
	@GeneratedValue
	private Long id;
}
