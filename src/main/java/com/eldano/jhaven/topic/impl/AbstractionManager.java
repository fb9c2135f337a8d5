/*
 * A lazily created singleton that answers questions about abstractors by delegating lookups to
 * CommonManager and relays property change events. Each lookup method catches HibernateException,
 * reports it through ExceptionHandler without rethrowing, and returns an empty list instead of
 * failing. Listener registration and firing share one PropertyChangeSupport that is built on first
 * use.
 */
package com.eldano.jhaven.topic.impl;

import com.eldano.jhaven.app.exception.ExceptionHandler;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.dt.UserLT;
import com.eldano.jhaven.dao.util.CommonManager;
import com.eldano.jhaven.dao.util.ExportsManager;
import com.eldano.jhaven.topic.IAbstractionManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.entity.demographic.DemographicFactory;
import org.ifmc.qms.entity.demographic.Property;
import org.ifmc.qms.hibernate.HibernateException;

/**
 * Singleton providing abstraction details.
 *
 */
public class AbstractionManager implements IAbstractionManager {
	/**
	 * Holds the one instance that getInstance creates; the method is synchronized so concurrent
	 * first calls cannot create two.
	 */
	private static IAbstractionManager abstractionManager = null;
	private AbstractionManager() {

	}
	public static synchronized IAbstractionManager getInstance() {
		if (abstractionManager == null) {
			abstractionManager = new AbstractionManager();
		}
		return abstractionManager;
	}
	/**
	 * Returns null rather than an empty collection, unlike getAdjAbstractionStatus, so callers
	 * must check for null.
	 */
	public Collection<String> getAbstractionStatus() {
		return null;
	}

	/**
	 * Copies every user from findLT into a new mutable list; if the lookup fails, the error is
	 * reported and the list built so far is returned.
	 */
	public List<UserLT> getAllCARTAbstractor() {
		List<UserLT> allCARTAbstractor = new ArrayList<UserLT>();
		try {
			Collection<UserLT> allUsers = CommonManager.newInstance().findLT();
			for (UserLT user: allUsers) {
				allCARTAbstractor.add(user);
			}
			return allCARTAbstractor;
			
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		} 
		return allCARTAbstractor;
	}
	public List<User> getAbstractorsForTheProvider(String providerId) {
		List<User> providerAbstractors = new ArrayList<User>();
		try {
			Collection<User> usersForTheProvider = CommonManager.newInstance().findByProviderDBId(providerId);
			for (User user : usersForTheProvider) {
				providerAbstractors.add(user);
			}
			return providerAbstractors;
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
		}
		return providerAbstractors;
	}
	
	/**
	 * On failure this returns Collections.emptyList(), which is immutable, so callers must not add
	 * to the result.
	 */
	public List<String> getAllCARTAbstractorIDs() {
		try {
			return CommonManager.newInstance().findIDs();
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
			return Collections.emptyList();
		}
	}
	public List<String> getAbstractorIDsForTheProvider(String providerId) {
		try {
			return CommonManager.newInstance().findIDsByProviderDBId(providerId);
		} catch (HibernateException he) {
			ExceptionHandler.handleException(he, false);
			return Collections.emptyList();
		}
	}
	public Collection<String> getAdjAbstractionStatus() {
		return new ArrayList<String>();
	}

	public Demographic createDemographic() {
		return DemographicFactory.eINSTANCE.createDemographic();
	}

	public Property createDemographicProperty() {
		return DemographicFactory.eINSTANCE.createProperty();
	}

	public void addListener(PropertyChangeListener pcl) {
		getPropertyChangeSupport().addPropertyChangeListener(pcl);
	}

	public void removeListener(PropertyChangeListener pcl) {
		getPropertyChangeSupport().removePropertyChangeListener(pcl);
	}

	/**
	 * ExportsManager is notified before local listeners; the event has a null property name, a
	 * null old value and the source as the new value.
	 */
	public void firePropertyChange(Object source) {
		ExportsManager.getInstance().firePropertyChange(source);
		getPropertyChangeSupport().firePropertyChange(null, null, source);
	}

	private PropertyChangeSupport pcs;

	/**
	 * Builds the support object on the first listener call, with this manager as the event source.
	 */
	private PropertyChangeSupport getPropertyChangeSupport() {
		if (pcs == null) {
			pcs = new PropertyChangeSupport(this);
		}
		return pcs;
	}
}
