package com.taltator.flitrack.vts.models;

public class BranchItem {

    private int branchId;
    private String branchName;

    public int getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }
}
