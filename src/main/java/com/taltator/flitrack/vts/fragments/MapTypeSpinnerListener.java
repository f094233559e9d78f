/*
 * Spinner listener that saves the chosen map type id in preferences and then tells the live
 * tracking fragment to apply it.
 */
package com.taltator.flitrack.vts.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.MapTypeBean;

public final class MapTypeSpinnerListener implements AdapterView.OnItemSelectedListener
{
    // final variables
    final LiveTrackingFragment fragment;
    final MapTypeBean mapType;

    MapTypeSpinnerListener(LiveTrackingFragment fragment, MapTypeBean mapType)
    {
        this.fragment = fragment;
        this.mapType = mapType;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view, int position, long id) {
        AppPreferences helper = fragment.getPreferences();
        // The spinner position is used directly as an index into mapType.getTypes(), so the
        // spinner entries must be in the same order as that list; a position outside it throws.
        helper.setMapType(((MapTypeBean.TypesEntity) this.mapType.getTypes().get(position)).getTypeId());
        fragment.applyMapType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
