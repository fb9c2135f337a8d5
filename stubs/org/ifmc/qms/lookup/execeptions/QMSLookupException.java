// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a failure to look a code up.
package org.ifmc.qms.lookup.execeptions;

public class QMSLookupException extends Exception {
	private static final long serialVersionUID = 1L;

	public QMSLookupException(Throwable cause) {
		super(cause);
	}
}
