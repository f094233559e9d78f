/*
 * Drawer listener for MainActivity whose only effect is hiding the soft keyboard. onDrawerSlide
 * fires repeatedly during a drag, so hideKeyboard runs many times per gesture. The open, close and
 * state events do nothing.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        activity.hideKeyboard();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }
}
