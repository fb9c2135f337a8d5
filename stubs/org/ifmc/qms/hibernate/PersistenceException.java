// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a failure of the host's persistence layer, wrapping its cause.
package org.ifmc.qms.hibernate;

public class PersistenceException extends Exception {
	private static final long serialVersionUID = 1L;

	public PersistenceException(Throwable cause) {
		super(cause);
	}
}
