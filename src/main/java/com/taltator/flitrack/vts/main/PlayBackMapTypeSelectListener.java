/*
 * Saves the map type picked in the playback screen's spinner to preferences, then asks the
 * playback screen to redraw its map with that type.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.MapTypeBean;

public final class PlayBackMapTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final PlayBackActivity activity;
    final MapTypeBean bean;

    PlayBackMapTypeSelectListener(PlayBackActivity playBackActivity, MapTypeBean typesEntity) {
        activity = playBackActivity;
        bean = typesEntity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppPreferences helper = this.activity.getHelper();
        // The spinner position indexes getTypes() directly, so the spinner entries must be in the
        // bean's type order, or the wrong type id is saved.
        helper.setMapType(((MapTypeBean.TypesEntity) bean.getTypes().get(position)).getTypeId());
        this.activity.refreshMapType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
