/*
 * Copies a fixed set of demographic fields by property name between a Demographic and a Topic,
 * using a DemographicModelUtil created on each call. mapDemographicToDAO reads each named property
 * and casts it to the type the matching Topic setter takes, while mapDAOToDemographic writes the
 * Topic's values back under the same names. The two public lists group the property names into
 * date-valued and string-valued sets.
 */
package com.eldano.jhaven.topic.util;

import com.eldano.jhaven.dao.dt.Topic;
import com.eldano.jhaven.dao.util.BranchMap;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.ifmc.qms.entity.demographic.Demographic;
import org.ifmc.qms.topic.util.DemographicModelUtil;

public class DemographicUtil {

	/**
	 * Each constant is a property name handed to DemographicModelUtil; the QUERY_ forms start with
	 * a lowercase letter, while the mapping methods below pass only the CART_ and DEMO_ forms.
	 */
	public static final String CART_DEMO_SOC = "SocDate";
	public static final String QUERY_DEMO_SOC = "socDate";
	public static final String CART_DEMO_ROC = "RocDate";
	public static final String QUERY_DEMO_ROC = "rocDate";
	public static final String CART_DEMO_BRANCH_ID = "BranchId";
	public static final String QUERY_DEMO_BRANCH_ID = "branchId";
	public static final String DEMO_ADMIT_DATE = "AdmitDate";
	public static final String QUERY_DEMO_ADMIT_DATE = "admitDate";
	public static final String DEMO_DISCHG_DATE = "DischargeDate";
	public static final String QUERY_DEMO_DISCHG_DATE = "dischargeDate";	
	public static final String CART_DEMO_ABSTRACTOR = "Abstractor";
	public static final String CART_DEMO_ABSTRACTION_DATE = "abstractionDate";
	public static final String CART_DEMO_TARGET_DATE = "targetDate";
	public static final String CART_DEMO_TOTAL_ABSTRACTION_TIME = "TotalAbstractionTime";
	public static final String CART_DEMO_COMMENT = "Comment";
	public static final String CART_DEMO_IMPORT_DATE = "ImportDate";
	public static final String CART_DEMO_EXPORT_DATE = "exportDate";
	public static final String CART_DEMO_SAMPLE_DATE = "SampleDate";
	public static final String CART_DEMO_SAMPLE_REASON = "SampleReason";
	public static final String CART_DEMO_VENDOR_TRACKING_ID = "VendorTrackingID";
	public static final String CART_DEMO_ABSTRACTION_CONTROL_NUMBER = "AbstractionControlNumber";
	public static final String CART_DEMO_REAB_COMPLETE_DATE =  "ReabCompleteDate";
	public static final String CART_DEMO_REAB_ORIG_SAMPLE_TYPE =  "OriginalSampleType";
	public static final String CART_DEMO_CORRECTION_NUMBER =  "CorrectionNumber";

	/**
	 * Arrays.asList gives a fixed-size list, so add or remove on it throws
	 * UnsupportedOperationException; both the AdmitDate and admitDate spellings are listed.
	 */
	public static final List<String> DATE_PROPERTIES = 
		Arrays.asList(CART_DEMO_ABSTRACTION_DATE, CART_DEMO_IMPORT_DATE, 
				CART_DEMO_EXPORT_DATE, CART_DEMO_SAMPLE_DATE, DEMO_ADMIT_DATE, DEMO_DISCHG_DATE, CART_DEMO_TARGET_DATE,
				QUERY_DEMO_ADMIT_DATE, QUERY_DEMO_DISCHG_DATE, CART_DEMO_REAB_COMPLETE_DATE, CART_DEMO_SOC,CART_DEMO_ROC );

	/**
	 * TotalAbstractionTime is grouped here, though mapDemographicToDAO reads that property as a
	 * BigInteger.
	 */
	public static final List<String> STRING_PROPERTIES = 
		Arrays.asList(CART_DEMO_ABSTRACTOR, 
				CART_DEMO_TOTAL_ABSTRACTION_TIME, CART_DEMO_COMMENT, CART_DEMO_SAMPLE_REASON,
				CART_DEMO_VENDOR_TRACKING_ID, CART_DEMO_ABSTRACTION_CONTROL_NUMBER, CART_DEMO_REAB_ORIG_SAMPLE_TYPE, CART_DEMO_BRANCH_ID);
	
	/**
	 * Transforms and associates the Demographic with the Topic DAO.
	 * @param demo The Demographic
	 * @param dao The Topic DAO
	 */
	public static void mapDemographicToDAO(Demographic demo, Topic dao) {
		// Reads happen in sequence and stop at the first failure, so a property holding an
		// unexpected type throws ClassCastException and leaves the Topic partly updated; a
		// correction number the Topic already holds is kept, not overwritten.
		DemographicModelUtil modelDelegate = new DemographicModelUtil();
		dao.setAbstractor(getString(modelDelegate.getDemographicProperty(demo, CART_DEMO_ABSTRACTOR)));
		// A null value leaves the Topic's total abstraction time untouched, and intValue keeps
		// only the low 32 bits, so 4294967301 (2^32 + 5) becomes 5.
		BigInteger absTime = (BigInteger)modelDelegate.getDemographicProperty(demo, CART_DEMO_TOTAL_ABSTRACTION_TIME);
		if (absTime != null) {
			dao.setTotalAbstractionTime(absTime.intValue());
		}
		dao.setComment(getString(modelDelegate.getDemographicProperty(demo, CART_DEMO_COMMENT)));

		// Unlike the abstraction time, each date is set even when null, clearing whatever the
		// Topic held.
		dao.setAbstractionDate((Date)modelDelegate.getDemographicProperty(demo, CART_DEMO_ABSTRACTION_DATE));
		dao.setAdmitDate((Date)modelDelegate.getDemographicProperty(demo,DEMO_ADMIT_DATE));
		dao.setDischargeDate((Date)modelDelegate.getDemographicProperty(demo,DEMO_DISCHG_DATE));
		dao.setReabCompleteDate((Date)modelDelegate.getDemographicProperty(demo,CART_DEMO_REAB_COMPLETE_DATE));
		dao.setExportDate((Date)modelDelegate.getDemographicProperty(demo,CART_DEMO_EXPORT_DATE));
		dao.setImportDate((Date)modelDelegate.getDemographicProperty(demo,CART_DEMO_IMPORT_DATE));
		dao.setSampleDate((Date)modelDelegate.getDemographicProperty(demo,CART_DEMO_SAMPLE_DATE));
		dao.setVendorTrackingId(getString(modelDelegate.getDemographicProperty(demo,CART_DEMO_VENDOR_TRACKING_ID)));
		dao.setAbstractionControlNumber(getString(modelDelegate.getDemographicProperty(demo,CART_DEMO_ABSTRACTION_CONTROL_NUMBER)));
		// The length check is on a non-empty constant, so it is always true and
		// BranchMap.getBranchFromId always runs, receiving null when the property is absent.
		dao.setBranch((CART_DEMO_BRANCH_ID.length()>0)? BranchMap.getBranchFromId(getString(modelDelegate.getDemographicProperty(demo,CART_DEMO_BRANCH_ID))): null);
		dao.setSocDate((Date)(modelDelegate.getDemographicProperty(demo,CART_DEMO_SOC)));
		dao.setRocDate((Date)(modelDelegate.getDemographicProperty(demo,CART_DEMO_ROC)));
		
		// Default the correction number to 00
		if(dao.getCorrectionNumber()==null)
		dao.setCorrectionNumber("00");
				
	}
	
	/**
	 * Transforms and associates a Demographic with a Topic DAO.
	 * @param demo The Demographic
	 * @param dao The Topic DAO
	 */
	public static void mapDAOToDemographic(Demographic demo, Topic dao) {
		// Every field is written, nulls included, so a property is cleared whenever the Topic's
		// value is null.
		DemographicModelUtil modelDelegate = new DemographicModelUtil();

		modelDelegate.setDemographicProperty(demo, CART_DEMO_ABSTRACTION_CONTROL_NUMBER, dao.getAbstractionControlNumber());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_ABSTRACTION_DATE, dao.getAbstractionDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_ABSTRACTOR, dao.getAbstractor());
		modelDelegate.setDemographicProperty(demo, DEMO_ADMIT_DATE, dao.getAdmitDate());
		modelDelegate.setDemographicProperty(demo, DEMO_DISCHG_DATE, dao.getDischargeDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_COMMENT, dao.getComment());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_EXPORT_DATE, dao.getExportDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_IMPORT_DATE, dao.getImportDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_VENDOR_TRACKING_ID, dao.getVendorTrackingId());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_SAMPLE_DATE, dao.getSampleDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_REAB_COMPLETE_DATE, dao.getReabCompleteDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_TOTAL_ABSTRACTION_TIME, dao.getTotalAbstractionTime());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_CORRECTION_NUMBER, dao.getCorrectionNumber());
		// A missing branch is stored as an empty id rather than null; reading it back passes "" to
		// BranchMap.
		modelDelegate.setDemographicProperty(demo, CART_DEMO_BRANCH_ID, dao.getBranch()!=null? dao.getBranch().getId(): "");
		modelDelegate.setDemographicProperty(demo, CART_DEMO_SOC, dao.getSocDate());
		modelDelegate.setDemographicProperty(demo, CART_DEMO_ROC, dao.getRocDate());
	}
	
	/**
	 * Keeps null as null instead of the text "null"; otherwise uses toString, so a BigInteger of
	 * 42 becomes "42".
	 */
	private static String getString(Object o) {
		if (o == null) {
			return null;
		}
		return o.toString();
	}


}
