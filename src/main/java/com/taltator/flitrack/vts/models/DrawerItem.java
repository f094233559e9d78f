/*
 * An immutable navigation-drawer entry pairing a title with an int icon value, both fixed at
 * construction.
 */
package com.taltator.flitrack.vts.models;

public class DrawerItem {

    private String title;
    private int icon;

    public DrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
