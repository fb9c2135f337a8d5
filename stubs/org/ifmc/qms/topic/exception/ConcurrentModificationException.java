// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a topic changed by someone else at the same time.
package org.ifmc.qms.topic.exception;

public class ConcurrentModificationException extends TopicException {
	private static final long serialVersionUID = 1L;

	public ConcurrentModificationException(Throwable cause) {
		super(cause);
	}
}
