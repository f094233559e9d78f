/*
 * Holds one device property's port choice: whether it is checked, its spec id, the property id,
 * name and category, the list of ports offered and the chosen port name. One constructor fills a
 * full record and the other starts a fresh one.
 */
package com.taltator.flitrack.vts.models;

import java.util.ArrayList;

public class PortAllocationItem {

    private boolean checked;
    private String devicePortSpeciId;
    private int propertyId;
    private String propertyName;
    private String propertyCategory;
    private ArrayList<AddDeviceSpinnerItem> alPortData;
    private String selectedPortName;

    public PortAllocationItem(boolean checked, String devicePortSpeciId, int propertyId, String propertyName, String propertyCategory, ArrayList<AddDeviceSpinnerItem> alPortData, String selectedPortName) {
        this.checked = checked;
        this.devicePortSpeciId = devicePortSpeciId;
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.propertyCategory = propertyCategory;
        // The list is stored as given, not copied, and getAlPortData returns it as is, so a
        // caller's changes show up here.
        this.alPortData = alPortData;
        this.selectedPortName = selectedPortName;
    }

    /**
     * This constructor sets selectedPortName to "" rather than null and leaves checked false and
     * devicePortSpeciId null, so getSelectedPortName returns "" until a value is chosen, while
     * getDevicePortSpeciId returns null.
     */
    public PortAllocationItem(int propertyId, String propertyName, String propertyCategory, ArrayList<AddDeviceSpinnerItem> alPortData) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
        this.propertyCategory = propertyCategory;
        this.alPortData = alPortData;
        this.selectedPortName = "";
    }

    public boolean isChecked() {
        return checked;
    }

    public String getDevicePortSpeciId() {
        return devicePortSpeciId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyCategory() {
        return propertyCategory;
    }

    public ArrayList<AddDeviceSpinnerItem> getAlPortData() {
        return alPortData;
    }

    public String getSelectedPortName() {
        return selectedPortName;
    }
}
