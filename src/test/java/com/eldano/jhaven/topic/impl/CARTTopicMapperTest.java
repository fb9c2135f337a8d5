/*
 * Runs the CART topic mapper against the database: each test builds a model through CARTExample,
 * maps or saves it, then rereads the stored Topic and compares flattened strings or counts. signIn
 * runs once before all tests, putting the first P100 abstractor into the session and giving the
 * diagnosis code table, which the expected abstractor asmith and the lookup descriptions rely on.
 * Each test uses its own abstraction control number, because saving one number twice fails.
 */
package com.eldano.jhaven.topic.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldano.jhaven.dao.dt.Answer;
import com.eldano.jhaven.dao.dt.Patient;
import com.eldano.jhaven.dao.dt.Topic;
import com.eldano.jhaven.dao.util.HibernateUtil;
import com.eldano.jhaven.example.CARTExample;
import com.eldano.jhaven.topic.CARTTopicRequest;
import com.eldano.jhaven.topic.CARTTopicRequest.Mode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.Session;
import org.hibernate.TransactionException;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.hibernate.PersistenceException;
import org.ifmc.qms.session.ISession;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.topic.exception.ConcurrentModificationException;
import org.ifmc.qms.topic.exception.TopicException;
import org.ifmc.qms.topic.util.DemographicModelUtil;
import org.ifmc.qms.util.PerspectiveUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class CARTTopicMapperTest {
	/**
	 * The session the example signs into; tests also put answer collections into it for the mapper
	 * to read.
	 */
	private static final ISession SESSION = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());

	@BeforeClass
	public static void signIn() {
		CARTExample.signIn();
		CARTExample.giveCodes();
	}

	@Test
	public void savesAnAbstraction() throws Exception {
		Topic read = read(CARTExample.saveNew(CARTExample.buildTopicModel("ACN-SAVE")));
		// Status IN_USE and abstractor asmith are set during the save, though the model holds an
		// empty status and an empty Abstractor; branch B01 comes from BranchId.
		assertEquals("IN_USE", read.getStatus());
		assertEquals("asmith", read.getAbstractor());
		assertEquals("00", read.getCorrectionNumber());
		assertEquals("B01", read.getBranch().getId());
		assertNotNull(read.getPatient());
		// Each string is question code, parent question code, row id, name and description;
		// "DISCIPLINE VISITS 1 2 Answer 2" is the grid child in row 1 with its second answer.
		// Top-level answers have parent null and row 0, the lookup code I10 keeps a null
		// description, and NOTE appears only for row 0, the one row given an answer.
		assertEquals(new TreeSet<String>(Arrays.asList("HOMEBOUND null 0 1 Answer 1", "REASON null 0 1 Wound care",
				"DIAGNOSIS null 0 I10 null", "DISCIPLINE VISITS 0 1 Answer 1", "DISCIPLINE VISITS 1 2 Answer 2",
				"NOTE VISITS 0 1 Nurse visit")), answers(read));
		Set<String> measures = new TreeSet<String>();
		read.getMeasures().forEach(m -> measures.add(m.getName() + " " + m.getMeasure() + " " + m.getValue()));
		// One measure per rule of the model, as name, measure and value.
		assertEquals(new TreeSet<String>(Arrays.asList("CART-1 Homebound Y", "CART-2 Visits 2")), measures);
	}

	@Test
	public void savesChangesToAnAbstraction() throws Exception {
		org.ifmc.qms.topic.Topic model = CARTExample.buildTopicModel("ACN-EDIT");
		CARTTopicRequest request = CARTExample.saveNew(model);
		Question homebound = model.getQuestion().get(0);
		// HOMEBOUND switches to its second answer, DISCIPLINE row 1 to its first, and DIAGNOSIS is
		// emptied; the same request then maps and saves again.
		homebound.getSelected().set(0, homebound.getAnswer().get(1));
		Question discipline = model.getQuestion().get(3).getAnswer().get(0).getQuestion().get(0);
		discipline.getRow().get(1).getSelected().set(0, discipline.getAnswer().get(0));
		model.getQuestion().get(2).getSelected().clear();
		request.getTopicMapper().mapTopicModelToDAO(model, true);
		// The DIAGNOSIS entry is gone and changed answers replace the old ones, so a second save
		// removes cleared selections instead of only adding.
		assertEquals(new TreeSet<String>(Arrays.asList("HOMEBOUND null 0 2 Answer 2", "REASON null 0 1 Wound care",
				"DISCIPLINE VISITS 0 1 Answer 1", "DISCIPLINE VISITS 1 1 Answer 1", "NOTE VISITS 0 1 Nurse visit")), answers(read(request)));
	}

	@Test
	public void savesTheAnswersCollectedInTheSession() throws Exception {
		Answer kept = answer("REASON", "2");
		Answer deleted = answer("REASON", "3");
		SESSION.setAttribute("collectedAnswers", new HashSet<Answer>(Arrays.asList(kept, deleted)));
		SESSION.setAttribute("answersToDelete", new ArrayList<Answer>(Arrays.asList(deleted)));
		try {
			// Only "REASON null 0 2 null" is expected: the answers collected in the session take
			// the place of the model's selections, the one listed in answersToDelete is left out,
			// and collectedAnswers is emptied by the save.
			assertEquals(new TreeSet<String>(Arrays.asList("REASON null 0 2 null")), answers(read(CARTExample.saveNew(CARTExample.buildTopicModel("ACN-COLLECTED")))));
			assertNull(SESSION.getAttribute("collectedAnswers"));
		} finally {
			// Reset here even when an assertion fails, so the deletion list cannot reach later
			// tests.
			SESSION.setAttribute("answersToDelete", null);
		}
	}

	@Test
	public void mapsWithoutSaving() throws Exception {
		long before = countTopics();
		CARTTopicRequest request = CARTExample.open(Mode.ADD);
		org.ifmc.qms.topic.Topic model = CARTExample.buildTopicModel("ACN-UNSAVED");
		CARTExample.selectAnswers(model);
		// The one-argument form returns the DAO and leaves it in the current request; 6 answers
		// are HOMEBOUND, REASON, DIAGNOSIS, two DISCIPLINE rows and one NOTE row.
		Topic dao = CARTTopicMapper.getInstance().mapTopicModelToDAO(model);
		assertSame(dao, request.getTopicDAO());
		assertEquals(6, dao.getAnswers().size());
		assertEquals("ACN-UNSAVED", dao.getAbstractionControlNumber());
		// With false the mapping writes nothing, so the topic count stays as it was.
		CARTTopicMapper.getInstance().mapTopicModelToDAO(model, false);
		assertEquals(before, countTopics());
	}

	@Test
	public void savesATopicOnlyWhenAsked() throws Exception {
		// The patient goes on the request first; the model is mapped without selectAnswers.
		CARTExample.open(Mode.ADD).setPatient(new Patient());
		Topic dao = CARTTopicMapper.getInstance().mapTopicModelToDAO(CARTExample.buildTopicModel("ACN-SAVETOPIC"));
		long before = countTopics();
		// saveTopic writes only when its flag is true, adding exactly one row.
		CARTTopicMapper.getInstance().saveTopic(dao, false);
		assertEquals(before, countTopics());
		CARTTopicMapper.getInstance().saveTopic(dao, true);
		assertEquals(before + 1, countTopics());
	}

	@Test
	public void reportsConcurrentModification() throws Exception {
		CARTExample.saveNew(CARTExample.buildTopicModel("ACN-TWICE"));
		try {
			// The repeated control number must come back as ConcurrentModificationException whose
			// cause is the PersistenceException.
			CARTExample.saveNew(CARTExample.buildTopicModel("ACN-TWICE"));
			fail("the abstraction control number is unique");
		} catch (ConcurrentModificationException e) {
			assertTrue(CARTTopicMapper.getInstance().isConcurrentModification((PersistenceException)e.getCause()));
		}
		CARTTopicMapper mapper = CARTTopicMapper.getInstance();
		// A TransactionException whose cause mentions a violated unique constraint counts as
		// concurrent modification; a timeout or a plain HibernateException does not.
		assertTrue(mapper.isConcurrentModification(new PersistenceException(new TransactionException("commit", new Exception("unique constraint violated")))));
		assertFalse(mapper.isConcurrentModification(new PersistenceException(new TransactionException("commit", new Exception("timeout")))));
		assertFalse(mapper.isConcurrentModification(new PersistenceException(new org.hibernate.HibernateException("other"))));
	}

	@Test
	public void reportsOtherSaveFailures() throws Exception {
		org.ifmc.qms.topic.Topic model = CARTExample.buildTopicModel("ACN-TOO-LONG");
		// 300 characters make the save fail, giving a failure that is not about the unique control
		// number.
		new DemographicModelUtil().setDemographicProperty(model.getDemographic(), "Comment", "x".repeat(300));
		try {
			CARTExample.saveNew(model);
			fail("the comment is too long for its column");
		} catch (ConcurrentModificationException e) {
			fail("not a concurrent modification");
		} catch (TopicException e) {
			assertTrue(e.getCause() instanceof PersistenceException);
		}
	}

	@Test
	public void loadsAnAbstraction() throws Exception {
		Topic read = read(CARTExample.saveNew(CARTExample.buildTopicModel("ACN-LOAD")));
		// Added only in memory: a code Z99 missing from the code table and a DISCIPLINE choice 9
		// matching none of its answers.
		read.getAnswers().add(answer("DIAGNOSIS", "Z99"));
		Answer unknownChoice = answer("DISCIPLINE", "9");
		unknownChoice.setParentQuestionCode("VISITS");
		read.getAnswers().add(unknownChoice);
		// Loading needs a SEARCH_EDIT request holding the DAO; mapDAOToTopicModel fills a freshly
		// built model from it.
		CARTExample.open(Mode.SEARCH_EDIT).setTopicDAO(read);
		org.ifmc.qms.topic.Topic model = (org.ifmc.qms.topic.Topic)CARTTopicMapper.getInstance().mapDAOToTopicModel(CARTExample.buildTopicModel("ACN-LOAD"));

		List<Question> questions = model.getQuestion();
		// The selected choice is the model's own Answer object, not a copy.
		assertSame(questions.get(0).getAnswer().get(0), questions.get(0).getSelected().get(0));
		assertEquals("Wound care", questions.get(1).getSelected().get(0).getDescription());
		Set<String> lookups = new TreeSet<String>();
		questions.get(2).getSelected().forEach(a -> lookups.add(a.getName() + "=" + a.getDescription()));
		// Lookup descriptions come from the code table: I10 gets its text, the unknown Z99 an
		// empty string.
		assertEquals(new TreeSet<String>(Arrays.asList("I10=Essential hypertension", "Z99=")), lookups);
		Question discipline = questions.get(3).getAnswer().get(0).getQuestion().get(0);
		Question note = questions.get(3).getAnswer().get(0).getQuestion().get(1);
		// Row 0 holds only the first answer; the unknown choice 9 is not selected.
		assertEquals(Arrays.asList(discipline.getAnswer().get(0)), discipline.getRow().get(0).getSelected());
		assertEquals("2", discipline.getRow().get(1).getSelected().get(0).getName());
		assertEquals("Nurse visit", note.getRow().get(0).getSelected().get(0).getDescription());
		// NOTE gets as many rows as the grid, two, though only row 0 had an answer.
		assertEquals(2, note.getRow().size());
		assertTrue(note.getRow().get(1).getSelected().isEmpty());

		Demographic demo = model.getDemographic();
		DemographicModelUtil modelDelegate = new DemographicModelUtil();
		assertEquals(BigInteger.valueOf(45), modelDelegate.getDemographicProperty(demo, "TotalAbstractionTime"));
		assertEquals("B01", modelDelegate.getDemographicProperty(demo, "BranchId"));
		assertEquals(read.getAdmitDate(), modelDelegate.getDemographicProperty(demo, "AdmitDate"));
		// Create and update user are both the signed-in abstractor, and an update date is set.
		assertEquals("asmith", read.getCreateUser());
		assertEquals("asmith", read.getUpdateUser());
		assertNotNull(read.getUpdateDate());
	}

	@Test
	public void namesTheMeasuresOfASavedTopic() throws Exception {
		CARTTopicRequest request = CARTExample.saveNew(CARTExample.buildTopicModel("ACN-MEASURES"));
		// Compared as sets, since the order of the names is not part of the check.
		assertEquals(new TreeSet<String>(Arrays.asList("CART-1", "CART-2")), new TreeSet<String>(request.getCartAbsMeasures(read(request))));
	}

	private static Topic read(CARTTopicRequest request) {
		try (Session session = HibernateUtil.getSessionFactory().openSession()) {
			// Read in a session of its own, apart from the one the save used, so the values come
			// from the database.
			return session.get(Topic.class, ((Topic)request.getTopicDAO()).getId());
		}
	}

	private static long countTopics() {
		try (Session session = HibernateUtil.getSessionFactory().openSession()) {
			return session.createQuery("select count(*) from Topic", Long.class).uniqueResult();
		}
	}

	private static Set<String> answers(Topic topic) {
		Set<String> answers = new TreeSet<String>();
		for (Answer a : topic.getAnswers()) {
			// Nulls print as "null", and the TreeSet makes the order of answers irrelevant.
			answers.add(a.getQuestionCode() + " " + a.getParentQuestionCode() + " " + a.getRowId() + " " + a.getName() + " " + a.getDescription());
		}
		return answers;
	}

	private static Answer answer(String questionCode, String name) {
		// Only question code and name are set; parent stays null, which marks a top-level answer.
		Answer answer = new Answer();
		answer.setQuestionCode(questionCode);
		answer.setName(name);
		return answer;
	}
}
