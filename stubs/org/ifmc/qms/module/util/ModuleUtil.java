// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// knows which topic manager is current.
package org.ifmc.qms.module.util;

import org.ifmc.qms.module.TopicManager;

public class ModuleUtil {
	private static TopicManager currentTopicManager;

	public static TopicManager getCurrentTopicManager() {
		return currentTopicManager;
	}

	public static void setCurrentTopicManager(TopicManager topicManager) {
		currentTopicManager = topicManager;
	}
}
