package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * A branch of a provider, where an abstraction is made.
 *
 */
@Entity
public class Branch {
	@Id
	private String id;

	public String getId() {
		return id;
	}
}
