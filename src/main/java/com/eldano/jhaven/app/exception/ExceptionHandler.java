package com.eldano.jhaven.app.exception;

/**
 * The program's handler of failures: hands them on to the QMS host's.
 *
 */
public class ExceptionHandler {
	public static void handleException(Throwable t, boolean display) {
		org.ifmc.qms.exception.ExceptionHandler.handleException(t, display);
	}
}
