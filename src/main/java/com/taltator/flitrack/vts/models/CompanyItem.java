package com.taltator.flitrack.vts.models;

public class CompanyItem {

    private int companyId;
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
