/*
 * Lazily creates one shared instance, under a lock, whose listeners get each changed abstraction
 * as the new value of an unnamed property event.
 */
package com.eldano.jhaven.dao.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Singleton telling the exports of the program that an abstraction changed.
 *
 */
public class ExportsManager {
	private static ExportsManager exportsManager = null;
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public static synchronized ExportsManager getInstance() {
		if (exportsManager == null) {
			exportsManager = new ExportsManager();
		}
		return exportsManager;
	}

	public void addPropertyChangeListener(PropertyChangeListener pcl) {
		pcs.addPropertyChangeListener(pcl);
	}

	public void firePropertyChange(Object source) {
		// With the old value null, PropertyChangeSupport skips the event only when the source is
		// also null.
		pcs.firePropertyChange(null, null, source);
	}
}
