/*
 * A stored login entry for an auto-complete list. toString returns the user name so the list shows
 * it, and a picked entry gives back both user name and password through the getters. The id has no
 * getter.
 */
package com.taltator.flitrack.vts.models;

public class AutoCorrectItem {

    private String id;
    private String userName;
    private String password;

    public AutoCorrectItem(String id, String userName, String password) {
        this.id = id;
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        return userName;
    }
}
