// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// hands out one session for each id.
package org.ifmc.qms.session;

import java.util.HashMap;
import java.util.Map;

public class SessionManager {
	private static final Map<String, ISession> sessions = new HashMap<String, ISession>();

	public static SessionManager newInstance() {
		return new SessionManager();
	}

	/**
	 * @return The same session for the same id on every call
	 */
	public ISession getSession(String id) {
		synchronized (sessions) {
			return sessions.computeIfAbsent(id, key -> new ISession() {
				private final Map<String, Object> attributes = new HashMap<String, Object>();

				public Object getAttribute(String name) {
					return attributes.get(name);
				}

				public void setAttribute(String name, Object value) {
					attributes.put(name, value);
				}
			});
		}
	}
}
