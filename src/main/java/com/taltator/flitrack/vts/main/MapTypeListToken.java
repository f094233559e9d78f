package com.taltator.flitrack.vts.main;

import com.google.gson.reflect.TypeToken;

import com.taltator.flitrack.vts.models.MapTypeBean;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization
class MapTypeListToken extends TypeToken<ArrayList<MapTypeBean>>{
    /**
     * Subclassing keeps the generic type ArrayList<MapTypeBean> available at runtime.
     */
    final SettingActivity activity;

    MapTypeListToken(SettingActivity settingActivity ){
        this.activity = settingActivity;
    }
}
