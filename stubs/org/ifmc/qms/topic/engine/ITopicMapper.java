// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// maps a topic model to a module's stored abstraction and back.
package org.ifmc.qms.topic.engine;

import org.ifmc.qms.datamodel.Model;
import org.ifmc.qms.lookup.execeptions.QMSLookupException;
import org.ifmc.qms.topic.exception.TopicException;

public interface ITopicMapper {
	Model mapDAOToTopicModel(Model m) throws TopicException, QMSLookupException;

	void mapTopicModelToDAO(Model m, boolean doSave) throws TopicException;

	Object mapTopicModelToDAO(Model m) throws TopicException;
}
