/*
 * A branch entry for Gson. Each field accepts either the camelCase key or its snake_case
 * alternate; a missing key leaves the id at 0 and the name null.
 */
package com.taltator.flitrack.vts.models;

import com.google.gson.annotations.SerializedName;

public class BranchItem {

    @SerializedName(value = "branchId", alternate = {"branch_id"})
    private int branchId;
    @SerializedName(value = "branchName", alternate = {"branch_name"})
    private String branchName;

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }
}
