package com.eldano.jhaven.topic.impl;

import com.eldano.jhaven.admin.util.AdminUtil;
import com.eldano.jhaven.dao.TopicDAO;
import com.eldano.jhaven.topic.CARTTopicRequest;
import com.eldano.jhaven.topic.util.TopicDAOToModel;
import com.eldano.jhaven.topic.util.TopicModelToDAO;

import org.hibernate.TransactionException;
import org.hibernate.exception.ConstraintViolationException;
import org.ifmc.qms.datamodel.Model;
import org.ifmc.qms.exception.ExceptionHandler;
import org.ifmc.qms.hibernate.PersistenceException;
import org.ifmc.qms.lookup.execeptions.QMSLookupException;
import org.ifmc.qms.module.TopicManager;
import org.ifmc.qms.module.util.ModuleUtil;
import org.ifmc.qms.topic.Topic;
import org.ifmc.qms.topic.engine.ITopicMapper;
import org.ifmc.qms.topic.exception.ConcurrentModificationException;
import org.ifmc.qms.topic.exception.TopicException;

/**
 * The CART implementation of the Topic Mapper between the DAO and the model object
 *
 */
public class CARTTopicMapper implements ITopicMapper {
	private static CARTTopicMapper topicMapperInstance = null;

	public static CARTTopicMapper getInstance() {
		if (topicMapperInstance == null) {
			topicMapperInstance = new CARTTopicMapper();
		}
		return topicMapperInstance;
	}

	public Topic mapDAOToTopicModel(Model m) throws TopicException, QMSLookupException {
		TopicManager topicManager = ModuleUtil.getCurrentTopicManager();
		// Assumes the current module request is a CARTTopicRequest; any other request type throws
		// ClassCastException.
		return TopicDAOToModel.mapDAOToTopicModel((Topic)m, (com.eldano.jhaven.dao.dt.Topic)((CARTTopicRequest)topicManager.getModuleRequest()).getTopicDAO());
	}

	public void mapTopicModelToDAO(Model m,boolean doSave) throws TopicException {
		com.eldano.jhaven.dao.dt.Topic topicDAO = TopicModelToDAO.transformToDAO(m);
		if (doSave) {
			TopicDAO dao = new TopicDAO();
			try {
				// A missing or empty abstractor is filled with the logged-in user's id, so saved
				// topics always carry an abstractor.
				if(topicDAO.getAbstractor()==null || topicDAO.getAbstractor().length()==0)
					topicDAO.setAbstractor(AdminUtil.getLoggedInUser().getId());
				dao.save(topicDAO);
			} catch (PersistenceException e) {
				// Constraint failures surface as ConcurrentModificationException without logging;
				// other persistence failures are logged, then wrapped in TopicException.
				if (isConcurrentModification(e)) {
					throw new ConcurrentModificationException(e);
				} else {
					ExceptionHandler.handleException(e, false);
					throw new TopicException(e);
				}
			} 
		}
	}
	/**
	 * Save the topic in the application database
	 * @param o The DAO topic
	 * @param doSave True - save the record.
	 * @throws TopicException
	 */
	public void saveTopic(Object o, boolean doSave) throws TopicException {
		// The cast runs even when doSave is false, so a non-Topic argument fails either way.
		com.eldano.jhaven.dao.dt.Topic t = (com.eldano.jhaven.dao.dt.Topic)o;
		if (doSave) {
			TopicDAO dao = new TopicDAO();
			try {
				dao.save(t);
			} catch (PersistenceException e) {
				if (isConcurrentModification(e)) {
					throw new ConcurrentModificationException(e);
				} else {
					ExceptionHandler.handleException(e, false);
					throw new TopicException(e);
				}
			} 
		}
		
	}
/* (non-Javadoc)
 * @see org.ifmc.qms.topic.engine.ITopicMapper#mapTopicModelToDAO(org.ifmc.qms.datamodel.Model)
 */
public com.eldano.jhaven.dao.dt.Topic mapTopicModelToDAO(Model m) throws TopicException {
	// Transforms only; nothing is saved.
	return TopicModelToDAO.transformToDAO(m);
}

	/**
	 * Test to see if a PersistenceException was caused by a constraint violation
	 * @param pe The wrapped Exception
	 * @return True if the cause is a constraint violation, or a transaction failure
	 *         whose cause mentions a unique constraint
	 */
	public boolean isConcurrentModification(PersistenceException pe) {
		Throwable t = pe.getCause();
		if (t instanceof ConstraintViolationException) {
			return true;
		} else if (t instanceof TransactionException) {
			// A transaction failure counts only if its own cause's message contains the exact,
			// case-sensitive text "unique constraint".
			t = t.getCause();
			String message = t != null ? t.getMessage() : null;
			if (message != null && message.indexOf("unique constraint") >= 0) {
				return true;
			}
		}
		return false;
	}
}
