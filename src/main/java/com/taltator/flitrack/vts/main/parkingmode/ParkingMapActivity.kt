/*
 * Shows parked vehicles on a map and in a searchable list, both fed from the local database of
 * parking objects. Each emission of parkingObjects rebuilds parkingData, passes it to the adapter
 * with the violation ids from the launching intent and the current search text, and redraws the
 * markers through MarkerLoadTask. An empty emission clears the map instead and asks the server for
 * fresh data. Once the map UI is set, a 30-second interval drives RefreshTimerConsumer. Toggling a
 * list row saves or deletes a selected row in the database on an IO thread.
 */
package com.taltator.flitrack.vts.main.parkingmode

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.taltator.flitrack.vts.adapters.ParkingObjectAdapter
import com.taltator.flitrack.vts.extra.AppConstants
import com.taltator.flitrack.vts.extra.AppUtils
import com.taltator.flitrack.vts.extra.ForegroundBackgroundListener
import com.taltator.flitrack.vts.models.ParkingObjectBean
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity
import com.taltator.indiabesttrack.vts.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ParkingMapActivity : BaseMapActivity(), ParkingObjectAdapter.OnItemActionListener {

    /**
     * Rebuilt in place on each database emission; MarkerLoadTask reads it on the main thread.
     */
    lateinit var parkingData: ArrayList<ParkingObjectBean>
    private var adapter: ParkingObjectAdapter? = null
    private var searchView: SearchView? = null
    /**
     * Kept so each new data set handed to the adapter stays filtered by the text already typed.
     */
    private var searchQuery: String = ""
    /**
     * Cleared after a reset or an empty draw; the first draw that finds it false sets it and calls
     * addPolylineFromPoints with every marker position, later refreshes skip that call.
     */
    private var boundsFitted: Boolean = false
    /**
     * Filled from the "violationObjectId" intent extra and passed to the adapter with every data
     * set.
     */
    private var violationIds: ArrayList<Int>? = null
    private lateinit var trackingModels: ArrayList<ParkingObjectBean>
    /**
     * Positions of the markers last drawn; replaced with a new list before each redraw, so its
     * emptiness tells whether anything is on the map.
     */
    private var latLngList: ArrayList<LatLng> = ArrayList()
    private var refreshDisposable: Disposable? = null
    /**
     * Looked up on each access rather than stored.
     */
    private val rvObject: RecyclerView? get() = findViewById(R.id.rvObject)

    /**
     * Disposes any earlier refresh subscription before starting a new one, so repeated calls leave
     * one interval running.
     */
    override fun setMapUI() {
        setMapClickCallback(ParkingMapTapListener(this))
        setLatLngClickCallback(ParkingMapLongPressListener(this))
        setGeoFencesVisible(true)
        startRefreshTimer()
    }

    override fun onBackPressed() {
        searchView!!.clearFocus()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_parking_map)
        ButterKnife.bind(this)
        initViews()
    }

    /**
     * The lists and adapter are created before the observers are registered, because the observer
     * callbacks read them.
     */
    private fun initViews() {
        setSupportActionBar(findViewById(R.id.toolbar))
        lifecycle.addObserver(ForegroundBackgroundListener(this))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(R.string.PARKING_MODE)
        }
        setupMap()
        violationIds = ArrayList()
        parkingData = ArrayList()
        trackingModels = ArrayList()
        initializeMap(false)

        adapter = ParkingObjectAdapter(this, this)

        rvObject!!.layoutManager = LinearLayoutManager(this)
        rvObject!!.setAdapter(adapter)
        observeParkingDetails()

        // Ids are copied before observeParkingObjects so the first data set already carries them.
        if (intent != null) {
            val ids = intent.getIntArrayExtra("violationObjectId")
            if (ids != null)
                for (id in ids)
                    violationIds!!.add(id)
        }

        observeParkingObjects()
    }

    /**
     * Rows marked selected in the database are sent back through onItemToggled with isChecked
     * true (a row already kept stays as it is), and the unused fields are given zero and
     * empty values.
     */
    private fun observeParkingDetails() {
        val data = database.parkingObjectDetailDao.getParkingDetails()
        data.observe(this, Observer { parkingObjectList ->
            for (parkingObject in parkingObjectList) {
                val position = LatLng(parkingObject.lat, parkingObject.lon)
                // A null flag counts as not selected; position 0 is passed because no list row is
                // involved.
                if (parkingObject.isSelected != null && parkingObject.isSelected == true) {
                    onItemToggled(0, ParkingObjectBean(0, parkingObject.objectId.toInt(),
                       parkingObject.objectNumber, position, parkingObject.currentTm,
                       parkingObject.lastTm, 0, 0, ""), true)
                }
            }
        })
    }

    private fun observeParkingObjects() {
        val data = database.parkingObjectDetailDao.parkingObjects
        data.observe(this, Observer { objectDetails ->
            if (AppUtils.nonEmpty(objectDetails)) {
                parkingData.clear()
                for (objectDetail in objectDetails) {
                    val latLng = LatLng(objectDetail.lat, objectDetail.lon)
                    // Status and IMEI are not constructor arguments, so they are set on the bean
                    // afterwards.
                    val parkingObjectBean = ParkingObjectBean(objectDetail.violationType,
                       objectDetail.objectId, objectDetail.objectName, latLng,
                       objectDetail.parkingTm, objectDetail.entryTm, objectDetail.timeDiff,
                       objectDetail.duration, objectDetail.address)
                    parkingObjectBean.objectStatus = objectDetail.objectStatus
                    parkingObjectBean.imeiNo = objectDetail.imeiNo
                    parkingData.add(parkingObjectBean)
                }
                adapter!!.setData(parkingData, violationIds, searchQuery)
                // A new task is created for each emission, since an AsyncTask instance can be
                // executed only once.
                MarkerLoadTask().execute()
            } else {
                // The "no data" message is shown only when no markers were on the map, then the
                // map is cleared, the fit flag reset so the next data set triggers the
                // addPolylineFromPoints call, and the server is queried.
                if (latLngList.isEmpty())
                    showMessage(getString(R.string.no_data))
                parkingData.clear()
                adapter!!.setData(parkingData, violationIds, searchQuery)
                latLngList = ArrayList()
                resetMapFragmentContent()
                boundsFitted = false
                fetchParkingData()
            }
        })
    }

    @SuppressLint("StaticFieldLeak")
    internal inner class MarkerLoadTask : AsyncTask<Void, Void, Void?>() {
        /**
         * Camera bounds captured before the map is cleared, only when a cluster manager exists;
         * otherwise null is passed to addVehicleOnMap.
         */
        private var bounds: LatLngBounds? = null

        override fun onPreExecute() {
            super.onPreExecute()
            latLngList = ArrayList()
            if (clusterManager != null) {
                bounds = cameraBounds
            }
            resetMapFragmentContent()
        }

        /**
         * No background work is done; the task only splits the redraw into a pre step and a post
         * step, both on the main thread.
         */
        override fun doInBackground(vararg voids: Void): Void? {
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                // The map is cleared again just before drawing.
                resetMapFragmentContent()
                for (parkingObject in parkingData) {
                    addVehicleOnMap(bounds, parkingObject)
                    latLngList.add(parkingObject.position)
                }
                if (clusterManager != null) {
                    // Above zoom 14.6 markers are drawn individually, at or below it they cluster;
                    // at zoom 16, for example, clustering is switched off.
                    if (getZoomLevel() > 14.6) {
                        if (clusterRenderer != null)
                            clusterRenderer!!.setClusteringEnabled(false)
                    } else {
                        if (clusterRenderer != null)
                            clusterRenderer!!.setClusteringEnabled(true)
                    }
                    if (clusterManager != null)
                        clusterManager!!.cluster()
                } else {
                    // Without a cluster manager the overlay from getOsmClusterRender clusters on
                    // mapView and the view is redrawn.
                    val locationOverlay = getOsmClusterRender()
                    setGeoFencesVisible(true)
                    if (locationOverlay != null) {
                        locationOverlay!!.clusterer(mapView)
                    }
                    mapView.invalidate()
                }

                // With an empty list the fit flag is cleared, so the block below runs for this
                // draw as well.
                if (parkingData.size == 0) {
                    boundsFitted = false
                    showMessage(getString(R.string.no_data))
                }

                if (!boundsFitted) {
                    boundsFitted = true
                    addPolylineFromPoints(200, latLngList, true)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    fun fetchParkingData() {
        // The request runs on the IO scheduler and its result reaches ParkingDataConsumer on the
        // main thread.
        apiService.request("getParkingMapObjectData", prefs.userId, null, null, null, null, null)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ParkingDataConsumer(this))
    }

    // refreshes every 30 seconds
    private fun startRefreshTimer() {
        try {
            refreshDisposable?.dispose()
            // Initial delay 0 makes the first tick fire at once, then every 30 × 1000 = 30000 ms;
            // ticks are observed on the main thread.
            refreshDisposable = Observable.interval(0, 30 * 1000.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshTimerConsumer(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.id.map_parking
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu.findItem(R.id.menu_search)

        searchView = searchItem.actionView as SearchView
        searchView!!.queryHint = getString(R.string.enter_vehicle_number)
        searchView!!.setOnQueryTextListener(SearchQueryListener())
        // The inner text field is found by the appcompat id so its text and hint can be recoloured
        // white.
        val searchText = searchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete
        searchText.setTextColor(Color.WHITE)
        searchText.setHintTextColor(Color.WHITE)
        searchText.gravity = Gravity.START
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both callbacks store the query so later data sets stay filtered; submit also clears the
     * search focus.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {

        override fun onQueryTextChange(newText: String): Boolean {
            searchQuery = newText
            adapter!!.filter.filter(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            searchQuery = query
            adapter!!.filter.filter(query)
            searchView!!.clearFocus()
            return true
        }
    }

    override fun onItemClicked(position: Int, data: ParkingObjectBean) {
        // Zoom 18.6 is above the 14.6 threshold, so the next redraw shows this vehicle
        // unclustered.
        animateCameraWithZoom(data.position, 18.6)
        AppUtils.hideKeyboard(this, searchView)
        searchView?.clearFocus()
    }

     /**
      * Builds a database row from the bean; checked rows go to the save task and unchecked rows to
      * the remove task, run on an IO thread with no result handling.
      */
     override fun onItemToggled(position: Int, data: ParkingObjectBean, isChecked: Boolean) {
        val parkingObjectDetail = ParkingObjectDetail()
        parkingObjectDetail.objectId = data.objectId
        parkingObjectDetail.objectNumber = data.objectNumber
        parkingObjectDetail.isSelected = isChecked
        parkingObjectDetail.lat = data.lat
        parkingObjectDetail.lon = data.lon
        parkingObjectDetail.imeiNo = data.imeiNo
        val taskObservable = if (isChecked) {
            Observable.fromCallable(SaveParkingDetailTask(this, parkingObjectDetail))
        } else {
            Observable.fromCallable(RemoveParkingDetailTask(this, parkingObjectDetail))
        }
        taskObservable.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onDestroy() {
        // The interval is disposed before the activity is torn down so no tick runs afterwards;
        // the foreground flag is then cleared.
        refreshDisposable?.dispose()
        super.onDestroy()
        AppConstants.isInForeground = false
    }

    private fun startParkingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, ParkingService::class.java))
        } else {
            startService(Intent(this, ParkingService::class.java))
        }
    }

    private fun stopParkingService() {
        stopService(Intent(this, ParkingService::class.java))
    }
}
