// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the attributes the host keeps for a perspective.
package org.ifmc.qms.session;

public interface ISession {
	Object getAttribute(String name);

	void setAttribute(String name, Object value);
}
