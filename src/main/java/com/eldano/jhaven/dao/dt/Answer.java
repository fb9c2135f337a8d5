/*
 * Holds one stored answer as a JPA entity with a generated key, kept in a topic's answers set
 * through a topic_id column.
 */
package com.eldano.jhaven.dao.dt;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * A stored answer of a topic. A grid's child answer names its row and the grid's question.
 *
 */
@Entity
public class Answer {
	@Id
	@GeneratedValue
	private Long id;
	private String questionCode;
	/**
	 * Null for a top-level answer; TopicDAOUtil tells top-level answers from grid child answers by
	 * this field alone.
	 */
	private String parentQuestionCode;
	/**
	 * An int, so an unset row reads 0, and getAnswerForRow(0) also matches answers whose row was
	 * left at that default.
	 */
	private int rowId;
	private String name;
	private String description;

	public String getQuestionCode() {
		return questionCode;
	}

	public void setQuestionCode(String questionCode) {
		this.questionCode = questionCode;
	}

	public String getParentQuestionCode() {
		return parentQuestionCode;
	}

	public void setParentQuestionCode(String parentQuestionCode) {
		this.parentQuestionCode = parentQuestionCode;
	}

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
