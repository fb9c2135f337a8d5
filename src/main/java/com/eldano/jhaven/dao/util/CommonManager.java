/*
 * Runs read-only HQL queries over the users, each in its own short Hibernate session, and returns
 * lists ordered by user id. The public methods only choose the query and result type and pass an
 * optional provider id to one shared helper, which turns Hibernate's failures into the host's
 * HibernateException.
 */
package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.dt.UserLT;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.ifmc.qms.hibernate.HibernateException;

/**
 * Queries on the users of the program.
 *
 */
public class CommonManager {
	public static CommonManager newInstance() {
		return new CommonManager();
	}

	public List<UserLT> findLT() throws HibernateException {
		return find("from UserLT order by id", UserLT.class);
	}

	public List<User> findByProviderDBId(String providerDbId) throws HibernateException {
		return find("from User where providerDbId = :providerDbId order by id", User.class, providerDbId);
	}

	public List<String> findIDs() throws HibernateException {
		return find("select id from User order by id", String.class);
	}

	public List<String> findIDsByProviderDBId(String providerDbId) throws HibernateException {
		return find("select id from User where providerDbId = :providerDbId order by id", String.class, providerDbId);
	}

	private <T> List<T> find(String hql, Class<T> type, String... providerDbId) throws HibernateException {
		try (Session session = HibernateUtil.getSessionFactory().openSession()) {
			Query<T> query = session.createQuery(hql, type);
			// Only the provider queries name :providerDbId, so it is bound only when an id was
			// passed; binding it on a query without that parameter would fail.
			if (providerDbId.length > 0) {
				query.setParameter("providerDbId", providerDbId[0]);
			}
			return query.list();
		} catch (org.hibernate.HibernateException e) {
			throw new HibernateException(e);
		}
	}
}
