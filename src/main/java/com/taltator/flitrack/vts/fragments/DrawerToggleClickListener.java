/*
 * Click handler on the POI screen that hides the soft keyboard of the toolbar search view and then
 * opens the main activity's navigation drawer from the start edge.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.main.MainActivity;
import androidx.core.view.GravityCompat;

final class DrawerToggleClickListener implements View.OnClickListener
{
    // final variables - start
    final PoiFragment fragment;
    // final variables - end

    DrawerToggleClickListener(PoiFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it)
    {
        // The search view is found through findCachedViewById with its id from FilterViewIds;
        // unlike the dialog listeners, an exception here is not caught.
        AppUtils.hideKeyboard(this.fragment.getBaseActivity(),
                (SearchView) this.fragment.findCachedViewById(FilterViewIds.searchViewToolbar));
        // MainActivity.getInstance() must not be null here.
        MainActivity.getInstance().drawerLayout.openDrawer(GravityCompat.START);
    }
}
