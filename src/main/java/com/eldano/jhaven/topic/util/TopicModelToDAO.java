/*
 * Copies the state of a topic model into the persistence object held on the current module
 * request, creating that object if the request has none. transformToDAO copies the scalar fields,
 * delegates demographics, then syncs the answer set and the measure set in place. Answers are
 * reconciled against the model's selected answers, with grid child answers keyed by question code
 * and row position. A non-empty "collectedAnswers" session attribute replaces that model-driven
 * sync for the call. Each sync follows one pattern: mark every existing entry for removal, update
 * or create an entry for each model item, then delete whatever is still marked.
 */
package com.eldano.jhaven.topic.util;

import com.eldano.jhaven.dao.dt.Answer;
import com.eldano.jhaven.dao.dt.Measure;
import com.eldano.jhaven.dao.dt.Topic;
import com.eldano.jhaven.dao.util.TopicDAOUtil;
import com.eldano.jhaven.topic.CARTTopicRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.ifmc.qms.datamodel.Display;
import org.ifmc.qms.datamodel.Model;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.datamodel.Row;
import org.ifmc.qms.module.TopicManager;
import org.ifmc.qms.module.util.ModuleUtil;
import org.ifmc.qms.session.ISession;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.topic.Rule;
import org.ifmc.qms.topic.util.DataModelUtil;
import org.ifmc.qms.util.PerspectiveUtils;

public class TopicModelToDAO {

	/**
	 * Returns the same DAO instance stored on the request, so repeated calls update one object
	 * rather than building new ones.
	 */
	public static Topic transformToDAO(Model m) {

		TopicManager topicManager = ModuleUtil.getCurrentTopicManager();
		Topic topicDAO = (Topic)((CARTTopicRequest)topicManager.getModuleRequest()).getTopicDAO();
		org.ifmc.qms.topic.Topic topicModel = (org.ifmc.qms.topic.Topic)m;
		// Only an empty status becomes "IN_USE"; a null status stays null and is copied to the DAO
		// as null.
		if (topicModel.getStatus() != null && topicModel.getStatus().length() == 0) {
			topicModel.setStatus("IN_USE");
		}

		// Storing the new DAO on the request lets the next call find and update it.
		if (topicDAO == null) {
			topicDAO = new Topic();
			((CARTTopicRequest)topicManager.getModuleRequest()).setTopicDAO(topicDAO);
		}

		topicDAO.setStatus(topicModel.getStatus());
		topicDAO.setName(topicModel.getName());
		topicDAO.setVersion(topicModel.getVersion());
		topicDAO.setPatient(((CARTTopicRequest)topicManager.getModuleRequest()).getPatient());

		//set the patient questions
		DemographicUtil.mapDemographicToDAO(topicModel.getDemographic(), topicDAO);
		
		//set the clinical questions
		Set<Answer> ans = topicDAO.getAnswers();
		List<org.ifmc.qms.datamodel.Question> topicModelQ = DataModelUtil.getQuestions(topicModel);
		setQuestions(ans,topicModelQ);
		
		//set the rules
		setRules(topicDAO.getMeasures(),topicModel.getRule());

		return topicDAO;
	}


	
	private static void setQuestions(Set<Answer> daoAnswers,
			List<org.ifmc.qms.datamodel.Question> modelQuestions) {
		
		// Both session attributes are copied into local sets, so the code below never alters the
		// session's own collections.
		ISession session  = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());   
		//answers collected in the session replace the model-driven update
		Set<Answer> collectedAnswers = (Set<Answer>)session.getAttribute("collectedAnswers");
 		ArrayList<Answer> answersToDelete =(ArrayList<Answer>) session.getAttribute("answersToDelete");
 		Set<Answer> colAns = (collectedAnswers != null && collectedAnswers.size() > 0 ? new HashSet<Answer>(collectedAnswers): null);
 		Set<Answer> aDel = (answersToDelete != null && answersToDelete.size() > 0 ? new HashSet<Answer>(answersToDelete): null);
 		
 	  	 // With collected answers present, each is added unless it also appears in the delete
 	  	 // list, and the model is ignored. Existing DAO answers are left in place because nothing
 	  	 // is removed on this path.
 	  	 if (colAns != null && colAns.size() > 0) {
			 for (Answer ans : colAns) {
				 if (aDel != null && aDel.size() > 0) {
					 if (!aDel.contains(ans)){
						 daoAnswers.add(ans);
					 }
				 }else {
					 daoAnswers.add(ans);
				 }
			 }
			 //we are done, set the collectedAnswers to null so it is released 
			 session.setAttribute("collectedAnswers", null);
			 return;
	  	 }

		// Every existing answer starts out marked for deletion. Each one matched to a model
		// selection is unmarked, so only answers no longer selected are dropped by the final
		// removeAll.
		Set<Answer> remove = new HashSet<Answer>(daoAnswers);
		for (org.ifmc.qms.datamodel.Question modelQuestion : modelQuestions) {
			List<org.ifmc.qms.datamodel.Answer> selected = modelQuestion.getSelected();
			if (selected.isEmpty() == false) {
				Set<Answer> daoSelectedAnswers = TopicDAOUtil.getAnswerForQuestion(modelQuestion.getName(),daoAnswers);
				for(org.ifmc.qms.datamodel.Answer modelAnswer : selected) {
					// A grid question's own selections produce no DAO answer of their own; only
					// the child answers on its rows are stored.
					if(modelQuestion.getDisplayType().getLiteral().equals(Display.GRID.getLiteral()) == false) {
						Answer daoAnswer = TopicDAOUtil.getAnswer(modelAnswer.getName(), daoSelectedAnswers);
						if(daoAnswer == null) {
							daoAnswer = new Answer();
							daoAnswer.setQuestionCode(modelQuestion.getName());
							daoAnswer.setName(modelAnswer.getName());
							// Top-level answers always use row 0 and no parent code, which is how
							// they are told apart from grid child answers.
							daoAnswer.setRowId(0);
							daoAnswer.setParentQuestionCode(null);
							daoAnswers.add(daoAnswer);
						}
						else {
							remove.remove(daoAnswer);
						}
						daoAnswer.setDescription(modelAnswer.getDescription());
					}
					
					List<org.ifmc.qms.datamodel.Question> gridQuestions = modelAnswer.getQuestion();
					for(org.ifmc.qms.datamodel.Question gridQuestion : gridQuestions) {
						// Child answers are synced in their own set, unmarked here, then re-added.
						// setChildAnswers may create new entries or drop stale ones.
						Set<Answer> gridAnswers = TopicDAOUtil.getChildAnswerForQuestion(gridQuestion.getName(), daoAnswers);
						setChildAnswers(gridAnswers, gridQuestion);
						remove.removeAll(gridAnswers);
						daoAnswers.addAll(gridAnswers);
					}
				}
			}
		}
		daoAnswers.removeAll(remove);
	}
	
	private static void setChildAnswers(Set<Answer> daoChildAnswers, org.ifmc.qms.datamodel.Question modelQuestion) {
		// The grid question's container is the grid answer, and that answer's container is the
		// parent question whose name becomes the parent code.
		org.ifmc.qms.datamodel.Question parentQuestion = (org.ifmc.qms.datamodel.Question)((EObject)modelQuestion).eContainer().eContainer();
		Set<Answer> remove = new HashSet<Answer>(daoChildAnswers);
		List<Row> rows = modelQuestion.getRow();
		for (Row row : rows) {
			// A row's position in the list is its row id, so row 2 matches DAO child answers with
			// rowId 2.
			Set<Answer> daoRowAnswers = TopicDAOUtil.getAnswerForRow(rows.indexOf(row),daoChildAnswers);
			List<org.ifmc.qms.datamodel.Answer> modelSelected = row.getSelected();
			for (org.ifmc.qms.datamodel.Answer a : modelSelected) {
				Answer childAnswer = TopicDAOUtil.getAnswer(a.getName(), daoRowAnswers);
				if (childAnswer == null) {
					childAnswer = new Answer();
					childAnswer.setQuestionCode(modelQuestion.getName());
					childAnswer.setName(a.getName());
					childAnswer.setRowId(rows.indexOf(row));
					childAnswer.setParentQuestionCode(parentQuestion.getName());
					daoChildAnswers.add(childAnswer);
				}
				else {
					remove.remove(childAnswer);
				}
				childAnswer.setDescription(a.getDescription());
			}
		}
		daoChildAnswers.removeAll(remove);
	}

	/**
	 * Syncs measures by rule name. A rule named X updates the existing X measure or creates one,
	 * and measures with no matching rule are removed.
	 */
	private static void setRules(Set<Measure> daoMeasures, List<Rule> modelRules) {
		Set<Measure> remove = new HashSet<Measure>(daoMeasures);
		for (Rule rule : modelRules) {
			Measure measure = TopicDAOUtil.getMeasure(rule.getName(),daoMeasures);
			if (measure == null) {
				measure = new Measure();
				measure.setName(rule.getName());
				daoMeasures.add(measure);
			}
			else {
				remove.remove(measure);
			}
			measure.setMeasure(rule.getMeasure());
			measure.setValue(rule.getMeasureValue());
		}
		daoMeasures.removeAll(remove);		
	}
	
}
