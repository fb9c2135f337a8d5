// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// a question of a questionnaire model, containing its answers.
package org.ifmc.qms.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

public class Question extends MinimalEObjectImpl.Container {
	private final String name;
	private final Display displayType;
	private final String lookup;
	private final EList<Answer> answer = new EObjectContainmentEList<Answer>(Answer.class, this, 0);
	private final List<Answer> selected = new ArrayList<Answer>();
	private final List<Row> row = new ArrayList<Row>();

	public Question(String name, Display displayType, String lookup) {
		this.name = name;
		this.displayType = displayType;
		this.lookup = lookup;
	}

	public String getName() {
		return name;
	}

	public Display getDisplayType() {
		return displayType;
	}

	public String getLookup() {
		return lookup;
	}

	public EList<Answer> getAnswer() {
		return answer;
	}

	public List<Answer> getSelected() {
		return selected;
	}

	public List<Row> getRow() {
		return row;
	}
}
