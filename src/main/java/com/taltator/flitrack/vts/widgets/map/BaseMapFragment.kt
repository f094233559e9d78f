/*
 * Runs one set of map operations on either Google Maps or osmdroid, and each provider-dependent
 * method picks its branch from the application's map provider setting. initializeMap, run from
 * onViewCreated, puts a provider-specific child fragment into a container. That fragment later
 * calls onMapReady(GoogleMap) or onMapViewReady, which store the map, wire up clustering and click
 * listeners, and then call the subclass's onMapReady(). Drawing methods return the created Google
 * object or osmdroid overlay as Any, and the remove and visibility methods cast it back by the
 * same provider. Shapes from addCircle and drawGeoFence are kept in per-provider lists, so
 * setShapesVisible and clearOverlays can act on them together.
 */
package com.taltator.flitrack.vts.widgets.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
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
import com.taltator.flitrack.vts.extra.AppConstants
import com.taltator.flitrack.vts.extra.AppUtils
import com.taltator.flitrack.vts.extra.ImageHelper
import com.taltator.flitrack.vts.extra.MapProvider
import com.taltator.flitrack.vts.extra.MapTileSourceFactory
import com.taltator.flitrack.vts.extra.VTSApplication
import com.taltator.flitrack.vts.models.MapTypeBean
import com.taltator.flitrack.vts.widgets.BaseFragment
import com.taltator.flitrack.vts.widgets.googlemap.GoogleMapFragment as BaseGoogleMapFragment
import com.taltator.flitrack.vts.widgets.googlemap.MapReadyCallback
import com.taltator.flitrack.vts.widgets.googlemap.VehicleClusterRenderer
import com.taltator.flitrack.vts.widgets.osmmap.OsmMapFragment as BaseOsmFragment
import com.taltator.flitrack.vts.widgets.osmmap.ClusterIconRenderer
import com.taltator.flitrack.vts.widgets.osmmap.OsmMapReadyCallback
import com.taltator.indiabesttrack.vts.BuildConfig
import com.taltator.indiabesttrack.vts.R
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.TilesOverlay

/**
 * Subclasses supply the container id through getLayoutId, react to a ready map in onMapReady() and
 * release resources in onMapRelease(), which onPause calls. On Google Maps the fragment registers
 * itself as the listener for taps on whole clusters and on single cluster items.
 */
abstract class BaseMapFragment : BaseFragment(), OsmMapReadyCallback, MapReadyCallback,
    MapActions,
    ClusterManager.OnClusterItemClickListener<VehicleInfo>, ClusterManager.OnClusterClickListener<VehicleInfo> {


    /**
     * Null until the Google child fragment delivers a map in onMapReady(GoogleMap). Until then,
     * calls written as googleMap?. do nothing, and those that use !! throw.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Set by initializeMap to the Google or osmdroid child fragment. It is lateinit, so reading it
     * before that throws.
     */
    private lateinit var mapFragment: Fragment
    /**
     * Both are created in onMapReady(GoogleMap). The manager receives vehicle items from
     * addGeoFenceMarker, and the renderer draws them.
     */
    private var clusterRenderer: VehicleClusterRenderer? = null
    private var clusterManager: ClusterManager<VehicleInfo>? = null

    /**
     * Assigned in onMapViewReady. Every OSM branch reads it, so none of them may run on OSM before
     * the map view is ready; lateinit makes an early read throw.
     */
    lateinit var mapView: MapView
    /**
     * Overlay that holds the OSM markers built by addGeoFenceMarker. resetClusters replaces it
     * with a new instance.
     */
    private var osmClusterRender: ClusterIconRenderer? = null

    /**
     * Set through the setters and handed out through the getters. In this class,
     * onClusterItemClick invokes onMarkerClickCallback and onClusterClick invokes
     * onVehicleIdsCallback; the ready and LatLng callbacks are only stored and returned.
     */
    private var onReadyCallback: (() -> Unit)? = null
    private var onMarkerClickCallback: ((Any) -> Unit)? = null
    private var onVehicleIdsCallback: ((ArrayList<String>) -> Unit)? = null
    private var onLatLngCallback: ((LatLng) -> Unit)? = null
    /**
     * Written by saveZoom and applied by restoreZoom around the OSM tile swap.
     */
    private var savedZoom: Double = 0.0

    /**
     * Google shapes from addCircle and drawGeoFence. They stay null until initializeMap creates
     * the lists, and ?.add skips the recording while they are null.
     */
    private var circles: ArrayList<Circle>? = null
    private var polylines: ArrayList<Polyline>? = null
    private var polygons: ArrayList<Polygon>? = null

    /**
     * OSM counterparts of the Google shape lists, filled and cleared in the same places.
     */
    private var osmCircles: ArrayList<org.osmdroid.views.overlay.Polygon>? = null
    private var osmPolylines: ArrayList<org.osmdroid.views.overlay.Polyline>? = null
    private var osmPolygons: ArrayList<org.osmdroid.views.overlay.Polygon>? = null


    /**
     * Read and written through the companion's static accessors.
     */
    internal var lastMarker: Marker? = null


    /**
     * initializeMap uses this as the id of the container view that receives the map child
     * fragment; it is not inflated as a layout.
     */
    protected abstract fun getLayoutId(): Int

    fun getClusterManager(): ClusterManager<VehicleInfo>? {
        return clusterManager
    }

    fun getClusterRenderer(): VehicleClusterRenderer? {
        return clusterRenderer
    }

    fun getGoogleMap(): GoogleMap? {
        return googleMap
    }

    fun getOsmClusterRender(): ClusterIconRenderer? {
        return osmClusterRender
    }

    fun getVehicleIdsCallback(): ((java.util.ArrayList<String>) -> Unit)? {
        return onVehicleIdsCallback
    }


    fun getOnMarkerClickCallback(): ((Any) -> Unit)? {
        return onMarkerClickCallback
    }

    fun getOnReadyCallback(): (() -> Unit)? {
        return onReadyCallback
    }

    fun getLatLngCallback(): ((LatLng) -> Unit)? {
        return onLatLngCallback
    }

    /**
     * Works on Google only: it reads the visible region from the projection, and !! throws
     * NullPointerException while no map is ready.
     */
    fun getBounds(): LatLngBounds {
        return googleMap?.projection?.visibleRegion?.latLngBounds!!
    }


    /**
     * Gets the current zoom level of the map.
     *
     * @return the current zoom level
     */
    fun getZoom(): Float {
        // The Google branch throws NullPointerException before the map is ready. The OSM branch
        // throws if mapView was never assigned.
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.cameraPosition?.zoom!!
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.zoomLevelDouble.toFloat()
            }

        }
    }

    /**
     * Subclass hook. It is called at the end of both onMapReady(GoogleMap) and onMapViewReady,
     * after listeners and clustering are in place.
     */
    abstract fun onMapReady()

    /**
     * Reapplies the chosen map type. On Google the work goes to AppUtils.applyMapType. On OSM the
     * base tiles overlay is rebuilt from the map type that helper stores as JSON.
     */
    fun setupOsmTiles() {

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                AppUtils(myContext).applyMapType(googleMap)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // saveZoom records the current level and jumps to the maximum before the cached
                // tiles are cleared. restoreZoom at the end brings the recorded level back.
                saveZoom()
                mapView.tileProvider.clearTileCache()

                val tileProvider = MapTileProviderBasic(requireContext())

                val gson = Gson()
                // Gson may yield a null bean. The safe call then gives a null id, and the else
                // branch below applies.
                val mapTypeBean = gson.fromJson(
                    helper.getMapTypeJson(),
                    MapTypeBean::class.java
                )

                // Only id 4 picks the context-dependent source. Id 3, any other id and a null bean
                // all get the default source.
                val tileSource = when (mapTypeBean?.getMapId()) {
                    3 -> {
                        MapTileSourceFactory.getDefaultTileSource()
                    }

                    4 -> {
                        MapTileSourceFactory.getTileSource(requireContext())
                    }

                    else -> {
                        MapTileSourceFactory.getDefaultTileSource()
                    }

                }

                tileProvider.setTileSource(tileSource)

                val tilesOverlay = TilesOverlay(tileProvider, requireContext())

                // Index 0 is kept for the base tiles overlay; a tiles overlay already at index 0
                // is dropped and the new tiles overlay takes its place, so shapes and markers
                // added later stay drawn above it.
                if (mapView.overlays.size > 0 && mapView.overlays[0] is TilesOverlay) {
                    mapView.overlays.removeAt(0)
                }

                mapView.overlays.add(
                    0, tilesOverlay
                )

                // Example: at zoom 12, saveZoom stored 12 and moved to the maximum of 18. That is
                // above 16, so restoreZoom returns the view to 12.
                restoreZoom()
            }

        }

    }

    /**
     * Acts only on OSM, and only when the current zoom is above 16; the Google branch is empty. If
     * the zoom dropped to 16 or below after saveZoom, savedZoom is not applied.
     */
    fun restoreZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

            }

            MapProvider.MAP_PROVIDER_OSM -> {
                if (mapView.zoomLevelDouble > 16.0)
                    mapView.controller.setZoom(savedZoom)
            }

        }
    }

    /**
     * Acts only on OSM. It keeps the current level in savedZoom and then zooms to the map's
     * maximum, so it must be paired with restoreZoom, as setupOsmTiles does.
     */
    fun saveZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

            }

            MapProvider.MAP_PROVIDER_OSM -> {
                savedZoom = mapView.zoomLevelDouble
                mapView.controller.setZoom(mapView.maxZoomLevel)
            }

        }
    }

    /**
     * Zooms out to the lowest level the map allows, which is 3.0 on OSM as set in onMapViewReady.
     * The Google branch does nothing while no map is ready.
     */
    fun resetZoomLevel() {

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                googleMap?.let {
                    it.moveCamera(CameraUpdateFactory.zoomTo(it.minZoomLevel))
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val mapController = mapView.controller
                mapController.setZoom(mapView.minZoomLevel)
                mapView.invalidate()
            }

        }
    }

    /**
     * Subclasses release their map resources in onMapRelease on every pause.
     */
    override fun onPause() {
        super.onPause()
        onMapRelease()
    }

    /**
     * Applies the map type the helper returns at resume time. Before the Google map is ready, and
     * on OSM, googleMap is null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        googleMap?.setMapType(
            helper.getGoogleMapType()
        )
    }

    /**
     * Draws a line through the points in data, in order. It returns the provider object as Any,
     * which removePolyline, setPolylineVisible and isPolylineVisible cast back. The line is not
     * recorded in polylines or osmPolylines, so clearOverlays and setShapesVisible leave it alone.
     */
    override fun addPolyLine(
        strokeColor: Int,
        strokeWidth: Int,
        data: java.util.ArrayList<LatLng>
    ): Any {

        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.let {
                    val polyline =
                        PolylineOptions().apply {
                            addAll(data)
                            width(strokeWidth.toFloat())
                            color(strokeColor)
                        }

                    // The !! after let makes the call throw NullPointerException while no Google
                    // map is ready.
                    it.addPolyline(polyline)
                }!!

            }

            MapProvider.MAP_PROVIDER_OSM -> {

                val geoPoints: ArrayList<GeoPoint> = ArrayList()
                for (i in data) { //copy to GeoPoints
                    geoPoints.add(GeoPoint(i.latitude, i.longitude))
                }
                val osmPolyline = org.osmdroid.views.overlay.Polyline()

                osmPolyline.setColor(strokeColor)
                osmPolyline.setWidth(strokeWidth.toFloat())
                osmPolyline.setPoints(geoPoints)
                // Inserted at overlay index 1, right after index 0, where setupOsmTiles keeps the
                // base tiles overlay. The line is therefore drawn under overlays appended later,
                // such as info markers.
                mapView.overlayManager.add(1, osmPolyline);

                osmPolyline
            }
        }

    }

    override fun addPolyLine(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        strokeColor: Int,
        strokeWidth: Int
    ): Any {
        return Any()
    }


    /**
     * Adds a marker whose info window opens at once. It returns the Google Marker or the osmdroid
     * Marker as Any for removeMarker.
     */
    open fun addInfoMarker(
        location: String,
        type: String,
        dateTime: String,
        latLng: LatLng,
        icon: Int,
        anchorX: Float,
        anchorY: Float,
        rotation: Float
    ): Any {

        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                // The info view is inflated without a parent and filled here, and an empty
                // location hides its row. The view then goes to a map-wide info window adapter, so
                // each call replaces the adapter set by the previous call.
                val view = LayoutInflater.from(myContext)
                    .inflate(R.layout.lay_info_window, null)

                val tvLocation = view.findViewById<TextView>(R.id.tv_location)!!
                val tvAlerttype = view.findViewById<TextView>(R.id.tv_alerttype)!!
                val tvalertdatetime = view.findViewById<TextView>(R.id.tv_alertdatetime)!!

                if (location.isNotEmpty()) {
                    tvLocation.visibility = View.VISIBLE
                } else {
                    tvLocation.visibility = View.GONE
                }
                tvLocation.text = location

                tvAlerttype.text = type
                tvalertdatetime.text = dateTime

                googleMap?.setInfoWindowAdapter(
                    InfoViewWindowAdapter(
                        view
                    )
                )

                googleMap?.let { googleMap ->
                    val markerOptions =
                        MarkerOptions().apply {
                            position(latLng)
                            flat(true)
                            title(location)
                            rotation(rotation)
                            // A z-index of 2 keeps this marker above Google markers left at the
                            // default z-index of 0.
                            zIndex(2f)
                            icon(
                                BitmapDescriptorFactory.fromResource(
                                    icon
                                )
                            )
                            anchor(anchorX, anchorY)
                        }

                    googleMap.addMarker(markerOptions)
                }!!.apply {
                    showInfoWindow()
                }

            }

            MapProvider.MAP_PROVIDER_OSM -> {

                // On OSM the same three texts go into a per-marker ConditionalInfoWindow with the
                // OSM layout, not into a map-wide adapter.
                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(
                    BitmapDrawable(
                        resources,
                        BitmapFactory.decodeResource(resources, icon)
                    )
                )

                marker.setFlat(true)

                // Google receives the rotation as given, while osmdroid gets 360 minus it. For
                // example, 90 becomes 270, and 0 becomes 360, a full turn.
                val markerRotation = (360 - rotation)

                marker.setRotation(markerRotation)
                marker.setAnchor(anchorX, anchorY)

                marker.setInfoWindow(
                    ConditionalInfoWindow(
                        this,
                        location,
                        type,
                        dateTime,
                        R.layout.lay_info_window_osm, mapView
                    )
                )
                marker.showInfoWindow()
                marker.setRotation(markerRotation)
                marker.setAnchor(anchorX, anchorY)
                // Appended to the end of the overlay list, so it draws above lines and circles
                // inserted at index 1.
                mapView.overlays.add(marker)

                marker
            }

        }

    }


    /**
     * Same as addInfoMarker, but it takes the icon as a ready Bitmap and uses the Alt adapter and
     * info window classes.
     */
    fun addInfoMarkerWithBitmap(
        location: String,
        type: String,
        dateTime: String,
        latLng: LatLng,
        imageId: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotation: Float,
    ): Any {

        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val view = LayoutInflater.from(myContext)
                    .inflate(R.layout.lay_info_window, null)

                val tvLocation = view.findViewById<TextView>(R.id.tv_location)!!
                val tvAlerttype = view.findViewById<TextView>(R.id.tv_alerttype)!!
                val tvalertdatetime =
                    view.findViewById<TextView>(R.id.tv_alertdatetime)!!

                if (location.isNotEmpty()) {
                    tvLocation.visibility = View.VISIBLE
                } else {
                    tvLocation.visibility = View.GONE
                }
                tvLocation.text = location

                tvAlerttype.text = type
                tvalertdatetime.text = dateTime


                googleMap?.setInfoWindowAdapter(
                    InfoViewWindowAdapterAlt(
                        view
                    )
                )

                googleMap?.let { googleMap ->
                    val markerOptions =
                        MarkerOptions().apply {
                            position(latLng)
                            flat(true)
                            title(location)
                            rotation(rotation)
                            zIndex(2f)
                            icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    imageId
                                )
                            )
                            anchor(anchorX, anchorY)
                        }

                    googleMap.addMarker(markerOptions)
                }!!.apply {
                    showInfoWindow()
                }

            }

            MapProvider.MAP_PROVIDER_OSM -> {

                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.setPosition(GeoPoint(latLng.latitude, latLng.longitude))
                marker.setIcon(
                    BitmapDrawable(
                        resources,
                        imageId
                    )
                )

                marker.setFlat(true)

                // The rotation is mirrored the same way as in addInfoMarker, e.g. 30 becomes 330.
                val markerRotation = (360 - rotation)

                marker.setRotation(markerRotation)
                marker.setAnchor(anchorX, anchorY)

                marker.setInfoWindow(
                    ConditionalInfoWindowAlt(
                        this,
                        location,
                        type,
                        dateTime,
                        R.layout.lay_info_window_osm, mapView
                    )
                )

                marker.showInfoWindow()
                marker.setRotation(markerRotation)
                marker.setAnchor(anchorX, anchorY)

                mapView.overlays.add(marker)

                marker
            }

        }

    }

    /**
     * Builds a marker from a drawable resource. On Google the marker is added to the map at once.
     * On OSM it is only built, with id as its title and no info window, and the caller must place
     * it, as addGeoFenceMarker does with the cluster renderer.
     */
    private fun addMarkerWithIcon(
        position: LatLng,
        icon: Int,
        anchorX: Float,
        anchorY: Float,
        rotation: Float,
        id: Int
    ): Any {

        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.let { googleMap ->
                    val markerOptions =
                        MarkerOptions().apply {
                            position(position)
                            flat(true)
                            rotation(rotation)
                            zIndex(2f)
                            icon(
                                BitmapDescriptorFactory.fromResource(
                                    icon
                                )
                            )
                            anchor(anchorX, anchorY)
                        }

                    googleMap.addMarker(markerOptions)
                }!!

            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.setPosition(GeoPoint(position.latitude, position.longitude))
                marker.setIcon(
                    BitmapDrawable(
                        resources,
                        BitmapFactory.decodeResource(resources, icon)
                    )
                )

                marker.setFlat(true)
                marker.setTitle(id.toString())
                // Unlike the bitmap and info variants, this OSM branch passes the rotation through
                // unchanged.
                marker.setRotation(rotation)
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.MarkerInfoWindow?)
                marker.setAnchor(anchorX, anchorY)
                marker
            }

        }
    }

    /**
     * Bitmap counterpart of addMarkerWithIcon. The Google marker keeps the default z-index, and on
     * OSM the rotation is mirrored to 360 minus it; the OSM marker is returned without being added
     * to the map.
     */
    private fun addMarkerWithBitmap(
        position: LatLng,
        icon: Bitmap,
        anchorX: Float,
        anchorY: Float,
        rotation: Float,
        id: Int
    ): Any {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.let { googleMap ->
                    val markerOptions =
                        MarkerOptions().apply {
                            position(position)
                            flat(true)
                            rotation(rotation)
                            icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    icon
                                )
                            )
                            anchor(anchorX, anchorY)
                        }

                    googleMap.addMarker(markerOptions)
                }!!

            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val markerRotation = (360 - rotation)
                val marker = org.osmdroid.views.overlay.Marker(mapView)
                marker.setPosition(GeoPoint(position.latitude, position.longitude))
                marker.setIcon(
                    BitmapDrawable(
                        resources,
                        icon
                    )
                )

                marker.setFlat(true)
                marker.setTitle(id.toString())
                marker.setRotation(markerRotation)
                marker.setInfoWindow(null as org.osmdroid.views.overlay.infowindow.InfoWindow?)
                marker.setAnchor(anchorX, anchorY)
                marker
            }

        }
    }

    /**
     * Moves or animates the camera so every point in data is visible, with padding pixels around
     * it. One loop feeds both a Google bounds builder and an osmdroid point list, so either branch
     * has its input. On Google, data must hold at least one point, because building empty bounds
     * throws IllegalStateException.
     */
    open fun fitBounds(padding: Int, data: ArrayList<LatLng>, animate: Boolean) {

        val builder = LatLngBounds.Builder()
        val points: ArrayList<GeoPoint> = ArrayList()

        for (i in data) {
            builder.include(i)
            points.add(GeoPoint(i.latitude, i.longitude));
        }

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                if (animate)
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            padding
                        )
                    )
                else
                    googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            padding
                        )
                    )

            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val bb = BoundingBox.fromGeoPoints(points)
                // animate chooses between an animated move and an instant jump. invalidate asks
                // the view to redraw.
                mapView.zoomToBoundingBox(bb, animate, padding)
                mapView.invalidate()
            }

        }
    }

    /**
     * Builds the map child fragment as soon as the view exists. The map itself arrives later
     * through a ready callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeMap(false)
    }

    /**
     * Wires up a newly delivered Google map. The map type is applied first, then the cluster
     * manager and renderer are created. They must exist before the listener casts and setRenderer
     * below, and the subclass hook runs last so it sees the complete setup.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        this.googleMap = googleMap
        googleMap.setMapType(
            helper.getGoogleMapType()
        )

        clusterManager = ClusterManager(myContext, googleMap)
        clusterRenderer = VehicleClusterRenderer(myContext, this.googleMap!!, clusterManager!!)

        // ClusterManager takes over marker taps and camera-idle events. Taps on items then reach
        // onClusterItemClick or onClusterClick, and the markers are regrouped each time the camera
        // stops.
        this.googleMap?.setOnMarkerClickListener(clusterManager as GoogleMap.OnMarkerClickListener?)
        this.googleMap?.setOnCameraIdleListener(clusterManager as GoogleMap.OnCameraIdleListener?)

        this.googleMap?.uiSettings?.setMapToolbarEnabled(false)
        clusterManager?.setOnClusterItemClickListener(this as ClusterManager.OnClusterItemClickListener<VehicleInfo>)
        clusterManager?.setOnClusterClickListener(this as ClusterManager.OnClusterClickListener<VehicleInfo>)

        clusterManager?.setRenderer(clusterRenderer)

        (mapFragment as BaseGoogleMapFragment).setReadyCallback(PrimaryCallbackInvoker(this))

        // Taps on the map, circles, polygons and polylines go to listener objects that each hold
        // this fragment.
        googleMap.setOnMapClickListener(MapClickListener(this))
        googleMap.setOnCircleClickListener(CircleClickListener(this))
        googleMap.setOnPolygonClickListener(ZoneTapListener(this))
        googleMap.setOnPolylineClickListener(PolylineClickListener(this))

        onMapReady()
    }


    /**
     * The OSM branch animates to the given point and zoom over 1000 ms and then asks the view to
     * redraw.
     */
    override fun animateCameraWithZoom(latLng: LatLng, zoom: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15.6f
                    )
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val mapController = mapView.controller
                mapController?.animateTo(
                    GeoPoint(
                        latLng.latitude,
                        latLng.longitude
                    ), zoom, 1000L
                )
                mapView.invalidate()
            }

        }
    }

    /**
     * Draws an unfilled circle with a 5 px outline and records it in circles or osmCircles.
     * radiusM is multiplied by 1000 before use as a radius in metres, so 0.5 gives a 500 m circle.
     * latLng and radiusM must be non-null, or !! throws; on Google, a map that is not ready also
     * throws.
     */
    fun addCircle(latLng: LatLng?, radiusM: Double?, color: Int) {

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                val circleOptions = CircleOptions().apply {
                    center(latLng!!)
                    radius(radiusM!! * 1000)
                    fillColor(0)
                    clickable(true)
                    strokeColor(color)
                    strokeWidth(5F)
                }
                val circle = googleMap!!.addCircle(circleOptions)
                circles?.add(circle)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val osmCircle = org.osmdroid.views.overlay.Polygon()
                val geoPoint = GeoPoint(latLng!!.latitude, latLng.longitude);
                // The OSM circle is a polygon whose points are computed around the centre at the
                // scaled radius.
                osmCircle.setPoints(
                    org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                        geoPoint,
                        radiusM!! * 1000
                    )
                );

                osmCircle.setStrokeWidth(5F)
                osmCircle.setStrokeColor(color)
                osmCircle.setFillColor(0)

                // Gives the OSM shape a basic info window built from the bubble layout.
                osmCircle.setInfoWindow(
                    org.osmdroid.views.overlay.infowindow.BasicInfoWindow(
                        R.layout.bonuspack_bubble, mapView
                    )
                )

                // Inserted at index 1 like lines from addPolyLine, so it stays below markers
                // appended later.
                mapView.overlayManager.add(1, osmCircle);

                osmCircles?.add(osmCircle)

            }

        }
    }

    /**
     * Puts one VehicleInfo on the map, and o must be a VehicleInfo or the cast throws. On Google,
     * bounds must be non-null and the item joins the cluster manager only if bounds contains its
     * position. The manager shows it after its next clustering pass. On OSM, bounds is not used,
     * and a marker is built and handed to the cluster renderer.
     */
    fun addGeoFenceMarker(
        bounds: LatLngBounds?,
        o: Any,
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                val item = o as VehicleInfo
                if (bounds!!.contains(item.getPosition())) {
                    clusterManager?.addItem(item)
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {

                val item = o as VehicleInfo
                var angle = item.getAngle().toFloat()

                val marker: org.osmdroid.views.overlay.Marker
                // Vehicles get a bitmap that ImageHelper builds with the heading. Other items get
                // a resource icon chosen by their id.
                if (item.getType() == AppConstants.TYPE_VEHICLE) {

                    if (AppUtils.isFixedAngleVehicle(
                            item.getVehicleType()
                        )
                    ) {
                        // Vehicle types with a fixed angle are drawn unrotated.
                        angle = 0f
                    }


                    val position = item.getPosition()
                    val vehicleBitmap = ImageHelper(
                        myContext
                    ).getVehicleBitmap(
                        item.getVehicleType(), item.getVehicleStatus(),
                        item.getVehicleNumber(), angle
                    )
                    // Rotation 360 becomes 360 - 360 = 0 inside addMarkerWithBitmap. The marker
                    // itself is therefore not turned, and any heading comes from the bitmap.
                    marker = addMarkerWithBitmap(
                        position, vehicleBitmap,
                        0.5f, 1.0f, 360f, item.getVehicleId()
                    ) as org.osmdroid.views.overlay.Marker

                    marker.setOnMarkerClickListener(
                        ItemClickListener(
                            this,
                            o
                        )
                    )

                } else {

                    val position = item.getPosition()

                    // addMarkerWithIcon passes 360 straight to osmdroid, which is one full turn.
                    marker = addMarkerWithIcon(
                        position, ImageHelper(myContext).getMarkerIcon(item.getVehicleId().toString()),
                        0.5f, 1.0f, 360f, item.getVehicleId()
                    ) as org.osmdroid.views.overlay.Marker

                    marker.setOnMarkerClickListener(
                        ItemTapListener(
                            this,
                            o
                        )
                    )
                }

                // The marker goes to the cluster renderer, not to the overlay list. removeMarker,
                // which removes from the overlay list, does not reach it.
                osmClusterRender?.add(marker)

            }

        }

    }

    /**
     * Removes all vehicle markers. On Google the manager's items are cleared, and cluster()
     * redraws with none. On OSM the current renderer must exist, since !! throws otherwise.
     */
    fun resetClusters() {

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                clusterManager?.clearItems()
                clusterManager?.cluster()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // The old renderer's markers and the renderer itself are taken off the map, and a
                // fresh renderer is built and attached.
                mapView.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender?.items?.clear()
                mapView.overlays.remove(osmClusterRender!!)
                // The new renderer gets the same cluster click listener. It goes to the end of the
                // overlay list, above the shapes inserted at index 1.
                osmClusterRender = ClusterIconRenderer(myContext)
                osmClusterRender?.setClusterClickListener(ClusterClickListener(this))
                mapView.overlays.add(osmClusterRender)
            }

        }

    }

    fun setOnReadyCallback(callback: (() -> Unit)?) {
        onReadyCallback = callback
    }



    fun setVehicleIdsCallback(callback: ((ArrayList<String>) -> Unit)?) {
        onVehicleIdsCallback = callback
    }

    /**
     * obj must be the object addPolyLine returned under the same provider. Any other type, or
     * null, makes the cast throw.
     */
    open fun setPolylineVisible(obj: Any?, visible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (obj as Polyline).setVisible(visible)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (obj as org.osmdroid.views.overlay.Polyline).setVisible(visible)
            }

        }
    }

    /**
     * Draws a named geofence. Type 1 is a red circle around the first point, type 2 a blue closed
     * outline through the first four points, and type 3 a filled blue polygon through all points.
     * Each drawn shape carries geoName as tag or title and is recorded in its provider's list.
     * Other type values draw nothing. Any exception, such as null points for type 1 or 3, is
     * caught and printed, and that call draws nothing.
     */
    fun drawGeoFence(
        points: ArrayList<LatLng>?,
        radius: Double,
        type: Int,
        geoName: String
    ) {

        // Shadows the parameter with the value in metres, so 0.25 becomes 250.
        val radius = radius * 1000

        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {

                    when (type) {

                        1 -> {

                            val circlePolygonsOptions = CircleOptions().apply {

                                center(points!![0])
                                radius(radius)
                                fillColor(
                                    ContextCompat.getColor(
                                        myContext,
                                        R.color.transparent_red
                                    )
                                )
                                strokeColor(Color.RED)
                                clickable(true)
                                strokeWidth(5F)
                            }

                            // setTag attaches geoName to the Google shape. If no map is ready, the
                            // !! on the next line throws, and the catch below handles it.
                            val circlePolygons = googleMap?.addCircle(circlePolygonsOptions);
                            circlePolygons?.setTag(geoName)
                            circles?.add(circlePolygons!!)
                        }

                        2 -> {
                            // Needs at least four points; with three or fewer, nothing is drawn.
                            // Only points 0 to 3 are used, and point 0 is added again to close the
                            // outline: A,B,C,D,E draws A-B-C-D-A.
                            if (points != null && points.size > 3) {

                                val polylineOptions =
                                    PolylineOptions()
                                polylineOptions.add(points[0])
                                polylineOptions.add(points[1])
                                polylineOptions.add(points[2])
                                polylineOptions.add(points[3])
                                polylineOptions.add(points[0])
                                polylineOptions.color(Color.BLUE)
                                polylineOptions.width(5F)
                                polylineOptions.clickable(true)
                                val polyline = googleMap?.addPolyline(polylineOptions)
                                polyline?.setTag(geoName)
                                polylines?.add(polyline!!)
                            }
                        }

                        3 -> {
                            val polygonOptions = PolygonOptions()
                            polygonOptions.fillColor(
                                ContextCompat.getColor(
                                    myContext,
                                    R.color.transparent_blue
                                )
                            )
                            polygonOptions.strokeColor(Color.BLUE)
                            polygonOptions.clickable(true)
                            polygonOptions.strokeWidth(5F)

                            polygonOptions.addAll(points!!)
                            val polygon = googleMap?.addPolygon(polygonOptions);
                            polygon?.setTag(geoName);
                            polygons?.add(polygon!!);

                        }

                    }

                }

                MapProvider.MAP_PROVIDER_OSM -> {

                    when (type) {

                        1 -> {

                            val osmCircle = org.osmdroid.views.overlay.Polygon()
                            osmCircle.setPoints(
                                org.osmdroid.views.overlay.Polygon.pointsAsCircle(
                                    GeoPoint(
                                        points!![
                                            0
                                        ].latitude, points[0].longitude
                                    ), radius
                                )
                            );
                            osmCircle.setStrokeWidth(5F)
                            osmCircle.setStrokeColor(Color.RED)
                            osmCircle.setFillColor(
                                ContextCompat.getColor(
                                    myContext,
                                    R.color.transparent_red
                                )
                            )
                            osmCircle.setTitle(geoName)
                            osmCircle.setInfoWindow(
                                org.osmdroid.views.overlay.infowindow.BasicInfoWindow(
                                    R.layout.bonuspack_bubble, mapView
                                )
                            )

                            // OSM geofences are appended with a plain add. Unlike addCircle, they
                            // go above every overlay already present, including markers.
                            mapView.overlayManager.add(osmCircle)

                            osmCircles?.add(osmCircle)
                        }

                        2 -> {
                            if (points != null && points.size > 3) {
                                val line = org.osmdroid.views.overlay.Polyline()
                                line.setColor(Color.BLUE)
                                line.setWidth(5F)
                                // Same closing rule as on Google: the first four points, then
                                // point 0 again.
                                for (i in points.subList(0, 4)) {
                                    line.addPoint(GeoPoint(i.latitude, i.longitude))
                                }
                                line.addPoint(
                                    GeoPoint(
                                        points[0].latitude,
                                        points[0].longitude
                                    )
                                )
                                line.setTitle(geoName)
                                line.setInfoWindow(
                                    org.osmdroid.views.overlay.infowindow.BasicInfoWindow(
                                        R.layout.bonuspack_bubble, mapView
                                    )
                                )
                                mapView.overlayManager.add(line)
                                osmPolylines?.add(line)
                            }
                        }

                        3 -> {

                            val geoPoints: ArrayList<GeoPoint> = ArrayList()
                            for (i in points!!) { //copy to GeoPoints
                                geoPoints.add(GeoPoint(i.latitude, i.longitude))
                            }

                            val polygon = org.osmdroid.views.overlay.Polygon()
                            polygon.setPoints(geoPoints)
                            polygon.setStrokeColor(Color.BLUE)
                            // OSM polygons get a 3 px outline, while the Google polygons above get
                            // 5 px.
                            polygon.setStrokeWidth(3.0F)
                            polygon.setFillColor(
                                ContextCompat.getColor(
                                    myContext,
                                    R.color.transparent_blue
                                )
                            ) //color of a polygon
                            polygon.setTitle(geoName)
                            polygon.setInfoWindow(
                                org.osmdroid.views.overlay.infowindow.BasicInfoWindow(
                                    R.layout.bonuspack_bubble, mapView
                                )
                            )
                            mapView.overlayManager.add(polygon)
                            osmPolygons?.add(polygon)
                        }

                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the osmdroid view delivered by the OSM child fragment: MAPNIK tiles, multi-touch
     * gestures, zoom limits of 3 to 18 and no on-screen zoom buttons. A first cluster renderer is
     * created and added as an overlay before the subclass hook runs, so addGeoFenceMarker and
     * resetClusters have one to use.
     */
    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView
        mapView.setTileSource(TileSourceFactory.MAPNIK)
        mapView.setMultiTouchControls(true)
        mapView.setMinZoomLevel(3.0)
        mapView.setMinZoomLevel(3.0)
        mapView.setMaxZoomLevel(18.0)
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)

        //region clustering
        osmClusterRender = ClusterIconRenderer(
            myContext
        )

        osmClusterRender?.setClusterClickListener(ClusterClickListener(this))
        mapView.overlays.add(osmClusterRender)
        //endregion

        onMapReady()
    }

    /**
     * Returns true in both cases, so the tap is consumed. Builds whose application id contains
     * "sampletrack" send the cluster's vehicle ids, as strings, to onVehicleIdsCallback. Other
     * builds fit the camera to the cluster members' positions with 100 px padding, animated.
     * cluster must be non-null on that path, since !! throws otherwise.
     */
    override fun onClusterClick(cluster: Cluster<VehicleInfo>?): Boolean {

        val vehicleIds = ArrayList<String>()

        if (BuildConfig.APPLICATION_ID.contains("sampletrack")) {
            val alCluster = ArrayList(cluster?.items)

            for (i in alCluster.indices) {
                vehicleIds.add(alCluster[i].getVehicleId().toString())
            }
            onVehicleIdsCallback?.invoke(vehicleIds)
        } else {
            val latLngBoundsBuilder: ArrayList<LatLng> = ArrayList()

            for (model: VehicleInfo in cluster?.items!!) {
                latLngBoundsBuilder.add(model.getPosition())
            }

            fitBounds(100, latLngBoundsBuilder, true)
        }

        return true
    }

    /**
     * Passes the tapped item to onMarkerClickCallback if one is set, and consumes the tap either
     * way.
     */
    override fun onClusterItemClick(markerItem: VehicleInfo): Boolean {

        onMarkerClickCallback?.invoke(markerItem)
        return true

    }

    /**
     * Creates all six shape lists anew, so earlier shapes are forgotten but not removed from any
     * map. It then builds the child fragment for the current provider and registers this fragment
     * as its callback. On OSM, osmdroid's global Configuration first gets the application id as
     * user agent and a storage location for its base path and tile cache.
     */
    override fun initializeMap(osm: Boolean) {

        circles = ArrayList()
        polylines = ArrayList()
        polygons = ArrayList()

        osmCircles = ArrayList()
        osmPolylines = ArrayList()
        osmPolygons = ArrayList()


        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                mapFragment = BaseGoogleMapFragment()
                (mapFragment as BaseGoogleMapFragment).setCallback(this)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                val provider = Configuration.getInstance()
                provider.setUserAgentValue(BuildConfig.APPLICATION_ID)
                provider.setOsmdroidBasePath(org.osmdroid.tileprovider.util.StorageUtils.getStorage())
                provider.setOsmdroidTileCache(org.osmdroid.tileprovider.util.StorageUtils.getStorage())

                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).setOnMapReadyCallback(this)
            }
        }


        // replace swaps out any fragment already in the container, so a second call installs a new
        // map. commit runs the transaction later, not at once.
        childFragmentManager.beginTransaction().apply {
            replace(getLayoutId(), mapFragment)
            commit()
        }

    }

    /**
     * Casts like setPolylineVisible do, so obj must come from addPolyLine under the current
     * provider.
     */
    fun isPolylineVisible(obj: Any?): Boolean {

        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (obj as Polyline).isVisible()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                (obj as org.osmdroid.views.overlay.Polyline).isVisible()
            }

        }
    }

    fun setOnMarkerClickCallback(callback: ((Any) -> Unit)?) {

        onMarkerClickCallback = callback
    }

    abstract fun onMapRelease()

    /**
     * On Google, obj must be a Marker. On OSM it is removed from the overlay list, which holds
     * markers from addInfoMarker and addInfoMarkerWithBitmap but not those held by the cluster
     * renderer.
     */
    open fun removeMarker(
        obj: Any?
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                (obj as Marker).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.overlays.remove(obj)
            }

        }
    }

    /**
     * On OSM the line is removed through overlayManager. Both branches need the object that
     * addPolyLine returned for the current provider.
     */
    open fun removePolyline(obj: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {

                (obj as Polyline).remove()
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mapView.overlayManager.remove(obj as org.osmdroid.views.overlay.Polyline)
            }

        }
    }

    /**
     * Removes every recorded shape of both providers from its map and then empties the lists. The
     * lists must exist, so initializeMap must have run; the OSM loops touch mapView only when
     * their lists hold shapes. Lines from addPolyLine are not recorded and stay on the map.
     */
    fun clearOverlays() {
        for (mark in osmCircles!!) {
            mapView.overlayManager.remove(mark)
        }
        for (poly in osmPolylines!!) {
            mapView.overlayManager.remove(poly)
        }
        for (poly in osmPolygons!!) {
            mapView.overlayManager.remove(poly)
        }

        for (c in circles!!) {
            c.remove()
        }
        for (c in polylines!!) {
            c.remove()
        }
        for (c in polygons!!) {
            c.remove()
        }

        circles?.clear()
        polylines?.clear()
        polygons?.clear()

        osmCircles?.clear()
        osmPolylines?.clear()
        osmPolygons?.clear()
    }

    /**
     * On Google the renderer's clustering flag is switched. On OSM the renderer's radius toggles
     * between 100 and 0, and the renderer must exist or !! throws.
     */
    fun setClusteringEnabled(isEnabled: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterRenderer?.setClusteringEnabled(isEnabled)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                osmClusterRender!!.setRadius(if (isEnabled) 100 else 0)
            }

        }
    }

    /**
     * Shows or hides only the recorded shapes of the current provider. A failure, such as lists
     * not yet created, is printed, and shapes after the failing one keep their state.
     */
    fun setShapesVisible(isVisible: Boolean) {
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    circles!!.forEach {
                        it.setVisible(isVisible)
                    }

                    polylines!!.forEach {
                        it.setVisible(isVisible)
                    }

                    polygons!!.forEach {
                        it.setVisible(isVisible)
                    }
                }

                MapProvider.MAP_PROVIDER_OSM -> {
                    osmCircles!!.forEach {
                        it.setVisible(isVisible)
                    }

                    osmPolylines!!.forEach {
                        it.setVisible(isVisible)
                    }

                    osmPolygons!!.forEach {
                        it.setVisible(isVisible)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun getLastMarker(fragment: BaseMapFragment): Marker? = fragment.lastMarker

        @JvmStatic
        fun setLastMarker(fragment: BaseMapFragment, marker: Marker?) {
            fragment.lastMarker = marker
        }
    }

}
