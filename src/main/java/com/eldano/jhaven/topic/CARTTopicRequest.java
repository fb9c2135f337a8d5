/*
 * Carries the state of one topic request: patient, branch, demographic, topic name, mode, topic
 * mapper, an untyped data-access object and an array of topics. Each is set and read through plain
 * accessors that store and return the same reference without checks, so an unset field reads as
 * null. The one computed member turns a given topic's measures into a list of their names.
 */
package com.eldano.jhaven.topic;

import com.eldano.jhaven.dao.dt.Branch;
import com.eldano.jhaven.dao.dt.Measure;
import com.eldano.jhaven.dao.dt.Patient;
import com.eldano.jhaven.dao.dt.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.module.request.TopicRequest;
import org.ifmc.qms.topic.engine.ITopicMapper;

public class CARTTopicRequest extends TopicRequest {
	public enum Mode {ADD, EDIT, SEARCH_EDIT};
	/**
	 * Typed as Object, so callers of getTopicDAO must cast the result to the type they expect, and
	 * setTopicDAO accepts any object.
	 */
	private Object dao = null;
	private ITopicMapper topicMapper = null;
	private Demographic demographic = null;
	private Patient patient = null;
	private Branch branch = null;

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch br) {
		this.branch = br;
	}

	private String topicName = null;

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public Demographic getDemographic() {
		return demographic;
	}

	public void setDemographic(Demographic demographic) {
		this.demographic = demographic;
	}

	Mode mode;

	public  Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}
	
	public ITopicMapper getTopicMapper() {
		return topicMapper;
	}

	public void setTopicMapper(ITopicMapper myTopicMapper) {
		this.topicMapper = myTopicMapper;
	}
	public void setTopicDAO(Object dao) {
		this.dao = dao;
	}

	/**
	 * Walks the topic's measure set in its iteration order and collects each measure's name into a
	 * list presized to the set's size; an empty set gives an empty list, and two measures sharing
	 * a name give two entries.
	 */
	public List<String> getCartAbsMeasures(Topic cartTopic) {
		Set<Measure> measures = cartTopic.getMeasures();
		List<String> rules = new ArrayList<String>(measures.size());
		for (Measure measure: measures) {
			rules.add(measure.getName());
		}
		return rules;
	}

	private Topic[] allCartTopics;
	public Topic[] getAllCartAbstraction() {
		return allCartTopics;
	}
	public void setAllCartAbstraction(Topic[] cartTopics) {
		this.allCartTopics=cartTopics;
	}
	public Object getTopicDAO()
	{
		return this.dao;
	}
}
