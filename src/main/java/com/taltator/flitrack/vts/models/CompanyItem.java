/*
 * A company entry read by Gson from either camelCase keys or their upper-case alternates. Missing
 * keys leave companyId at 0 and companyName null.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class CompanyItem {

    @SerializedName(value = "companyId", alternate = {"COMPANYID"})
    private int companyId;
    @SerializedName(value = "companyName", alternate = {"COMPANYNAME"})
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
