package com.eldano.jhaven.topic;

import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.dt.UserLT;

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.entity.demographic.Property;

/**
 * Declaration of common methods for implementations that
 * return data about abstractions and abstractors.
 *
 */
public interface IAbstractionManager {
	/**
	 * Get the abstractors for every provider.
	 * @return A collection, possibly empty, of the CART abstractors for every provider.
	 */
	public List<UserLT> getAllCARTAbstractor();
	/**
	 * Get the abstractors for a provider.
	 * @param providerId The id of the provider
	 * @return A collection, possibly empty, of the abstractors
	 */
	public List<User> getAbstractorsForTheProvider(String providerId);
	
	/**
	 * Get the IDs of the CART abstractors.
	 * @return A collection, possibly empty, of the CART abstractor IDs
	 */
	public List<String> getAllCARTAbstractorIDs();

	/**
	 * Get the IDs of the CART abstractors for a provider.
	 * @param providerId The id of the provider
	 * @return A collection, possibly empty, of the CART abstractor IDs for the provider
	 */
	public List<String> getAbstractorIDsForTheProvider(String providerId);

	
	/**
	 * Get all the abstraction statuses.
	 * @return The collection of abstraction statuses as Strings
	 */
	public Collection<String> getAbstractionStatus();

	/**
	 * Get all the add/delete/joint abstraction statuses.
	 * @return The collection of abstraction statuses as Strings
	 */
	public Collection<String> getAdjAbstractionStatus();
	
	
	/**
	 * Create a demographic information object.
	 * @return A new demographic object.
	 */
	public Demographic createDemographic();

	public Property createDemographicProperty();
	/**
	 * Add a property change listener.
	 * @param listener The listener to be added.
	 */
	public void addListener(PropertyChangeListener listener);
	/**
	 * Remove a property change listener.
	 * @param listener The listener to be removed.
	 */
	public void removeListener(PropertyChangeListener listener);
	/**
	 * Fire a property change event to the registered listeners.
	 * @param source The source object
	 */
	public void firePropertyChange(Object source);
}
