// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the code table of one lookup type.
package org.ifmc.qms.lookup.dataaccess;

import org.ifmc.qms.lookup.data.objects.Code;
import org.ifmc.qms.lookup.execeptions.QMSLookupException;

public interface ICodesDAO {
	/**
	 * @return The code, or null for an unknown code
	 */
	Code get(String code) throws QMSLookupException;
}
