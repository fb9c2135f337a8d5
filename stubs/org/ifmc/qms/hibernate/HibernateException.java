// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a failure of the host's persistence layer, wrapping its cause.
package org.ifmc.qms.hibernate;

public class HibernateException extends Exception {
	private static final long serialVersionUID = 1L;

	public HibernateException(Throwable cause) {
		super(cause);
	}
}
