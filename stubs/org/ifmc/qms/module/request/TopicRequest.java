// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the request a topic module keeps for the topic it has open.
package org.ifmc.qms.module.request;

public class TopicRequest {
}
