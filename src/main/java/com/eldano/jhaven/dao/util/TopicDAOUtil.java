package com.eldano.jhaven.dao.util;

import com.eldano.jhaven.dao.dt.Answer;
import com.eldano.jhaven.dao.dt.Measure;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Finds the answers and measures of a stored topic. The sets returned are new ones.
 *
 */
public class TopicDAOUtil {
	/**
	 * @return The answers to a question that is not a grid's child question
	 */
	public static Set<Answer> getAnswerForQuestion(String questionCode, Set<Answer> answers) {
		return select(answers, answer -> answer.getParentQuestionCode() == null && questionCode.equals(answer.getQuestionCode()));
	}

	/**
	 * @return The answers to a grid's child question, in all rows
	 */
	public static Set<Answer> getChildAnswerForQuestion(String questionCode, Set<Answer> answers) {
		return select(answers, answer -> answer.getParentQuestionCode() != null && questionCode.equals(answer.getQuestionCode()));
	}

	/**
	 * @return The answers in a row of a grid
	 */
	public static Set<Answer> getAnswerForRow(int rowId, Set<Answer> answers) {
		return select(answers, answer -> answer.getRowId() == rowId);
	}

	/**
	 * @return The answer of that name, or null
	 */
	public static Answer getAnswer(String name, Set<Answer> answers) {
		for (Answer answer : answers) {
			if (name.equals(answer.getName())) {
				return answer;
			}
		}
		return null;
	}

	/**
	 * @return The measure of that name, or null
	 */
	public static Measure getMeasure(String name, Set<Measure> measures) {
		for (Measure measure : measures) {
			if (name.equals(measure.getName())) {
				return measure;
			}
		}
		return null;
	}

	private static Set<Answer> select(Set<Answer> answers, Predicate<Answer> wanted) {
		Set<Answer> found = new HashSet<Answer>();
		for (Answer answer : answers) {
			if (wanted.test(answer)) {
				found.add(answer);
			}
		}
		return found;
	}
}
