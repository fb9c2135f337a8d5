/*
 * Checks the abstractor lists the abstraction manager gives for all users and per provider, and
 * that a listener hears fired changes only while it is registered.
 */
package com.eldano.jhaven.topic.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldano.jhaven.topic.IAbstractionManager;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AbstractionManagerTest {
	private final IAbstractionManager manager = AbstractionManager.getInstance();

	@Test
	public void listsAbstractors() {
		List<String> all = new ArrayList<String>();
		manager.getAllCARTAbstractor().forEach(u -> all.add(u.getId()));
		// Lists are compared, so the order asmith, bjones, cdavis is part of what is expected.
		assertEquals(Arrays.asList("asmith", "bjones", "cdavis"), all);
		assertEquals(all, manager.getAllCARTAbstractorIDs());
		assertEquals("cdavis", manager.getAbstractorsForTheProvider("P200").get(0).getId());
		assertEquals(1, manager.getAbstractorsForTheProvider("P200").size());
		assertEquals(Arrays.asList("asmith", "bjones"), manager.getAbstractorIDsForTheProvider("P100"));
		// An unknown provider must give empty lists, not null, since isEmpty on null would throw.
		assertTrue(manager.getAbstractorsForTheProvider("P999").isEmpty());
		assertTrue(manager.getAbstractorIDsForTheProvider("P999").isEmpty());
	}

	@Test
	public void tellsItsListenersUntilRemoved() {
		List<Object> received = new ArrayList<Object>();
		// Records each event's new value, so received shows exactly what was fired while the
		// listener was registered.
		PropertyChangeListener listener = e -> received.add(e.getNewValue());
		manager.addListener(listener);
		manager.firePropertyChange("topic");
		manager.removeListener(listener);
		// Fired after removal, so "other" must not reach the listener; only "topic" is expected.
		manager.firePropertyChange("other");
		assertEquals(Arrays.asList("topic"), received);
	}
}
