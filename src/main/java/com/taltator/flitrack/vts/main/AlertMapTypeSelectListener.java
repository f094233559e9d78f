/*
 * Saves the map type picked in a spinner on the alert map screen to preferences, then asks that
 * screen to redraw with the new type.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.MapTypeBean;

public final class AlertMapTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final AlertMap map;
    final MapTypeBean bean;

    AlertMapTypeSelectListener(AlertMap alertMap, MapTypeBean typesEntity) {
        map = alertMap;
        bean = typesEntity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppPreferences helper = this.map.getHelper();
        // The spinner position indexes the bean's type list directly, so the spinner entries must
        // be in the same order as getTypes().
        helper.setMapType(((MapTypeBean.TypesEntity) bean.getTypes().get(position)).getTypeId());
        this.map.refreshMapType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
