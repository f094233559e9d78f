package com.taltator.flitrack.vts.models;

/** One runtime permission row: its name, its check result (0 = granted) and what it is for. */
public class PermissionItem {

    private final String permissionName;
    private final int permissionValue;
    private final String permissionDescription;

    public PermissionItem(String permissionName, int permissionValue, String permissionDescription) {
        this.permissionName = permissionName;
        this.permissionValue = permissionValue;
        this.permissionDescription = permissionDescription;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getPermissionValue() {
        return permissionValue;
    }

    public String getPermissionDescription() {
        return permissionDescription;
    }
}
