// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a topic's questionnaire model with its rules and demographic.
package org.ifmc.qms.topic;

import java.util.ArrayList;
import java.util.List;

import org.ifmc.qms.datamodel.Model;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.entity.demographic.Demographic;

public class Topic extends Model {
	private final String name;
	private final String version;
	private String status;
	private Demographic demographic;
	private final List<Rule> rule = new ArrayList<Rule>();
	private final List<Question> question = new ArrayList<Question>();

	public Topic(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Demographic getDemographic() {
		return demographic;
	}

	public void setDemographic(Demographic demographic) {
		this.demographic = demographic;
	}

	public List<Rule> getRule() {
		return rule;
	}

	public List<Question> getQuestion() {
		return question;
	}
}
