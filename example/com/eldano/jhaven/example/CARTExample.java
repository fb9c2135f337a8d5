package com.eldano.jhaven.example;

import com.eldano.jhaven.dao.dt.Patient;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.util.HibernateUtil;
import com.eldano.jhaven.topic.CARTTopicRequest;
import com.eldano.jhaven.topic.CARTTopicRequest.Mode;
import com.eldano.jhaven.topic.IAbstractionManager;
import com.eldano.jhaven.topic.impl.AbstractionManager;
import com.eldano.jhaven.topic.impl.CARTTopicMapper;

import java.math.BigInteger;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;
import org.ifmc.qms.datamodel.Answer;
import org.ifmc.qms.datamodel.DatamodelFactory;
import org.ifmc.qms.datamodel.Display;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.datamodel.Row;
import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.entity.demographic.Property;
import org.ifmc.qms.lookup.dataaccess.DataLookupObjectFactory;
import org.ifmc.qms.module.TopicManager;
import org.ifmc.qms.module.util.ModuleUtil;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.topic.Rule;
import org.ifmc.qms.topic.Topic;
import org.ifmc.qms.topic.exception.TopicException;
import org.ifmc.qms.topic.util.DemographicModelUtil;
import org.ifmc.qms.util.PerspectiveUtils;

/**
 * Plays the QMS host's part for the CART topic module: signs a user in, gives a code table,
 * saves a new abstraction, reopens it from the database and tells the listeners.
 *
 */
public class CARTExample {
	public static final String PROVIDER = "P100";
	public static final String LOOKUP_TYPE = "Diagnosis";
	/** The host keeps Hibernate's log to its warnings. */
	private static final Logger HIBERNATE_LOG = Logger.getLogger("org.hibernate");

	static {
		HIBERNATE_LOG.setLevel(Level.WARNING);
	}

	public static void main(String[] args) throws Exception {
		IAbstractionManager manager = AbstractionManager.getInstance();
		User user = signIn();
		System.out.println("signed in: " + user.getId());
		manager.getAllCARTAbstractor().forEach(u -> System.out.println("abstractor: " + u.getId()));
		System.out.println("abstractor IDs: " + manager.getAllCARTAbstractorIDs());
		System.out.println("abstractor IDs of " + PROVIDER + ": " + manager.getAbstractorIDsForTheProvider(PROVIDER));
		giveCodes();

		Topic model = buildTopicModel("ACN-0001");
		CARTTopicRequest request = saveNew(model);
		com.eldano.jhaven.dao.dt.Topic saved = (com.eldano.jhaven.dao.dt.Topic)request.getTopicDAO();
		System.out.println("saved: status " + saved.getStatus() + ", abstractor " + saved.getAbstractor()
				+ ", branch " + saved.getBranch().getId() + ", measures " + request.getCartAbsMeasures(saved));

		com.eldano.jhaven.dao.dt.Topic read;
		try (Session session = HibernateUtil.getSessionFactory().openSession()) {
			read = session.get(com.eldano.jhaven.dao.dt.Topic.class, saved.getId());
		}
		open(Mode.SEARCH_EDIT).setTopicDAO(read);
		Topic loaded = (Topic)CARTTopicMapper.getInstance().mapDAOToTopicModel(buildTopicModel("ACN-0001"));
		for (Question question : loaded.getQuestion()) {
			for (Answer answer : question.getSelected()) {
				System.out.println("loaded " + question.getName() + ": " + answer.getName() + " " + answer.getDescription());
				for (Question child : answer.getQuestion()) {
					for (Row row : child.getRow()) {
						System.out.println("  " + child.getName() + " row " + child.getRow().indexOf(row) + ": "
								+ (row.getSelected().isEmpty() ? "-" : row.getSelected().get(0).getName() + " " + row.getSelected().get(0).getDescription()));
					}
				}
			}
		}
		for (Property property : loaded.getDemographic().getProperty()) {
			if (property.getValue() != null) {
				System.out.println("loaded " + property.getName() + ": " + property.getValue());
			}
		}

		manager.addListener(event -> System.out.println("listener received topic " + ((com.eldano.jhaven.dao.dt.Topic)event.getNewValue()).getAbstractionControlNumber()));
		manager.firePropertyChange(saved);
	}

	/**
	 * Sign the first abstractor of the provider in, as the host does.
	 * @return The signed-in user
	 */
	public static User signIn() {
		User user = AbstractionManager.getInstance().getAbstractorsForTheProvider(PROVIDER).get(0);
		SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId()).setAttribute("USER", user);
		return user;
	}

	/**
	 * Give the host a code table for the lookup question.
	 */
	public static void giveCodes() {
		DataLookupObjectFactory.setCodes(LOOKUP_TYPE, Map.of("I10", "Essential hypertension", "E11", "Type 2 diabetes"));
	}

	/**
	 * Open a topic as the host does: a new CART request becomes the current topic manager's.
	 * @return The request
	 */
	public static CARTTopicRequest open(Mode mode) {
		CARTTopicRequest request = new CARTTopicRequest();
		request.setMode(mode);
		request.setTopicMapper(CARTTopicMapper.getInstance());
		TopicManager topicManager = new TopicManager();
		topicManager.setModuleRequest(request);
		ModuleUtil.setCurrentTopicManager(topicManager);
		return request;
	}

	/**
	 * Open the model as a new abstraction with a new patient, select answers and save it, as the user does.
	 * @return The request, holding the saved topic
	 */
	public static CARTTopicRequest saveNew(Topic model) throws TopicException {
		CARTTopicRequest request = open(Mode.ADD);
		request.setPatient(new Patient());
		selectAnswers(model);
		request.getTopicMapper().mapTopicModelToDAO(model, true);
		return request;
	}

	/**
	 * Build the CART topic model as the host's topic definition would, nothing selected but the grid's answer.
	 * @param abstractionControlNumber The number of the abstraction
	 * @return The model
	 */
	public static Topic buildTopicModel(String abstractionControlNumber) {
		Topic topic = new Topic("CART", "1.0");
		topic.setStatus("");
		Question grid = new Question("VISITS", Display.GRID, null);
		Answer gridAnswer = answer("VISITS", "Visits");
		gridAnswer.getQuestion().add(question("DISCIPLINE", Display.CHOICE, null, "1", "2"));
		gridAnswer.getQuestion().add(question("NOTE", Display.TEXT, null));
		grid.getAnswer().add(gridAnswer);
		grid.getSelected().add(gridAnswer);
		topic.getQuestion().add(question("HOMEBOUND", Display.CHOICE, null, "1", "2"));
		topic.getQuestion().add(question("REASON", Display.TEXT, null));
		topic.getQuestion().add(question("DIAGNOSIS", Display.LOOKUP, LOOKUP_TYPE));
		topic.getQuestion().add(grid);
		topic.getRule().add(new Rule("CART-1", "Homebound", "Y"));
		topic.getRule().add(new Rule("CART-2", "Visits", "2"));

		Demographic demo = AbstractionManager.getInstance().createDemographic();
		DemographicModelUtil modelDelegate = new DemographicModelUtil();
		modelDelegate.setDemographicProperty(demo, "AdmitDate", new Date(1767225600000L));
		modelDelegate.setDemographicProperty(demo, "DischargeDate", new Date(1767830400000L));
		modelDelegate.setDemographicProperty(demo, "BranchId", "B01");
		modelDelegate.setDemographicProperty(demo, "TotalAbstractionTime", BigInteger.valueOf(45));
		modelDelegate.setDemographicProperty(demo, "AbstractionControlNumber", abstractionControlNumber);
		modelDelegate.setDemographicProperty(demo, "Abstractor", "");
		topic.setDemographic(demo);
		return topic;
	}

	/**
	 * Select answers as the user would: a choice, a typed text, a lookup code without description and two grid rows.
	 */
	public static void selectAnswers(Topic topic) {
		topic.getQuestion().get(0).getSelected().add(topic.getQuestion().get(0).getAnswer().get(0));
		topic.getQuestion().get(1).getSelected().add(answer("1", "Wound care"));
		topic.getQuestion().get(2).getSelected().add(answer("I10", null));
		Question discipline = topic.getQuestion().get(3).getAnswer().get(0).getQuestion().get(0);
		Question note = topic.getQuestion().get(3).getAnswer().get(0).getQuestion().get(1);
		for (int i = 0; i < 2; i++) {
			discipline.getRow().add(DatamodelFactory.eINSTANCE.createRow());
			note.getRow().add(DatamodelFactory.eINSTANCE.createRow());
			discipline.getRow().get(i).getSelected().add(discipline.getAnswer().get(i));
		}
		note.getRow().get(0).getSelected().add(answer("1", "Nurse visit"));
	}

	private static Question question(String name, Display displayType, String lookup, String... answerNames) {
		Question question = new Question(name, displayType, lookup);
		for (String answerName : answerNames) {
			question.getAnswer().add(answer(answerName, "Answer " + answerName));
		}
		return question;
	}

	private static Answer answer(String name, String description) {
		Answer answer = DatamodelFactory.eINSTANCE.createAnswer();
		answer.setName(name);
		answer.setDescription(description);
		return answer;
	}
}
