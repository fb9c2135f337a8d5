// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// finds questions and answers in a topic model.
package org.ifmc.qms.topic.util;

import java.util.List;

import org.ifmc.qms.datamodel.Answer;
import org.ifmc.qms.datamodel.Display;
import org.ifmc.qms.datamodel.Question;
import org.ifmc.qms.topic.Topic;

public class DataModelUtil {
	public static List<Question> getQuestions(Topic topic) {
		return topic.getQuestion();
	}

	/**
	 * Find the child question of a grid answer by name.
	 * @return The child question, or null if no grid holds one of that name
	 */
	public static Question findAppropriateGridQuestion(Topic topic, String name) {
		for (Question question : topic.getQuestion()) {
			if (question.getDisplayType() == Display.GRID) {
				for (Answer answer : question.getAnswer()) {
					for (Question child : answer.getQuestion()) {
						if (child.getName().equalsIgnoreCase(name)) {
							return child;
						}
					}
				}
			}
		}
		return null;
	}

	public static boolean isLookupQuestion(Question question) {
		return question.getLookup() != null && question.getLookup().length() > 0;
	}

	/**
	 * @return The answer of that name in the list, or null
	 */
	public static Answer getAnswer(List<Answer> answers, String name) {
		for (Answer answer : answers) {
			if (answer.getName().equals(name)) {
				return answer;
			}
		}
		return null;
	}

	public static Answer getGridAnswer(List<Answer> answers, String name) {
		return getAnswer(answers, name);
	}
}
