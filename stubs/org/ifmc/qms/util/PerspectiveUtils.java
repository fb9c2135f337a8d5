// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the host's workbench; this stand-in has one window with one perspective.
package org.ifmc.qms.util;

public class PerspectiveUtils {
	private static final String PERSPECTIVE_ID = "org.ifmc.qms.perspective";

	public static String getCurrentPerspectiveId() {
		return PERSPECTIVE_ID;
	}
}
