// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the host's handler of failures; this stand-in logs them.
package org.ifmc.qms.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ExceptionHandler {
	private static final Logger LOGGER = Logger.getLogger("org.ifmc.qms");

	/**
	 * Log a failure.
	 * @param display True - the host would also show it to the user; this stand-in has no screen
	 */
	public static void handleException(Throwable t, boolean display) {
		LOGGER.log(Level.SEVERE, String.valueOf(t.getMessage()), t);
	}
}
