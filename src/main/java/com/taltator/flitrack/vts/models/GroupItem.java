/*
 * Holds one group's int id and name, with getters only.
 */
package com.taltator.flitrack.vts.models;

public class GroupItem {

    private int groupId;
    private String groupName;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
