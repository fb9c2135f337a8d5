// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// an answer of a question; a grid's answer contains the grid's child questions.
package org.ifmc.qms.datamodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

public class Answer extends MinimalEObjectImpl.Container {
	private String name;
	private String description;
	private final EList<Question> question = new EObjectContainmentEList<Question>(Question.class, this, 0);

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

	public EList<Question> getQuestion() {
		return question;
	}
}
