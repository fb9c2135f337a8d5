// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// manages the open topic and its module's request.
package org.ifmc.qms.module;

import org.ifmc.qms.module.request.TopicRequest;

public class TopicManager {
	private TopicRequest moduleRequest;

	public TopicRequest getModuleRequest() {
		return moduleRequest;
	}

	public void setModuleRequest(TopicRequest moduleRequest) {
		this.moduleRequest = moduleRequest;
	}
}
