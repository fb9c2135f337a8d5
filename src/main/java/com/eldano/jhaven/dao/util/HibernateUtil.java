/*
 * Builds the shared session factory on the first call, under the class lock; if building throws,
 * the field stays null and the next call tries again.
 */
package com.eldano.jhaven.dao.util;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Holds the one Hibernate SessionFactory, built from hibernate.cfg.xml.
 *
 */
public class HibernateUtil {
	private static SessionFactory sessionFactory = null;

	public static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			sessionFactory = new Configuration().configure().buildSessionFactory();
		}
		return sessionFactory;
	}
}
