// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a failure of a topic's mapping or saving.
package org.ifmc.qms.topic.exception;

public class TopicException extends Exception {
	private static final long serialVersionUID = 1L;

	public TopicException(Throwable cause) {
		super(cause);
	}
}
