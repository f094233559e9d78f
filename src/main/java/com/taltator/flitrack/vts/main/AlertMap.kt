/*
 * Shows a single alert on a map. The alert arrives as an AlertDetailItem in the "data" extra.
 * onCreate inflates the layout, wires views and listeners, and then calls initializeMap. setMapUI,
 * which overrides a base map hook, sets the vehicle title, drops a centred red triangle marker at
 * the alert's coordinates and moves the camera there. It then builds a map type spinner from
 * provider JSON stored in helper, and the selection listener keeps its own reference to the parsed
 * types.
 */
package com.taltator.flitrack.vts.main

import android.os.Bundle
import android.view.View
import android.widget.Spinner
import app.network.FilterViewIds
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.taltator.flitrack.vts.adapters.MapTypeAdapter
import com.taltator.flitrack.vts.models.AlertDetailItem
import com.taltator.flitrack.vts.models.MapTypeBean
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity
import com.taltator.flitrack.vts.widgets.map.MapActions
import com.taltator.indiabesttrack.vts.R

class AlertMap : BaseMapActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stooppage_map)
        setupViews()
        setupListeners()
        setupMap()
        initializeMap(false)
    }

    override fun getLayoutId(): Int {
        return R.id.mapContainer
    }

    override fun setMapUI() {
        // The cast throws if the extra is missing or is not an AlertDetailItem.
        val data = intent.getSerializableExtra("data") as AlertDetailItem
        setVehicleTitle(data.vehicle_number)
        val latLng =
            data.location
        val title = data.alert_datetime
        // The subtitle joins the entity and the ignition type with a tab, a dash and a tab, so
        // "Pump" and "ON" give "Pump\t-\tON".
        val subTitle =
            data.connected_entity + "\t-\t" + data.ignition_type

        // The anchor of 0.5/0.5 centres the triangle on the alert point instead of placing it
        // above the point, and an angle of 0 keeps the triangle upright.
        addVehicleMarker(
            latLng,
            subTitle,
            title,
            LatLng(data.LAT, data.LON),
            R.drawable.alert_triangle_red,
            anchorX = 0.5f,
            anchorY = 0.5f,
            angle = 0f
        )
        moveCameraToLocation(LatLng(data.LAT, data.LON))
        setupMapTypeSpinner()
    }

    private fun setupMapTypeSpinner() {
        // The JSON is parsed again on every call. A null result or an empty type list skips the
        // whole block, so the spinner keeps the visibility set in its layout.
        val mapTypeBean = Gson().fromJson(helper.mapProvider, MapTypeBean::class.java)
        if (mapTypeBean != null && mapTypeBean.types.size > 0) {
            findViewById<Spinner>(FilterViewIds.spinnerMapType)!!.visibility = View.VISIBLE
            val mapTypes: MutableList<String> = ArrayList()
            // This is the spinner index of the saved type, and it stays 0 when no typeId matches.
            // For example, ids 3, 5 and 7 with a saved value of 5 give index 1.
            var picketPos = 0
            for (i in mapTypeBean.types.indices) {
                mapTypes.add(mapTypeBean.types[i].typeName)
                if (mapTypeBean.types[i].typeId == helper.mapTypePosition) {
                    helper.mapTypePosition = mapTypeBean.types[i].typeId
                    picketPos = i
                }
            }
            val mapTypeAdapter = MapTypeAdapter(this@AlertMap)
            findViewById<Spinner>(FilterViewIds.spinnerMapType)!!.adapter = mapTypeAdapter
            mapTypeAdapter.setItems(mapTypes)
            findViewById<Spinner>(FilterViewIds.spinnerMapType)!!.setSelection(picketPos)
            // Later picks are handled by AlertMapTypeSelectListener, which receives this activity
            // and the same parsed bean.
            findViewById<Spinner>(FilterViewIds.spinnerMapType)!!.onItemSelectedListener =
                AlertMapTypeSelectListener(this@AlertMap, mapTypeBean)
        }
    }

}
