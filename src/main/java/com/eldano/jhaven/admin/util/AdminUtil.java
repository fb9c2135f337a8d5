package com.eldano.jhaven.admin.util;

import com.eldano.jhaven.dao.dt.User;

import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.util.PerspectiveUtils;

/**
 * Administration helpers.
 *
 */
public class AdminUtil {
	/**
	 * @return The user signed in to the current session, or null
	 */
	public static User getLoggedInUser() {
		return (User)SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId()).getAttribute("USER");
	}
}
