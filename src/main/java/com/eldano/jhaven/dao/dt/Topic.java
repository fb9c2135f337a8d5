/*
 * Maps one CART abstraction to a table as a JPA entity: its generated key and status, the patient
 * and branch it belongs to, demographic dates and times, audit fields, and the owned sets of
 * answers and measures. TopicDAO saves a whole instance in one call, and the cascades on the
 * fields below decide what goes with it. Both sets are fetched eagerly, so a topic read in one
 * Hibernate session can still be walked after that session closes. Removing an element from either
 * set deletes its row on the next save.
 */
package com.eldano.jhaven.dao.dt;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * A stored CART abstraction: the topic, its patient, demographic values, answers and measures.
 *
 */
@Entity
public class Topic {
	/**
	 * Generated on the first save and null until then, which is how saveOrUpdate in TopicDAO tells
	 * a new topic from a stored one.
	 */
	@Id
	@GeneratedValue
	private Long id;
	private String status;
	private String name;
	private String version;
	/**
	 * Cascade ALL means a new Patient set here is inserted when the topic is saved, and removing
	 * the topic removes its patient as well.
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	private Patient patient;
	/**
	 * No cascade: only the branch's key is written, so the branch must already be stored, such as
	 * one returned by BranchMap.getBranchFromId.
	 */
	@ManyToOne
	private Branch branch;
	private String abstractor;
	/**
	 * An Integer rather than an int, so an unset time stays null instead of reading 0.
	 */
	private Integer totalAbstractionTime;
	private String comment;
	private Date abstractionDate;
	private Date admitDate;
	private Date dischargeDate;
	private Date reabCompleteDate;
	private Date exportDate;
	private Date importDate;
	private Date sampleDate;
	private Date socDate;
	private Date rocDate;
	private String vendorTrackingId;
	/** Unique: two people entering the same abstraction at once break this key. */
	@Column(unique = true)
	private String abstractionControlNumber;
	private String correctionNumber;
	private Date createDate;
	private String createUser;
	private Date updateDate;
	private String updateUser;
	/**
	 * Joined by a topic_id column on the answer table, with no mapping back from Answer; there is
	 * no setter, so callers fill and empty the returned set in place.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "topic_id")
	private Set<Answer> answers = new HashSet<Answer>();
	/**
	 * Joined the same way as the answers, through a topic_id column on the measure table.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "topic_id")
	private Set<Measure> measures = new HashSet<Measure>();

	public Long getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Patient getPatient() {
		return patient;
	}

	public void setPatient(Patient patient) {
		this.patient = patient;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}

	public String getAbstractor() {
		return abstractor;
	}

	public void setAbstractor(String abstractor) {
		this.abstractor = abstractor;
	}

	public Integer getTotalAbstractionTime() {
		return totalAbstractionTime;
	}

	public void setTotalAbstractionTime(Integer totalAbstractionTime) {
		this.totalAbstractionTime = totalAbstractionTime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getAbstractionDate() {
		return abstractionDate;
	}

	public void setAbstractionDate(Date abstractionDate) {
		this.abstractionDate = abstractionDate;
	}

	public Date getAdmitDate() {
		return admitDate;
	}

	public void setAdmitDate(Date admitDate) {
		this.admitDate = admitDate;
	}

	public Date getDischargeDate() {
		return dischargeDate;
	}

	public void setDischargeDate(Date dischargeDate) {
		this.dischargeDate = dischargeDate;
	}

	public Date getReabCompleteDate() {
		return reabCompleteDate;
	}

	public void setReabCompleteDate(Date reabCompleteDate) {
		this.reabCompleteDate = reabCompleteDate;
	}

	public Date getExportDate() {
		return exportDate;
	}

	public void setExportDate(Date exportDate) {
		this.exportDate = exportDate;
	}

	public Date getImportDate() {
		return importDate;
	}

	public void setImportDate(Date importDate) {
		this.importDate = importDate;
	}

	public Date getSampleDate() {
		return sampleDate;
	}

	public void setSampleDate(Date sampleDate) {
		this.sampleDate = sampleDate;
	}

	public Date getSocDate() {
		return socDate;
	}

	public void setSocDate(Date socDate) {
		this.socDate = socDate;
	}

	public Date getRocDate() {
		return rocDate;
	}

	public void setRocDate(Date rocDate) {
		this.rocDate = rocDate;
	}

	public String getVendorTrackingId() {
		return vendorTrackingId;
	}

	public void setVendorTrackingId(String vendorTrackingId) {
		this.vendorTrackingId = vendorTrackingId;
	}

	public String getAbstractionControlNumber() {
		return abstractionControlNumber;
	}

	public void setAbstractionControlNumber(String abstractionControlNumber) {
		this.abstractionControlNumber = abstractionControlNumber;
	}

	public String getCorrectionNumber() {
		return correctionNumber;
	}

	public void setCorrectionNumber(String correctionNumber) {
		this.correctionNumber = correctionNumber;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * Returns the mapped set itself, so answers added or removed through it are saved with the
	 * topic.
	 */
	public Set<Answer> getAnswers() {
		return answers;
	}

	/**
	 * Also the mapped set itself; TopicDAOUtil.getMeasure searches it by name.
	 */
	public Set<Measure> getMeasures() {
		return measures;
	}
}
