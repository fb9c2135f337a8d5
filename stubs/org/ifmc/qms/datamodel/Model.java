// Stand-in for the QMS host (org.ifmc.qms), which loads this module and cannot be had here:
// the base of the host's questionnaire models.
package org.ifmc.qms.datamodel;

public class Model {
}
