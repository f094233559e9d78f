/*
 * Holds two strings nested in LoginDetail, a date format and the user level rights, with getters
 * only.
 */
package com.taltator.flitrack.vts.models;

public class LoginDetailUserRights {

    private String sUserDateFormate;
    private String sUserLevelRights;

    public String getsUserDateFormate() {
        return sUserDateFormate;
    }

    public String getsUserLevelRights() {
        return sUserLevelRights;
    }
}
