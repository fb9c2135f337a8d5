// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// hands out the code tables the host was given, by lookup type.
package org.ifmc.qms.lookup.dataaccess;

import java.util.HashMap;
import java.util.Map;

import org.ifmc.qms.lookup.data.objects.Code;

public class DataLookupObjectFactory {
	private static final Map<String, ICodesDAO> codesDAOs = new HashMap<String, ICodesDAO>();

	/**
	 * @return The code table of the lookup type, or null if the host has none
	 */
	public static ICodesDAO getCodesDAO(String lookupType) {
		return codesDAOs.get(lookupType);
	}

	/**
	 * Give the code table of a lookup type.
	 * @param descriptions The description of each code
	 */
	public static void setCodes(String lookupType, Map<String, String> descriptions) {
		codesDAOs.put(lookupType, code -> descriptions.containsKey(code) ? new Code(descriptions.get(code)) : null);
	}
}
