package com.eldano.jhaven.dao;

import com.eldano.jhaven.dao.dt.Topic;
import com.eldano.jhaven.dao.util.HibernateUtil;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.ifmc.qms.hibernate.PersistenceException;

/**
 * Stores CART topics.
 *
 */
public class TopicDAO {
	/**
	 * Save or update a topic, with its patient, answers and measures, in its own transaction.
	 * @param topic The topic
	 * @throws PersistenceException whose cause is Hibernate's own exception
	 */
	public void save(Topic topic) throws PersistenceException {
		Session session = HibernateUtil.getSessionFactory().openSession();
		Transaction tx = session.beginTransaction();
		try {
			session.saveOrUpdate(topic);
			tx.commit();
		} catch (javax.persistence.PersistenceException e) {
			if (tx.isActive()) {
				tx.rollback();
			}
			throw new PersistenceException(e instanceof HibernateException ? e : e.getCause());
		} finally {
			session.close();
		}
	}
}
