package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the program, an abstractor of a provider.
 *
 */
@Entity
@Table(name = "users")
public class User {
	@Id
	private String id;
	private String providerDbId;

	public String getId() {
		return id;
	}
}
