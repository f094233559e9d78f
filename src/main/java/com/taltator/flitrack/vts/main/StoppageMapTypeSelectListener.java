/*
 * Spinner listener for StoppageMap that saves the chosen map type and redraws the map. It reads
 * bean.getTypes() at the selected position and stores that entry's type id, not the position:
 * position 2 holding type id 4 stores 4. The spinner rows must line up with that list.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.MapTypeBean;

public final class StoppageMapTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final StoppageMap map;
    final MapTypeBean bean;

    StoppageMapTypeSelectListener(StoppageMap map, MapTypeBean bean) {
        this.map = map;
        this.bean = bean;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppPreferences helper = map.getAppPreferences();
        helper.setMapTypePosition(((MapTypeBean.TypesEntity) bean.getTypes().get(position)).getTypeId());
        map.updateMapType();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
