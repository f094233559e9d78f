/*
 * Holds one permission's name, int value and description, set once by the constructor and read
 * through getters; there are no setters, so a changed permission needs a new instance.
 */
package com.taltator.flitrack.vts.models;

public class PermissionItem {

    private String permissionName;
    private int permissionValue;
    private String permissionDescription;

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
