package com.eldano.jhaven.topic.util;

import com.eldano.jhaven.dao.dt.Answer;
import com.eldano.jhaven.dao.dt.User;
import com.eldano.jhaven.dao.util.TopicDAOUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.ecore.EObject;
import org.ifmc.qms.datamodel.DatamodelFactory;
import org.ifmc.qms.datamodel.Display;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.datamodel.Row;
import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.entity.demographic.DemographicFactory;
import org.ifmc.qms.lookup.data.objects.Code;
import org.ifmc.qms.lookup.dataaccess.DataLookupObjectFactory;
import org.ifmc.qms.lookup.dataaccess.ICodesDAO;
import org.ifmc.qms.lookup.execeptions.QMSLookupException;
import org.ifmc.qms.session.ISession;
import org.ifmc.qms.session.SessionManager;
import org.ifmc.qms.topic.Topic;
import org.ifmc.qms.topic.util.DataModelUtil;
import org.ifmc.qms.util.PerspectiveUtils;

public class TopicDAOToModel {

	/**
	 * Fills the model in place and returns the same instance. Questions go first, so a lookup
	 * failure throws before the demographic or audit fields are touched.
	 */
	public static Topic mapDAOToTopicModel(Topic topicModel, com.eldano.jhaven.dao.dt.Topic topicDAO) throws QMSLookupException {
		
		setQuestions(topicModel, topicDAO);
		setDemographic(topicModel, topicDAO);
		// The audit step writes only to the DAO, stamping who last mapped it. The model is not
		// changed here.
		setAuditLog(topicModel, topicDAO);

		return topicModel;
		
	}
	
	private static void setDemographic(Topic topicModel, com.eldano.jhaven.dao.dt.Topic topicDAO) {
		Demographic demo = DemographicFactory.eINSTANCE.createDemographic();
                DemographicUtil.mapDAOToDemographic(demo, topicDAO);
		topicModel.setDemographic(demo);
		
	}
	
	private static void setAuditLog(Topic topicModel, com.eldano.jhaven.dao.dt.Topic topicDAO) {
		ISession session  = SessionManager.newInstance().getSession(PerspectiveUtils.getCurrentPerspectiveId());   
        User user = (User)session.getAttribute("USER");
        //if first time user the audit, set create date
		if (topicDAO.getCreateDate() == null) {
			topicDAO.setCreateDate(new Date());
        }
        if (topicDAO.getCreateUser() == null) {
        	topicDAO.setCreateUser(user.getId());
        }
        
        //always set the update date
        topicDAO.setUpdateDate(new Date());
		topicDAO.setUpdateUser(user.getId());
		
	}
	
	private static void setQuestions(Topic topicModel, com.eldano.jhaven.dao.dt.Topic topicDAO) throws QMSLookupException {

                //We can modify the contents of the parent set because it's a duplicate set
                //anyway.  But as we pull out all the ones that we need, let's pull them out
                //so that we don't try to spin through them pointlessly below
                //at the same time -- save this set, as it's the one that will have the
                //text/decimal/lookup question answers in it
		Set<Answer> daoAnswers = new HashSet<>(topicDAO.getAnswers());

                // With no answers the model questions are left as they are, and no grid rows are
                // padded.
                if (daoAnswers.isEmpty()) {
                    return;
                }

		List<org.ifmc.qms.datamodel.Question> parentModelQuestions = DataModelUtil.getQuestions(topicModel);
		Set<Answer> selectedDaoAnswers = null;
		
		//Set any questions that don't have child answers
		for (org.ifmc.qms.datamodel.Question parentModelQuestion : parentModelQuestions) {
			selectedDaoAnswers = TopicDAOUtil.getAnswerForQuestion(parentModelQuestion.getName(), daoAnswers);

			for (Answer daoAnswer : selectedDaoAnswers) {
				setSelectedAnswers(daoAnswer, parentModelQuestion);
                                // Matched answers leave the working copy, so the grid pass below
                                // sees only answers that no top-level question claimed.
                                daoAnswers.remove(daoAnswer);
			}
			
			selectedDaoAnswers.clear();
		}
		
                //If we have anything remaining in daoAnswers, these are the answers to the child questions
                //of grids and no other questions

                //Save a list of grid answers that get populated -- we'll have to pad them all
                //after we've processed all of the answers
                Set<org.ifmc.qms.datamodel.Answer> gridsToPad = new HashSet<>();

                //Cache the question we're working with, since we often get several
                //children to grid questions in a row
                org.ifmc.qms.datamodel.Question cachedWorkingQuestion = null;

                for (Answer daoAnswer : daoAnswers) {
                    //All of these answers should be children to grid questions at this point
                    if (daoAnswer.getParentQuestionCode() == null) {
                        continue;
                    }

                    //Is this question the one that we also looked up last round?  Use it if it is,
                    //otherwise go find it
                    if (cachedWorkingQuestion == null || !cachedWorkingQuestion.getName().equalsIgnoreCase(daoAnswer.getQuestionCode())) {
                        cachedWorkingQuestion = DataModelUtil.findAppropriateGridQuestion(topicModel, daoAnswer.getQuestionCode());
                    }

                    if (cachedWorkingQuestion == null) {
                        //Couldn't find the grid question.  Skip it
                        continue;
                    }

                    processGridQuestions(daoAnswer, cachedWorkingQuestion);

                    //Now get and save the parent grid answer so we can pad it.
                    //The grid answer is the container of the grid question
                    org.ifmc.qms.datamodel.Answer parentAnswer = (org.ifmc.qms.datamodel.Answer)((EObject)cachedWorkingQuestion).eContainer();
                    gridsToPad.add(parentAnswer);

                }

                //We've examined all of the questions and saved the answers to them.
                //Now make sure all of the grids have the same rows
                for (org.ifmc.qms.datamodel.Answer gridAnswer : gridsToPad) {
                    padGridRows(gridAnswer);
                }

		
	}
	
	/**
	 * A fixed-choice question only selects answers its model already defines, and unknown names
	 * are ignored. User-entered and lookup questions get a new answer when none matches. That new
	 * answer is added to the selection only, not to the question's answer list.
	 */
	private static void setSelectedAnswers(Answer daoAnswer, org.ifmc.qms.datamodel.Question modelQuestion) throws QMSLookupException {

		List<org.ifmc.qms.datamodel.Answer> modelAnswers = modelQuestion.getAnswer();
		boolean isLookup = DataModelUtil.isLookupQuestion(modelQuestion);
		boolean userEntered = Display.SUBJECT_VALUES.contains(modelQuestion.getDisplayType());
		String name, description;
		org.ifmc.qms.datamodel.Answer answer = null;

		name = daoAnswer.getName();
                if (StringUtils.isEmpty(name)) {
                    return;
                }

		if (!(userEntered || isLookup)) {
			answer = DataModelUtil.getAnswer(modelAnswers, name);
		} else {
			//user-entered or lookup answer: use a matching model answer,
			//otherwise create a new one for it
			answer = DataModelUtil.getAnswer(modelAnswers, daoAnswer.getName());
			if (answer == null) {
				//this is presumably an answer created w/ a simple update elem.  We don't send description in this case
				//so we need to look it up.
				answer = DatamodelFactory.eINSTANCE.createAnswer();
				answer.setName(name);
				description = daoAnswer.getDescription();
				// Only lookup questions fetch a blank description from the codes table. A
				// user-entered answer keeps whatever description the DAO holds, null included. A
				// missing DAO or code gives "".
				if ((isLookup) && (description == null || description.trim().length() == 0)) {
					//must lookup an answer because none was passed in on the update
					String lookupType = modelQuestion.getLookup();
					ICodesDAO dao = DataLookupObjectFactory.getCodesDAO(lookupType);
					  if (dao != null) {
						  Code code = dao.get(name);
						  if (code == null) {
							  description = "";
						  } else {
							  description = code.getDescription();
						  }
					  }
					  else  {
						  description = "";
					  }
				}
				// The description is set only on a newly created answer. A matching model answer
				// keeps its own description.
				answer.setDescription(description);
			}
		}

		if (answer != null) {
			modelQuestion.getSelected().add(answer);
		}

	}
	
        private static void processGridQuestions(Answer daoChildAnswer, org.ifmc.qms.datamodel.Question modelGridQuestion) throws QMSLookupException {

            boolean userEntered = Display.SUBJECT_VALUES.contains(modelGridQuestion.getDisplayType());
	    boolean lookup = DataModelUtil.isLookupQuestion(modelGridQuestion);

             //Add any rows that we need to
             int numRows = daoChildAnswer.getRowId() + 1;
             // The row id is zero-based, so rowId 2 makes sure there are 3 rows. This padding
             // happens before the empty-name check, so an answer with no name still adds rows.
             padRows(modelGridQuestion,numRows);

             //Find the row we want.  Should exist after any needed additions
             Row row = (Row) modelGridQuestion.getRow().get(daoChildAnswer.getRowId());
             List<org.ifmc.qms.datamodel.Answer> answers = modelGridQuestion.getAnswer();
             String name, description;
             //Child answer will give us a name (and usually a desc) -- must match up
             //with the main model answer and get added to the row

             name = daoChildAnswer.getName();

             if (StringUtils.isEmpty(name)) {
                //No effect
                return;
            }

            //Matching grid answer, if there is one
	    org.ifmc.qms.datamodel.Answer answer = DataModelUtil.getGridAnswer(answers, name);

	    //If it's one of the other cases, just add it to the row (should exist)
	    if(!(userEntered || lookup)) {
	        if (answer != null) {
	            row.getSelected().add(answer);
	        }
	    } else {
            //this has to be an answer with user-entered description, fake one up
	        if (answer == null)  {
	             //New line not present in the grid
                answer = DatamodelFactory.eINSTANCE.createAnswer();
                answer.setName(name);
	        }
             description = daoChildAnswer.getDescription();
             if (lookup && (description == null || description.trim().length() == 0)) {
                 //must lookup an answer because none was passed in
                 String lookupType = modelGridQuestion.getLookup();
                 ICodesDAO dao = DataLookupObjectFactory.getCodesDAO(lookupType);
		  if (dao != null) {
			  Code code = dao.get(daoChildAnswer.getName());
			  if (code == null) {
			      description = "";
			  } else {
			      description = code.getDescription();
			  }
		  } else  {
			  description = "";
		  }
             }
             // Unlike the top-level path, the description is applied even to an existing matching
             // grid answer, and that object is then added to the row.
             answer.setDescription(description);
             row.getSelected().add(answer);
	    }
        }
	
       /**
        * Example: child questions with 1, 3 and 2 rows all end up with 3 rows.
        */
       private static void padGridRows(org.ifmc.qms.datamodel.Answer ans) {
           //We have a single grid answer.
           //get all the child questions, find the one w/ the most rows.
           //Then add rows to the others in order to make them all match

           List<org.ifmc.qms.datamodel.Question>gridQuestions = ans.getQuestion();
           int maxRows = 0;

           for (org.ifmc.qms.datamodel.Question q : gridQuestions) {
               maxRows = Math.max(maxRows, q.getRow().size());
           }

           for (org.ifmc.qms.datamodel.Question q : gridQuestions) {
               padRows(q, maxRows);
           }
       }

       /**
        * This only adds empty rows and never trims. A count at or below the current size does
        * nothing.
        */
       private static void padRows(org.ifmc.qms.datamodel.Question q, int numRows) {
           List<Row> rows = q.getRow();

           while (rows.size() < numRows) {
               Row newModelRow = DatamodelFactory.eINSTANCE.createRow();
               rows.add(newModelRow);
           }
       }
	
}
