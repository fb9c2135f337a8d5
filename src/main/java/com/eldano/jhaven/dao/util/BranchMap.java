package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.dt.Branch;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;

/**
 * Finds the branches of the providers.
 *
 */
public class BranchMap {
	/**
	 * Find a branch by its id.
	 * @param id The id of the branch
	 * @return The branch, or null for a null, empty or unknown id
	 */
	public static Branch getBranchFromId(String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}
		try (Session session = HibernateUtil.getSessionFactory().openSession()) {
			return session.get(Branch.class, id);
		}
	}
}
