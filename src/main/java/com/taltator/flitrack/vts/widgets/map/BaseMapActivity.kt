/*
 * Gives map screens one set of drawing, camera and tap calls that run on either Google Maps or
 * osmdroid, and most methods pick their branch on each call from the application's configured map
 * provider. initializeMap must run first: it creates the geofence lists and attaches the
 * provider's map fragment, whose ready callback later fills googleMap or mapView, wires the
 * listeners and cluster rendering, and then calls the subclass's setMapUI. Most add methods return
 * the created marker, line or shape typed as Any, and callers pass that object back to the update
 * and remove methods of the same provider. Taps flow from provider listeners and small nested
 * listener classes into optional callbacks that subclasses set. Vehicles go through clustering: a
 * Google ClusterManager fed only with vehicles inside given bounds, or an OSM cluster renderer
 * that holds prebuilt markers.
 */
package com.taltator.flitrack.vts.widgets.map

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import base.helper.ui.common.dialog.DialogHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.taltator.flitrack.vts.extra.AppUtils
import com.taltator.flitrack.vts.extra.ImageHelper
import com.taltator.flitrack.vts.extra.MapProvider
import com.taltator.flitrack.vts.extra.MapTileSourceFactory
import com.taltator.flitrack.vts.extra.VTSApplication
import com.taltator.flitrack.vts.models.MapTypeBean
import com.taltator.flitrack.vts.models.PlayStopItem
import com.taltator.flitrack.vts.widgets.BaseActivity
import com.taltator.flitrack.vts.widgets.googlemap.VehicleClusterRenderer as ClusterRenderer
import com.taltator.flitrack.vts.widgets.googlemap.GoogleMapFragment
import com.taltator.flitrack.vts.widgets.googlemap.MapReadyCallback
import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer
import com.taltator.flitrack.vts.widgets.osmmap.OsmMapFragment
import com.taltator.flitrack.vts.widgets.osmmap.OsmMapReadyCallback
import com.taltator.indiabesttrack.vts.R
import org.osmdroid.api.IGeoPoint
import org.osmdroid.bonuspack.clustering.StaticCluster
import org.osmdroid.api.IMapController
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.util.StorageUtils
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.infowindow.BasicInfoWindow
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import org.osmdroid.views.overlay.Marker as OsmMarker
import org.osmdroid.views.overlay.Polygon as OsmPolygon
import org.osmdroid.views.overlay.Polyline as OsmPolyline
import java.util.ArrayList

/**
 * The activity is its own receiver for osmdroid map events and for Google cluster and cluster-item
 * taps, so those events arrive at the override methods further down.
 */
abstract class BaseMapActivity : BaseActivity(), MapActions, OsmMapReadyCallback,
    MapReadyCallback, MapEventsReceiver,
    ClusterManager.OnClusterItemClickListener<VehicleInfo>,
    ClusterManager.OnClusterClickListener<VehicleInfo> {

    /**
     * Only the bottom padding is kept for osmdroid, and only moveCamera reads it, to shift the
     * target above the padded strip.
     */
    private var mapPaddingBottom = 0
    private lateinit var mapFragment: Fragment
    lateinit var mapView: MapView
    private var googleMap: GoogleMap? = null
    /**
     * Holds whichever map object became ready: the GoogleMap from onMapReady or the MapView from
     * onMapViewReady.
     */
    lateinit var mapInstance: Any

    /**
     * Google geofence shapes drawn by drawGeoFence, kept so setGeoFencesVisible can toggle them;
     * created in initializeMap, so touching them earlier throws.
     */
    private lateinit var alGeoCircle: ArrayList<Circle>
    private lateinit var alGeoPolyLine: ArrayList<Polyline>
    private lateinit var alGeoPolyGon: ArrayList<Polygon>

    /**
     * OSM geofence overlays; circles are stored as polygons because drawGeoFence builds them from
     * points around the center.
     */
    private lateinit var alGeoCircleOsm: ArrayList<OsmPolygon>
    private lateinit var alGeoPolyLineOsm: ArrayList<OsmPolyline>
    private lateinit var alGeoPolyGonOsm: ArrayList<OsmPolygon>

    /**
     * Optional tap callbacks set by subclasses; each stays null until set, and the listeners use
     * safe calls, so an unset callback just drops the event.
     */
    private var playStopClickCallback: ((Any, PlayStopItem) -> Unit)? = null
    private var latLngClickCallback: ((LatLng) -> Unit)? = null
    private var latLngLongClickCallback: ((LatLng) -> Unit)? = null
    private var mapClickCallback: (() -> Unit)? = null
    private var markerClickCallback: ((Any) -> Unit)? = null

    var clusterRenderer: ClusterRenderer? = null
        private set
    var clusterManager: ClusterManager<VehicleInfo>? = null
        private set
    private var osmClusterRender: ClusterIconRenderer? = null

    /**
     * Runs after the Google camera goes idle, after an animated fit finishes or is cancelled, and
     * when the Google fragment reports ready.
     */
    private var onCameraIdleAction: (() -> Unit)? = null

    private var markerIndex = 0
    private var osmZoomBeforeSwitch = 0.0
    /**
     * The last Google marker tapped while clustering is off; cleared when an info window closes.
     */
    internal var lastMarker: Marker? = null
    /**
     * Read only in onMapReady to choose the marker-tap listener, so changing it after the Google
     * map is ready does not reroute taps.
     */
    private var clusteringEnabled = false
    private val storagePermissions =
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    lateinit var rxPermissions: RxPermissions

    /**
     * Passed to animated camera fits; both outcomes run the idle action, so it fires even when
     * another camera move interrupts the animation.
     */
    private class GoogleMapCallbackListener(private val activity: BaseMapActivity) :
        GoogleMap.CancelableCallback {
        override fun onFinish() {
            activity.onCameraIdleAction?.invoke()
        }

        override fun onCancel() {
            activity.onCameraIdleAction?.invoke()
        }
    }

    private class MapClickListener(private val activity: BaseMapActivity) :
        GoogleMap.OnMapClickListener {
        /**
         * The tapped location is dropped; subscribers only learn that the map was tapped.
         */
        override fun onMapClick(location: LatLng) {
            activity.mapClickCallback?.invoke()
        }
    }

    private class MapLongClickListener(private val activity: BaseMapActivity) :
        GoogleMap.OnMapLongClickListener {
        override fun onMapLongClick(location: LatLng) {
            activity.latLngLongClickCallback?.invoke(location)
        }
    }

    private class MarkerSelectionListener(private val activity: BaseMapActivity) :
        GoogleMap.OnMarkerClickListener {

        /**
         * Every tapped marker is recorded as lastMarker, but only markers tagged with a
         * PlayStopItem reach the callback. Returning true consumes the tap, so Google Maps does
         * not center on the marker or open its info window.
         */
        override fun onMarkerClick(marker: Marker): Boolean {
            activity.lastMarker = marker
            val item = marker.tag
            if (item is PlayStopItem) {
                activity.playStopClickCallback?.invoke(marker, item)
            }
            return true
        }
    }

    private class InfoWindowAdapter(private val infoLayout: View) :
        GoogleMap.InfoWindowAdapter {

        /**
         * Returning null from getInfoWindow makes Google Maps draw its default bubble frame and
         * place the view from getInfoContents inside it.
         */
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

        override fun getInfoContents(marker: Marker): View? {
            return infoLayout
        }
    }

    private class PermissionRequester(private val activity: BaseMapActivity) :
        DialogHelper.RequestCallback {

        /**
         * A false flag means the dialog was declined, so nothing is requested; the permission
         * result is not observed here.
         */
        override fun onRequestTriggered(flag: Boolean) {
            if (!flag) {
                return
            }
            activity.rxPermissions.request(*activity.storagePermissions).subscribe()
        }
    }

    /**
     * Initial OSM cluster tap handling: zooms two levels in on the cluster's position, e.g. from
     * 10.0 to 12.0.
     */
    class ClusterZoomHandler : ClusterIconRenderer.ClusterClickListener {
        override fun onClusterClick(
            marker: OsmMarker,
            mapView: MapView,
            cluster: StaticCluster
        ) {
            val geoPoint = cluster.position

            (mapView.controller as IMapController).animateTo(
                geoPoint,
                mapView.zoomLevelDouble + 2,
                0L
            )

        }
    }

    /**
     * Used after resetMapFragmentContent: a cluster tap zooms to a fixed level of 15 instead of
     * stepping in from the current zoom.
     */
    private class ClusterMarkerZoomHandler : ClusterIconRenderer.ClusterClickListener {
        override fun onClusterClick(
            marker: OsmMarker,
            mapView: MapView,
            cluster: StaticCluster
        ) {
            val geoPoint = cluster.position
            (mapView.controller as IMapController).animateTo(geoPoint, 15.0, 0L)
        }
    }

    private class MarkerClickListener(private val activity: BaseMapActivity) :
        OsmMarker.OnMarkerClickListener {
        /**
         * If no callback is set, the safe call skips the argument and the tap is still consumed;
         * with a callback set, a null marker returns false so the event goes on to other overlays.
         */
        override fun onMarkerClick(marker: OsmMarker?, mapView: MapView?): Boolean {
            activity.markerClickCallback?.invoke(marker ?: return false)
            return true
        }
    }

    private class PlayStopMarkerClickListener(
        private val activity: BaseMapActivity,
        private val playStopItem: PlayStopItem
    ) : OsmMarker.OnMarkerClickListener {
        override fun onMarkerClick(marker: OsmMarker?, mapView: MapView?): Boolean {
            activity.playStopClickCallback?.invoke(marker ?: return false, playStopItem)
            return true
        }
    }

    // Info window for OSM alert markers, filled with location, alert type and time.
    private inner class InfoWindowAdapterOsm(
        private val address: String,
        private val vehicleType: String,
        private val vehiclePosition: String,
        layout: Int,
        mapView: MapView
    ) : InfoWindow(layout, mapView) {
        /**
         * Fills the inflated layout each time the window opens from the strings captured when the
         * marker was built; the views are looked up by id, so the layout must contain all three.
         */
        override fun onOpen(item: Any?) {
            mView.findViewById<TextView>(R.id.tv_location)!!.text = address
            mView.findViewById<TextView>(R.id.tv_alerttype)!!.text = vehicleType
            mView.findViewById<TextView>(R.id.tv_alertdatetime)!!.text = vehiclePosition
        }

        override fun onClose() {
        }
    }

    /**
     * Hands the callback the captured tag instead of the marker, so OSM vehicle taps deliver the
     * VehicleInfo just as Google's onClusterItemClick does.
     */
    private class TaggedMarkerClickListener(
        private val activity: BaseMapActivity,
        private val tag: Any
    ) : OsmMarker.OnMarkerClickListener {
        override fun onMarkerClick(marker: OsmMarker?, mapView: MapView?): Boolean {
            activity.markerClickCallback?.invoke(tag)
            return true
        }
    }

    /**
     * Google only: the visible region's bounds; throws NullPointerException if called before
     * onMapReady or under osmdroid.
     */
    val cameraBounds: LatLngBounds
        get() = googleMap?.projection?.visibleRegion?.latLngBounds!!

    // Centers on the point, then returns the location shifted by half the given pixel offset.
    private fun offsetPoint(
        latitude: Double,
        longitude: Double,
        isUp: Boolean,
        offsetPixels: Int
    ): GeoPoint {
        // Integer math halves the offset, e.g. height 1000 and offset 200 give y = 600 when isUp
        // is false (500 + 100), or 400 when true. The map is centered on the target, and the pixel
        // at (width / 2, y) is converted back to a geographic point through the map projection, so
        // animating to it puts the target 100 pixels above or below center.
        val centerY = if (isUp) {
            mapView.height / 2 - offsetPixels / 2
        } else {
            mapView.height / 2 + offsetPixels / 2
        }
        val originLatLng = GeoPoint(latitude, longitude)
        mapView.controller.setCenter(originLatLng)
        val projection = mapView.projection
        val newLatLngPoint = projection.fromPixels(mapView.width / 2, centerY)
        return offsetToGeo(newLatLngPoint)
    }

    /**
     * Copies any IGeoPoint from the projection into a concrete GeoPoint.
     */
    private fun offsetToGeo(geoPoint: IGeoPoint): GeoPoint {
        return GeoPoint(geoPoint.latitude, geoPoint.longitude)
    }

    /**
     * Builds a rotated marker from a ready bitmap for either provider. The Google marker is added
     * to the map at once; the OSM marker is only returned, with no info window, so the caller
     * decides where it goes.
     */
    private fun createMarker(
        latLng: LatLng,
        bitmap: Bitmap,
        anchorX: Float,
        anchorY: Float,
        angle: Float,
        type: Int
    ): Any? {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(
                    MarkerOptions().position(latLng).flat(true).rotation(angle)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(anchorX, anchorY)
                )!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    position = GeoPoint(latLng.latitude, latLng.longitude)
                    setIcon(BitmapDrawable(this@BaseMapActivity.resources, bitmap))
                    isFlat = true
                    title = type.toString()
                    // osmdroid gets the angle mirrored as 360 - angle, e.g. 90 becomes 270, while
                    // Google takes it as given.
                    rotation = 360 - angle
                    setInfoWindow(null as InfoWindow?)
                    setAnchor(anchorX, anchorY)
                }
            }
        }
    }

    /**
     * Must run before PermissionRequester fires, since that listener reads rxPermissions; the
     * dialog is shown only when one of the two storage permissions is missing.
     */
    fun initializeStoragePermission() {
        rxPermissions = RxPermissions(this)
        if (!AppUtils.hasPermissions(this, storagePermissions)) {
            DialogHelper.showPermissionDialog(
                this,
                getString(R.string.storage_permission),
                getString(R.string.storage_permission_application),
                getString(R.string.allow),
                false,
                PermissionRequester(this)
            )
        }
    }

    fun resetMapFragmentContent() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Google: empties the cluster manager and re-clusters so the cleared vehicles
                // disappear from the map.
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // Removes every clustered marker from the map, then drops the renderer. The new
                // renderer uses the fixed-zoom handler.
                mapView.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mapView.overlays.remove(osmClusterRender!!)
                osmClusterRender = ClusterIconRenderer(this).apply {
                    setClusterClickListener(ClusterMarkerZoomHandler())
                }
                mapView.overlays.add(osmClusterRender)
            }

            else -> {}
        }
    }

    /**
     * Takes the OSM geofence overlays off the map but keeps them in the lists; call it before
     * clearGeoLists, because after the lists are cleared the overlays can no longer be found.
     */
    fun clearOsmOverlays() {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_OSM -> {
                    mapView.overlayManager.removeAll(alGeoCircleOsm)
                    mapView.overlayManager.removeAll(alGeoPolyLineOsm)
                    mapView.overlayManager.removeAll(alGeoPolyGonOsm)
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Drops references only: nothing is removed from either map, and setGeoFencesVisible then has
     * nothing to toggle. Throws if initializeMap has not run.
     */
    fun clearGeoLists() {
        alGeoCircle.clear()
        alGeoPolyLine.clear()
        alGeoPolyGon.clear()
        alGeoCircleOsm.clear()
        alGeoPolyLineOsm.clear()
        alGeoPolyGonOsm.clear()
    }

    /**
     * Google only: removes every marker, line and shape from the map at once.
     */
    fun clearGoogleMap() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.clear()
            }

            else -> {}
        }
    }

    /**
     * Draws a vehicle marker whose info window shows number, status and time, and opens that
     * window immediately. The icon is a drawable resource id; under osmdroid the resource is
     * decoded into a bitmap on each call.
     */
    open fun addVehicleMarker(
        vehicleNumber: String,
        vehicleStatus: String,
        vehicleTime: String,
        latLng: LatLng,
        icon: Int,
        anchorX: Float,
        anchorY: Float,
        angle: Float
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Inflating with a null parent gives a detached view that the info window adapter
                // can return as its contents.
                val view = LayoutInflater.from(this).inflate(R.layout.lay_info_window, null)

                view.findViewById<TextView>(R.id.tv_location)!!.text = vehicleNumber
                view.findViewById<TextView>(R.id.tv_alerttype)!!.text = vehicleStatus
                view.findViewById<TextView>(R.id.tv_alertdatetime)!!.text = vehicleTime

                // The info window adapter applies to the whole map, so this call replaces any
                // earlier adapter with one that returns this vehicle's view.
                googleMap?.setInfoWindowAdapter(InfoWindowAdapter(view))
                val marker = googleMap?.addMarker(
                    MarkerOptions().position(latLng).flat(true).title(vehicleNumber)
                        .rotation(angle).zIndex(2f).icon(BitmapDescriptorFactory.fromResource(icon))
                        .anchor(anchorX, anchorY)
                )!!

                marker.showInfoWindow()
                Unit
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    position = GeoPoint(latLng.latitude, latLng.longitude)
                    val markerBitmap = BitmapFactory.decodeResource(this@BaseMapActivity.resources, icon)
                    setIcon(BitmapDrawable(this@BaseMapActivity.resources, markerBitmap))
                    isFlat = true
                    rotation = 360 - angle
                    setAnchor(anchorX, anchorY)
                    // Anchors the bubble at the horizontal center and 0.7 of the icon's height,
                    // measured from its top.
                    setInfoWindowAnchor(OsmMarker.ANCHOR_CENTER, 0.7f)
                    infoWindow = InfoWindowAdapterOsm(
                        vehicleNumber,
                        vehicleStatus,
                        vehicleTime,
                        R.layout.lay_info_window_osm,
                        this@BaseMapActivity.mapView
                    )
                    showInfoWindow()
                    this@BaseMapActivity.mapView.overlays.add(this)
                }
            }
        }
    }

    /**
     * Plain rotated marker with zIndex 2 for Google; under osmdroid it has no info window and
     * sends the marker itself to markerClickCallback.
     */
    open fun addMarkerAt(
        latLng: LatLng,
        icon: Int,
        anchorX: Float,
        anchorY: Float,
        angle: Float
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(
                    MarkerOptions().position(latLng).flat(true).rotation(angle).zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromResource(icon)).anchor(anchorX, anchorY)
                )!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    position = GeoPoint(latLng.latitude, latLng.longitude)
                    val bitmap = BitmapFactory.decodeResource(this@BaseMapActivity.resources, icon)
                    setIcon(BitmapDrawable(this@BaseMapActivity.resources, bitmap))
                    isFlat = true
                    rotation = 360 - angle
                    setInfoWindow(null as MarkerInfoWindow?)
                    setOnMarkerClickListener(MarkerClickListener(this@BaseMapActivity))
                    setAnchor(anchorX, anchorY)
                    this@BaseMapActivity.mapView.overlays.add(this)
                }
            }
        }
    }

    /**
     * Draws a line through all points in order. The OSM copy is inserted at overlay index 1
     * instead of appended, which needs at least one overlay already present; onMapViewReady adds
     * two.
     */
    override fun addPolyLine(color: Int, width: Int, data: ArrayList<LatLng>): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addPolyline(
                    PolylineOptions().addAll(data).width(width.toFloat()).color(color)
                )!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoints = ArrayList<GeoPoint>()
                data.forEach { geoPoints.add(GeoPoint(it.latitude, it.longitude)) }
                OsmPolyline().apply {
                    this.color = color
                    this.width = width.toFloat()
                    setPoints(geoPoints)
                    this@BaseMapActivity.mapView.overlayManager.add(1, this)
                }
            }
        }
    }

    /**
     * Two-point variant of addPolyLine with the same overlay placement under osmdroid.
     */
    override fun addPolyLine(
        startPoint: LatLng,
        endPoint: LatLng,
        color: Int,
        width: Int
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addPolyline(
                    PolylineOptions().add(startPoint, endPoint).width(width.toFloat()).color(color)
                )!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmPolyline().apply {
                    this.color = color
                    this.width = width.toFloat()
                    addPoint(GeoPoint(startPoint.latitude, startPoint.longitude))
                    addPoint(GeoPoint(endPoint.latitude, endPoint.longitude))
                    this@BaseMapActivity.mapView.overlayManager.add(1, this)
                }
            }
        }
    }

    /**
     * Play/stop markers are not flat and carry their PlayStopItem: as the Google marker tag, read
     * by MarkerSelectionListener, or inside PlayStopMarkerClickListener under osmdroid. Google
     * taps reach playStopClickCallback only when clustering is off, because the cluster manager
     * otherwise takes marker taps.
     */
    fun addPlayStopMarker(
        type: PlayStopItem,
        src: LatLng,
        icon: Bitmap,
        anchorX: Float,
        anchorY: Float,
        tilt: Float
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(
                    MarkerOptions().position(src).flat(false).rotation(tilt).zIndex(2f)
                        .icon(BitmapDescriptorFactory.fromBitmap(icon)).anchor(anchorX, anchorY)
                )?.apply {
                    tag = type
                }!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    position = GeoPoint(src.latitude, src.longitude)
                    setIcon(BitmapDrawable(this@BaseMapActivity.resources, icon))
                    isFlat = false
                    rotation = 360 - tilt
                    setInfoWindow(null as MarkerInfoWindow?)
                    setAnchor(anchorX, anchorY)
                    setOnMarkerClickListener(PlayStopMarkerClickListener(this@BaseMapActivity, type))
                    this@BaseMapActivity.mapView.overlays.add(this)
                }
            }
        }
    }

    /**
     * Marker with a title; under osmdroid the title is shown by the marker's default info window,
     * anchored at the icon's center.
     */
    open fun addTitledMarker(
        name: String,
        source: LatLng,
        icon: Int,
        anchorX: Float,
        anchorY: Float,
        tilt: Float
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.addMarker(
                    MarkerOptions().position(source).flat(true).title(name).rotation(tilt)
                        .zIndex(2f).icon(BitmapDescriptorFactory.fromResource(icon))
                        .anchor(anchorX, anchorY)
                )!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                OsmMarker(mapView).apply {
                    position = GeoPoint(source.latitude, source.longitude)
                    val bitmap = BitmapFactory.decodeResource(this@BaseMapActivity.resources, icon)
                    setIcon(BitmapDrawable(this@BaseMapActivity.resources, bitmap))
                    isFlat = true
                    title = name
                    setInfoWindowAnchor(.5f, .5f)
                    rotation = 360 - tilt
                    setAnchor(anchorX, anchorY)
                    this@BaseMapActivity.mapView.overlays.add(this)
                }
            }
        }
    }

    /**
     * Google applies all four sides; osmdroid stores the bottom value only, for moveCamera's
     * offset.
     */
    open fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> googleMap?.setPadding(left, top, right, bottom)
            MapProvider.MAP_PROVIDER_OSM -> this.mapPaddingBottom = bottom
            else -> {}
        }
    }

    /**
     * Fits the camera to the bounding box of the points without drawing anything. On Google an
     * empty list makes LatLngBounds.Builder.build() throw. toMove picks an animated fit, which
     * runs the idle action when it ends, or an instant move; osmdroid passes toMove as its animate
     * flag.
     */
    open fun addPolylineFromPoints(padding: Int, points: ArrayList<LatLng>, toMove: Boolean) {
        val builder = LatLngBounds.Builder()
        val geoPoints = ArrayList<GeoPoint>()

        points.forEach {
            builder.include(it)
            geoPoints.add(GeoPoint(it.latitude, it.longitude))
        }

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (toMove) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(builder.build(), padding),
                        GoogleMapCallbackListener(this)
                    )
                } else {
                    googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
                    )
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val boundingBox = BoundingBox.fromGeoPoints(geoPoints)
                mapView.zoomToBoundingBox(boundingBox, toMove, padding)
            }

            else -> {}
        }
    }

    /**
     * Called once the Google map exists: stores it, applies the traffic layer style, builds the
     * cluster manager and renderer, wires every tap listener, and finally calls setMapUI so the
     * subclass sees a fully configured map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        mapInstance = this.googleMap!!
        this.googleMap?.setMapStyle(helper.getTrafficLayerStyle())
        clusterManager = ClusterManager(this, googleMap)
        clusterRenderer = ClusterRenderer(this, this.googleMap!!, clusterManager!!)
        this.googleMap?.setOnCameraIdleListener(clusterManager)
        this.googleMap?.uiSettings?.isZoomControlsEnabled = false
        clusterManager?.setOnClusterClickListener(this)
        clusterManager?.setOnClusterItemClickListener(this)

        clusterManager?.setRenderer(clusterRenderer)

        // With clustering enabled, the cluster manager receives marker taps and routes them to
        // onClusterClick or onClusterItemClick. Otherwise they go to MarkerSelectionListener,
        // which only reports play/stop markers.
        if (clusteringEnabled) {
            this.googleMap?.setOnMarkerClickListener(clusterManager)
        } else {
            this.googleMap?.setOnMarkerClickListener(MarkerSelectionListener(this))
        }

        // This idle listener is the one that stays set: it lets the cluster manager re-cluster for
        // the new camera, then runs the caller's idle action.
        this.googleMap?.setOnCameraIdleListener {
            clusterManager?.onCameraIdle()
            onCameraIdleAction?.invoke()
        }

        googleMap.setOnMapClickListener(MapClickListener(this))
        googleMap.setOnMapLongClickListener(MapLongClickListener(this))
        // Circle, polyline and polygon taps go to listener classes that are not part of this
        // class.
        googleMap.setOnCircleClickListener(CircleSelectionListener(this))
        googleMap.setOnPolylineClickListener(PolylineSelectionListener(this))
        googleMap.setOnPolygonClickListener(RouteTapListener(this))
        googleMap.setOnInfoWindowClickListener { it.hideInfoWindow() }
        // Clearing lastMarker here keeps it pointing only at a marker whose info window is still
        // open.
        googleMap.setOnInfoWindowCloseListener { lastMarker = null }

        (mapFragment as GoogleMapFragment).setReadyCallback { clusterManager?.onCameraIdle(); onCameraIdleAction?.invoke() }
        setMapUI()
    }

    /**
     * Returning false leaves single taps unconsumed, so other overlays still get them.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        return false
    }

    /**
     * osmdroid long presses go to latLngClickCallback, whereas Google long clicks go to
     * latLngLongClickCallback. A null point throws before the callback runs.
     */
    override fun longPressHelper(p: GeoPoint?): Boolean {
        latLngClickCallback?.invoke(LatLng(p?.latitude!!, p!!.longitude))
        return true
    }

    /**
     * Used as the container view id that initializeMap replaces with the map fragment.
     */
    protected abstract fun getLayoutId(): Int

    abstract fun setMapUI()

    /**
     * Pans without changing zoom. Google throws if its camera position is unavailable; osmdroid
     * aims at a point shifted by half the stored bottom padding, so the target ends up centered
     * above that strip, and takes 1000 ms.
     */
    open fun moveCamera(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        googleMap?.cameraPosition?.zoom!!
                    )
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val geoPoint = offsetPoint(
                    latLng.latitude,
                    latLng.longitude, false, mapPaddingBottom
                )
                mapView.controller?.animateTo(
                    GeoPoint(
                        geoPoint.latitude, geoPoint.longitude
                    ), mapView.zoomLevelDouble, 1000L
                )
            }
        }
    }

    /**
     * Moves to the point at the given zoom; Google takes the zoom as a float, so fractional levels
     * are kept.
     */
    override fun animateCameraWithZoom(latLng: LatLng, zoomLevel: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel.toFloat())
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val targetPosition = GeoPoint(latLng.latitude, latLng.longitude)
                mapView.controller?.animateTo(targetPosition, zoomLevel, 0L)
            }
        }
    }

    /**
     * Google: only vehicles whose position lies inside currentBounds join the cluster manager, and
     * null bounds throw. osmdroid ignores the bounds, builds a marker bitmap with the heading
     * drawn into it and adds it to the cluster renderer.
     */
    fun addVehicleOnMap(currentBounds: LatLngBounds?, vehicle: Any) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                vehicle as VehicleInfo
                if (currentBounds!!.contains(vehicle.position)) {
                    clusterManager?.addItem(vehicle)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                vehicle as VehicleInfo
                // Bus vehicles get bearing 0, so their icon is never turned.
                val bearing =
                    if (AppUtils.isBusVehicle(vehicle.vehicleType)) 0f else vehicle.angle.toFloat()
                val drawable = ImageHelper(this).getMarker(
                    vehicle.vehicleType, vehicle.vehicleStatus, vehicle.vehicleNumber, bearing
                )
                // Passing 360 as the angle makes the OSM rotation 360 - 360 = 0, so the heading
                // comes only from the bitmap. The 0.5, 1.0 anchor puts the bottom center of the
                // icon on the position, and the vehicle id becomes the marker title.
                val marker = createMarker(
                    vehicle.position,
                    drawable,
                    0.5f,
                    1.0f,
                    360f,
                    vehicle.vehicleId
                ) as OsmMarker
                marker.setOnMarkerClickListener(TaggedMarkerClickListener(this, vehicle))
                osmClusterRender?.add(marker)
            }
        }
    }

    fun setCameraIdleAction(action: (() -> Unit)?) {
        onCameraIdleAction = action
    }

    fun setPlayStopCallback(action: ((Any, PlayStopItem) -> Unit)?) {
        playStopClickCallback = action
    }

    fun setLatLngClickCallback(action: ((LatLng) -> Unit)?) {
        latLngClickCallback = action
    }

    /**
     * A null marker is ignored; otherwise its type must match the active provider or the cast
     * fails.
     */
    open fun removeMarker(marker: Any?) {
        if (marker != null) {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).remove()
                MapProvider.MAP_PROVIDER_OSM -> mapView.overlays.remove(marker)
                else -> {}
            }
        }
    }

    /**
     * Moves an existing marker and swaps its icon, using the same angle mirroring as when markers
     * are added; the marker must come from the same provider.
     */
    open fun updateMarker(marker: Any, latLng: LatLng, icon: Int, angle: Float) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    setIcon(BitmapDescriptorFactory.fromResource(icon))
                    position = latLng
                    rotation = angle
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as OsmMarker).apply {
                    setIcon(
                        BitmapDrawable(
                            this@BaseMapActivity.resources, BitmapFactory.decodeResource(
                                this@BaseMapActivity.resources, icon
                            )
                        )
                    )
                    position = GeoPoint(
                        latLng.latitude, latLng.longitude
                    )
                    rotation = 360 - angle
                }
            }
            else -> {}
        }
    }

    // type: 1 = circle, 2 = four-point polyline, 3 = polygon
    fun drawGeoFence(latLngList: ArrayList<LatLng>?, radius: Double, type: Int, name: String) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    when (type) {
                        1 -> {
                            val circle = googleMap?.addCircle(
                                CircleOptions().center(latLngList!![0])
                                    .radius(radius * 1000)
                                    .strokeColor(Color.RED)
                                    .fillColor(ContextCompat.getColor(this, R.color.transparent_red))
                                    .clickable(true)
                                    .strokeWidth(5f)
                            )
                            circle?.tag = name
                            alGeoCircle.add(circle!!)
                        }
                        2 -> {
                            // Fewer than four points draws nothing. Only the first four points are
                            // used, and the first is repeated at the end to close the outline.
                            if (latLngList != null && latLngList.size > 3) {
                                val polyline = googleMap?.addPolyline(
                                    PolylineOptions().add(
                                        latLngList[0],
                                        latLngList[1],
                                        latLngList[2],
                                        latLngList[3],
                                        latLngList[0]
                                    ).color(Color.BLUE).width(5f).geodesic(true)
                                )
                                polyline?.tag = name
                                alGeoPolyLine.add(polyline!!)
                            }
                        }
                        3 -> {
                            val polygon = googleMap?.addPolygon(
                                PolygonOptions()
                                    .fillColor(
                                        ContextCompat.getColor(
                                            this,
                                            R.color.transparent_blue
                                        )
                                    ).strokeColor(Color.BLUE).clickable(true).strokeWidth(5f)
                                    .addAll(latLngList!!)
                            )
                            polygon?.tag = name
                            alGeoPolyGon.add(polygon!!)
                        }
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    when (type) {
                        1 -> {
                            OsmPolygon().apply {
                                val center = GeoPoint(latLngList!![0].latitude, latLngList[0].longitude)
                                points = OsmPolygon.pointsAsCircle(center, radius * 1000)
                                strokeWidth = 5f
                                strokeColor = Color.RED
                                fillColor =
                                    ContextCompat.getColor(this@BaseMapActivity, R.color.transparent_red)
                                title = name
                                infoWindow = BasicInfoWindow(
                                    R.layout.bonuspack_bubble,
                                    this@BaseMapActivity.mapView
                                )
                                // Geofences are inserted at overlay index 2, which needs at least
                                // two overlays already on the map.
                                this@BaseMapActivity.mapView.overlayManager.add(2, this)
                                alGeoCircleOsm.add(this)
                            }
                        }
                        2 -> {
                            if (latLngList != null && latLngList.size > 3) {
                                OsmPolyline().apply {
                                    color = Color.BLUE
                                    width = 5f
                                    addPoint(GeoPoint(latLngList[0].latitude, latLngList[0].longitude))
                                    addPoint(GeoPoint(latLngList[1].latitude, latLngList[1].longitude))
                                    addPoint(GeoPoint(latLngList[2].latitude, latLngList[2].longitude))
                                    addPoint(GeoPoint(latLngList[3].latitude, latLngList[3].longitude))
                                    addPoint(GeoPoint(latLngList[0].latitude, latLngList[0].longitude))
                                    title = name
                                    infoWindow = BasicInfoWindow(
                                        R.layout.bonuspack_bubble,
                                        this@BaseMapActivity.mapView
                                    )
                                    this@BaseMapActivity.mapView.overlayManager.add(2, this)
                                    alGeoPolyLineOsm.add(this)
                                }
                            }
                        }
                        3 -> {
                            OsmPolygon().apply {
                                // Polygon outlines here are 3 pixels wide, while the Google
                                // polygon uses 5.
                                points = latLngList!!.map { GeoPoint(it.latitude, it.longitude) }
                                strokeColor = Color.BLUE
                                strokeWidth = 3f
                                fillColor =
                                    ContextCompat.getColor(this@BaseMapActivity, R.color.transparent_blue)
                                title = name
                                infoWindow = BasicInfoWindow(
                                    R.layout.bonuspack_bubble,
                                    this@BaseMapActivity.mapView
                                )
                                this@BaseMapActivity.mapView.overlayManager.add(2, this)
                                alGeoPolyGonOsm.add(this)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called once the osmdroid view exists: limits zoom to the range 3 to 18, enables pinch zoom,
     * hides the zoom buttons, then adds the cluster renderer and the map events overlay before
     * calling setMapUI.
     */
    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView
        mapInstance = this.mapView
        this.mapView.setMinZoomLevel(3.0)
        this.mapView.setMaxZoomLevel(18.0)
        this.mapView.setMultiTouchControls(true)
        this.mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        osmClusterRender = ClusterIconRenderer(this).apply {
            setClusterClickListener(ClusterZoomHandler())
        }
        this.mapView.overlays.add(osmClusterRender)

        this.mapView.overlayManager.add(MapEventsOverlay(this))

        setMapUI()
    }

    /**
     * Entry point for subclasses: stores the clustering flag, creates the six geofence lists and
     * commits the provider's fragment. The map becomes usable only when that fragment later calls
     * onMapReady or onMapViewReady.
     */
    override fun initializeMap(clusterEnabled: Boolean) {
        this.clusteringEnabled = clusterEnabled

        alGeoCircle = ArrayList()
        alGeoPolyLine = ArrayList()
        alGeoPolyGon = ArrayList()

        alGeoCircleOsm = ArrayList()
        alGeoPolyLineOsm = ArrayList()
        alGeoPolyGonOsm = ArrayList()

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mapFragment = GoogleMapFragment()
                (mapFragment as GoogleMapFragment).setCallback(this)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // osmdroid configuration is set before the fragment is created, so the map view it
                // builds uses this user agent and storage location.
                Configuration.getInstance().apply {
                    userAgentValue = "com.taltator.indiabesttrack.vts"
                    osmdroidBasePath = StorageUtils.getStorage()
                    osmdroidTileCache = StorageUtils.getStorage()
                }
                mapFragment = OsmMapFragment()
                (mapFragment as OsmMapFragment).setOnMapReadyCallback(this)
            }
            else -> {}
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(getLayoutId(), mapFragment)
        transaction.commit()
    }

    /**
     * Fits the camera around every vehicle in the tapped cluster with 100 pixels of padding,
     * animated; returning true stops the default cluster handling. A null cluster throws.
     */
    override fun onClusterClick(cluster: Cluster<VehicleInfo>?): Boolean {
        val points = ArrayList<LatLng>()
        cluster?.items!!.forEach { model -> points.add(model.position) }
        addPolylineFromPoints(100, points, true)
        return true
    }

    /**
     * Vehicles tapped through the cluster manager reach markerClickCallback as VehicleInfo
     * objects.
     */
    override fun onClusterItemClick(markerItem: VehicleInfo): Boolean {
        markerClickCallback?.invoke(markerItem)
        return true
    }

    /**
     * Same as moveCamera but without animation on Google and without the padding offset on
     * osmdroid.
     */
    open fun moveCameraInstantly(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        googleMap?.cameraPosition?.zoom!!
                    )
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    mapView.zoomLevelDouble,
                    0L
                )
            }
        }
    }

    fun setMapClickCallback(action: (() -> Unit)?) {
        mapClickCallback = action
    }

    fun setMarkerClickCallback(action: ((Any) -> Unit)?) {
        markerClickCallback = action
    }

    open fun removePolyline(polyline: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> (polyline as Polyline).remove()
            MapProvider.MAP_PROVIDER_OSM -> mapView.overlayManager.remove(polyline as OsmPolyline)
            else -> {}
        }
    }

    /**
     * Reads the zoom from the active provider; on Google it throws if the map is not ready.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> googleMap?.cameraPosition?.zoom!!
            MapProvider.MAP_PROVIDER_OSM -> mapView.zoomLevelDouble.toFloat()
        }
    }

    /**
     * Jumps to a fixed zoom of 15.6 on both providers.
     */
    open fun moveCameraToLocation(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.6f))
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude),
                    15.6,
                    0L
                )
            }
        }
    }

    /**
     * osmdroid only: removes the given overlays in one call; Google objects passed here are
     * ignored.
     */
    fun removePolylines(alOsm: ArrayList<Any>) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> mapView.overlayManager.removeAll(alOsm)
            else -> {}
        }
    }

    /**
     * Changes how vehicles are grouped without touching clusteringEnabled, so the marker-tap
     * routing chosen in onMapReady stays as it is.
     */
    fun setClusteringEnabled(clusteringEnabled: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterRenderer?.setClusteringEnabled(
                    clusteringEnabled
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // Sets the OSM grouping radius to 100 when enabled and 0 otherwise; throws if
                // onMapViewReady has not run.
                osmClusterRender!!.setRadius(
                    if (clusteringEnabled) 100 else 0
                )
            }

            else -> {}
        }
    }

    /**
     * Toggles only the shapes still held in the lists, so geofences whose lists were cleared keep
     * their current visibility.
     */
    fun setGeoFencesVisible(visible: Boolean) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    alGeoCircle.forEach { it.isVisible = visible }
                    alGeoPolyLine.forEach { it.isVisible = visible }
                    alGeoPolyGon.forEach { it.isVisible = visible }
                }

                MapProvider.MAP_PROVIDER_OSM -> {
                    alGeoCircleOsm.forEach { it.setVisible(visible) }
                    alGeoPolyLineOsm.forEach { it.setVisible(visible) }
                    alGeoPolyGonOsm.forEach { it.setVisible(visible) }
                }

                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Google delegates the map type to AppUtils. osmdroid rebuilds the tile layer from the stored
     * map provider JSON, wrapping the swap in saveZoomLevel and keepZoomLevel.
     */
    fun setMapLayers() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val appUtils = AppUtils(this)
                appUtils.setGoogleMapProvider(googleMap)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                saveZoomLevel()
                mapView.tileProvider.clearTileCache()

                val tileProvider: MapTileProviderBase = MapTileProviderBasic(context)
                val mapProvider: MapTypeBean? =
                    Gson().fromJson(helper.getMapProviderData(), MapTypeBean::class.java)

                var tileSource: ITileSource = MapTileSourceFactory.getDefault()

                mapProvider?.apply {
                    // mapId 4 selects the alternate tile source; 3, any other id, or JSON that
                    // parses to null keeps the default.
                    when (mapId) {
                        3 -> tileSource = MapTileSourceFactory.getDefault()
                        4 -> tileSource = MapTileSourceFactory.getAlternate(context)
                    }
                }
                tileProvider.setTileSource(tileSource)

                // The tiles overlay always sits at index 0, below every other overlay.
                TilesOverlay(tileProvider, context).apply {
                    if (mapView.overlays.size > 0) {
                        mapView.overlays.removeAt(0)
                    }
                    mapView.overlays.add(0, this)
                }

                keepZoomLevel()
            }

            else -> {}
        }
    }

    /**
     * Restores the saved zoom only when the current level is above 16. After saveZoomLevel has
     * pushed the map to its maximum of 18, e.g. a map saved at 12.0 returns to 12.0.
     */
    fun keepZoomLevel() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> {
                if (mapView.zoomLevelDouble > 16.0) {
                    mapView.controller.setZoom(osmZoomBeforeSwitch)
                }
            }

            else -> {}
        }
    }

    /**
     * Records the current zoom, then pushes the map to its maximum zoom until keepZoomLevel runs.
     */
    fun saveZoomLevel() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> {
                osmZoomBeforeSwitch = mapView.zoomLevelDouble
                mapView.controller.setZoom(mapView.maxZoomLevel)
            }

            else -> {}
        }
    }

    /**
     * Null until onMapReady runs, and always null under osmdroid.
     */
    fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    /**
     * Null until onMapViewReady runs; replaced by a new instance whenever resetMapFragmentContent
     * runs under osmdroid.
     */
    fun getOsmClusterRender(): ClusterIconRenderer? {
        return osmClusterRender
    }

    fun getCameraIdleAction(): (() -> Unit)? {
        return onCameraIdleAction
    }

    fun getLatLngClickCallback(): ((LatLng) -> Unit)? {
        return latLngClickCallback
    }

    fun getMapClickCallback(): (() -> Unit)? {
        return mapClickCallback
    }

    fun getLatLngLongClickCallback(): ((LatLng) -> Unit)? {
        return latLngLongClickCallback
    }

    fun getMarkerClickCallback(): ((Any) -> Unit)? {
        return markerClickCallback
    }

    fun getPlayStopClickCallback(): ((Any, PlayStopItem) -> Unit)? {
        return playStopClickCallback
    }

    /**
     * Returns the field's own array, so changing its elements also changes what
     * PermissionRequester asks for.
     */
    fun getStoragePermissions(): Array<String> {
        return storagePermissions
    }

    /**
     * Empty hooks that subclasses may override.
     */
    open fun setupViews() {
    }

    open fun setupListeners() {
    }

    open fun setupMap() {
    }

    /**
     * Re-applies the map type or tile source chosen in settings.
     */
    fun refreshMapType() {
        setMapLayers()
    }

    /**
     * Static accessors for lastMarker, so Java code can read and set it without instance access to
     * the internal property.
     */
    companion object {
        @JvmStatic
        fun getLastMarker(host: BaseMapActivity): Marker? = host.lastMarker

        @JvmStatic
        fun setLastMarker(host: BaseMapActivity, marker: Marker?) {
            host.lastMarker = marker
        }
    }

}
