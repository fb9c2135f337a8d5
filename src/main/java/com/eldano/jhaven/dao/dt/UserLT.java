package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The lighter view of a user, for lists.
 *
 */
@Entity
@Table(name = "users")
public class UserLT {
	@Id
	private String id;

	public String getId() {
		return id;
	}
}
