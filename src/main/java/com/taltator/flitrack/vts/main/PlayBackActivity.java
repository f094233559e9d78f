/*
 * Map screen that replays a vehicle's stored track over a time range taken from the intent, or
 * today so far by default. Once the map UI is ready, setMapUI fetches path points and stoppages,
 * and startPlayback draws them and starts a PlaybackTimer whose tick interval comes from
 * TICK_MILLIS[speedStep]. Helper listener and callback classes reach the activity's state only
 * through the static accessors, so playIndex, the marker, the path list and the stop map are
 * shared between them. The play toggle is the single switch for the timer: checking it starts a
 * new timer and unchecking it cancels the current one.
 */
package com.taltator.flitrack.vts.main;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import app.network.FilterViewIds;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.GeofenceDataBean;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.flitrack.vts.models.PlayPathItem;
import com.taltator.flitrack.vts.models.PlayStopItem;
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

/**
 * Plays a vehicle's stored track for a date range: the marker walks the path point by point, the stoppages are
 * marked on the map and their details open in the bottom sheet.
 */
public class PlayBackActivity extends BaseMapActivity {

    private static final String LOG_TAG = "PlayBackActivity";
    /**
     * Tick interval for each speed step; the label shows 1 << speedStep, so steps 0, 1 and 2 read
     * 1x, 2x and 4x for 1000, 500 and 250 ms.
     */
    private static final long[] TICK_MILLIS = {1000, 500, 250};

    /**
     * Lookup cache for _$_findCachedViewById.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    final ArrayList<PlayPathItem> playPathList = new ArrayList<>();
    /**
     * LinkedHashMap keeps stops in the order they were put in, and startPlayback adds their
     * markers in that order.
     */
    final Map<String, PlayStopItem> stopMap = new LinkedHashMap<>();
    /**
     * Marker handles are kept so that resetPlaybackMap can remove every stop marker before the
     * next run.
     */
    final ArrayList<Object> stopMarkers = new ArrayList<>();
    Object pathLine;
    Object marker;
    /**
     * Position in playPathList; previous and next move it by 10 and resetPlaybackMap sets it back
     * to 0.
     */
    int playIndex;
    float markerAngle;
    float markerAnchor = 0.5f;
    LatLng lastLatLng;
    LatLng selectedLatLng;
    /**
     * Set in onPause when playback was running, so that resume knows to restart it.
     */
    boolean wasPlaying;
    /**
     * Makes sure the geofences are read and drawn only once; later toggles only change their
     * visibility.
     */
    boolean geofencesDrawn;
    /**
     * Index into TICK_MILLIS, always kept in 0..2 by the modulo in handleControlClick.
     */
    int speedStep;
    String vehicleId;
    String vehicleType;
    long startMillis;
    long endMillis;
    boolean fromGeofenceTrip;
    PlaybackTimer playbackTimer;
    BottomSheetBehavior bottomSheetBehavior;
    Dialog settingsDialog;
    CheckBox optionCheckBox;
    EditText stoppageInput;
    EditText speedInput;
    TextView dialogTitleView;
    final PlaybackIconFactory iconFactory = new PlaybackIconFactory();
    StopIconFactory stopIconFactory;
    private StopItemBinder stopItemBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        vehicleType = getIntent().getStringExtra("vehicletype");
        // The id arrives as an int extra and is kept as a string; a missing extra gives "0".
        vehicleId = String.valueOf(getIntent().getIntExtra("vehicleId", 0));
        fromGeofenceTrip = getIntent().getBooleanExtra("isFromGrofenceTrip", false);
        Calendar calendar = Calendar.getInstance();
        // The end time is read before the calendar is moved back to midnight, so the default end
        // is the current moment.
        endMillis = getIntent().getLongExtra(AppConstants.EXTRA_END_MILLIS, calendar.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // The default start is today at 00:00:00 on the device clock.
        startMillis = getIntent().getLongExtra(AppConstants.EXTRA_START_MILLIS, calendar.getTimeInMillis());

        stopIconFactory = new StopIconFactory(this);
        stopItemBinder = new StopItemBinder(this);
        bottomSheetBehavior = BottomSheetBehavior.from(_$_findCachedViewById(FilterViewIds.nsv_tooltip));
        bottomSheetBehavior.setBottomSheetCallback(new PlayBackSheetCallback(this));

        _$_findCachedViewById(R.id.img_previous).setOnClickListener(new PlayBackClickListener1(this));
        _$_findCachedViewById(R.id.img_next).setOnClickListener(new PlayBackClickListener2(this));
        _$_findCachedViewById(R.id.tv_play_speed).setOnClickListener(new PlayBackClickListener3(this));
        _$_findCachedViewById(R.id.img_playback_setting).setOnClickListener(new PlayBackControlsClickListener(this));
        ((AppCompatCheckBox) _$_findCachedViewById(FilterViewIds.tg_play)).setOnCheckedChangeListener(
                (button, checked) -> onPlayToggled(checked));
        showPlaySpeed();
        setupSettingsDialog();

        // The request is sent from setMapUI and not from here, so data is fetched only after the
        // map UI is set up.
        initializeMap(false);
    }

    @Override
    protected int getLayoutId() {
        return R.id.map_container;
    }

    @Override
    public void setMapUI() {
        setLatLngClickCallback(new PlayBackMapClickHandler(this));
        // The callback has a Kotlin function type, so it has to return Unit.INSTANCE.
        setPlayStopCallback((item, stop) -> {
            stopItemBinder.bindStopItem(item, stop);
            return Unit.INSTANCE;
        });
        setupMapTypeSpinner();
        refreshMapType();
        loadPlayback();
    }

    private void setupSettingsDialog() {
        // The dialog and its views are built once here and reused each time the settings button is
        // pressed.
        settingsDialog = new Dialog(this);
        settingsDialog.setContentView(R.layout.dialog_playback_setting);
        dialogTitleView = settingsDialog.findViewById(R.id.tv_dialog_title);
        stoppageInput = settingsDialog.findViewById(R.id.et_stoppage_duration);
        speedInput = settingsDialog.findViewById(R.id.et_over_speed);
        optionCheckBox = settingsDialog.findViewById(R.id.cb_show_geofence);
        settingsDialog.findViewById(R.id.btn_submit).setOnClickListener(new PlayBackSubmitListener(this));
        settingsDialog.findViewById(R.id.btn_cancel).setOnClickListener(new PlayBackDismissListener(this));
    }

    private void setupMapTypeSpinner() {
        MapTypeBean mapTypeBean = getGson().fromJson(getHelper().getMapProviderData(), MapTypeBean.class);
        // With no stored map types, the method returns before the spinner is made visible.
        if (mapTypeBean == null || mapTypeBean.getTypes() == null || mapTypeBean.getTypes().isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < mapTypeBean.getTypes().size(); i++) {
            names.add(mapTypeBean.getTypes().get(i).getTypeName());
            // The spinner starts on the entry whose type id matches the saved one, or on the first
            // entry when none matches.
            if (mapTypeBean.getTypes().get(i).getTypeId() == getHelper().getMapTypePosition()) {
                selected = i;
            }
        }
        Spinner spinner = (Spinner) _$_findCachedViewById(FilterViewIds.sp_map_type);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setSelection(selected);
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(new PlayBackMapTypeSelectListener(this, mapTypeBean));
    }

    /**
     * Asks the server for the vehicle's path, stoppages and speed limit in the range.
     */
    private void loadPlayback() {
        if (!isInternetAvailable()) {
            showNoInternet();
            return;
        }
        // The server takes local times as text; Locale.ENGLISH keeps the digits ASCII whatever the
        // device locale is, so midnight becomes "dd-MM-yyyy 00:00:00".
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        showProgress(true);
        // The stoppage duration and over-speed limit are taken from the saved settings at request
        // time and sent as strings.
        getRemoteApi().getPlaybackData("getPlaybackData", getHelper().getUserId(), vehicleId,
                format.format(startMillis), format.format(endMillis),
                String.valueOf(getHelper().getStoppagePointDuration()), String.valueOf(getHelper().getOverSpeed()))
                .enqueue(new PlayBackPlaybackCallback(this));
    }

    /**
     * The first call for an id uses findViewById and caches the result; an id that finds nothing
     * caches null and is looked up again next time.
     */
    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }

    public PlaybackIconFactory getIconFactory() {
        return iconFactory;
    }

    public StopIconFactory getStopIconFactory() {
        return stopIconFactory;
    }

    final void setVehicleNumber(String vehicleNumber) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(vehicleNumber);
        }
    }

    public Object createMarker(LatLng latLng, int icon, float anchorX, float anchorY, float angle) {
        return addMarkerAt(latLng, icon, anchorX, anchorY, angle);
    }

    public void moveCameraTo(LatLng latLng) {
        moveCamera(latLng);
    }

    public void moveToLocation(LatLng latLng) {
        moveCameraToLocation(latLng);
    }

    /**
     * Selects a stop: the camera goes to it, and the sheet (when it opens) keeps it in view.
     */
    public void moveMarker(LatLng latLng) {
        // The stop is remembered as well as shown, so that later code can get it back through
        // getSelectedLatLng.
        selectedLatLng = latLng;
        moveCameraToLocation(latLng);
    }

    /**
     * Shows or hides the user's geofences (as the live map last saved them), drawn on first show.
     */
    final void applyCheckState(boolean show) {
        if (show && !geofencesDrawn) {
            geofencesDrawn = true;
            // The list comes from JSON stored by the helper; if it parses to null, nothing is
            // drawn, and because the flag is already set the JSON is not read again.
            ArrayList<GeofenceDataBean> geofences = getGson().fromJson(getHelper().getGeofenceData(), new GeofenceListToken().getType());
            if (geofences != null) {
                for (GeofenceDataBean geofence : geofences) {
                    drawGeoFence(geofence.getLatLngs(), geofence.getRadius(), geofence.getGeofenceType(), geofence.getGeofenceName());
                }
            }
        }
        setGeoFencesVisible(show);
    }

    final void onRequestFailed() {
        // Puts the checkbox back to the stored setting, so that it doesn't show a change the
        // server never accepted.
        optionCheckBox.setChecked(getHelper().isGeofenceEnabled());
        makeToast(getString(R.string.oops_something_wrong_server));
    }

    private void onPlayToggled(boolean checked) {
        if (playbackTimer != null) {
            // Any running timer is cancelled first, so at most one timer ever drives the marker.
            playbackTimer.cancel();
            playbackTimer = null;
        }
        // Playback needs at least two points; with zero or one, the toggle stays checked but no
        // timer is started.
        if (checked && playPathList.size() > 1) {
            _$_findCachedViewById(FilterViewIds.panel_top_tool_tip).setVisibility(View.VISIBLE);
            // The first argument covers (size + 2) ticks: for example, 100 points at step 1 give
            // 102 × 500 = 51000 ms, with a 500 ms tick.
            playbackTimer = new PlaybackTimer(this, (playPathList.size() + 2L) * TICK_MILLIS[speedStep], TICK_MILLIS[speedStep]);
            playbackTimer.start();
        }
    }

    private void showPlaySpeed() {
        ((TextView) _$_findCachedViewById(R.id.tv_play_speed)).setText((1 << speedStep) + "x");
    }

    final void handleControlClick(View view) {
        int id = view.getId();
        if (id == R.id.img_previous) {
            // Jumps back 10 points, stopping at 0, and clears the remembered last position because
            // the marker no longer moves on from it.
            playIndex = Math.max(0, playIndex - 10);
            lastLatLng = null;
        } else if (id == R.id.img_next) {
            // Jumps forward 10 points and stops at the last index; an empty list gives 0, and with
            // 25 points index 20 becomes min(24, 30) = 24.
            playIndex = Math.min(Math.max(playPathList.size() - 1, 0), playIndex + 10);
            lastLatLng = null;
        } else if (id == R.id.tv_play_speed) {
            // Steps through 0, 1, 2, then back to 0.
            speedStep = (speedStep + 1) % TICK_MILLIS.length;
            showPlaySpeed();
            AppCompatCheckBox tgPlay = (AppCompatCheckBox) _$_findCachedViewById(FilterViewIds.tg_play);
            // A running playback is restarted with the new interval, keeping playIndex; the total
            // length is worked out again from the whole list size.
            if (tgPlay.isChecked()) {
                onPlayToggled(true);
            }
        }
    }

    /**
     * Static bridges like this one let the separate listener and callback classes reach the
     * activity's package-private members.
     */
    static void handleControlClick(PlayBackActivity activity, View view) {
        activity.handleControlClick(view);
    }

    // ---- accessors the helpers use ----

    static boolean getWasPlaying(PlayBackActivity activity) {
        return activity.wasPlaying;
    }

    static void setWasPlaying(PlayBackActivity activity, boolean wasPlaying) {
        activity.wasPlaying = wasPlaying;
    }

    static CheckBox getOptionCheckBox(PlayBackActivity activity) {
        return activity.optionCheckBox;
    }

    /**
     * Alias of getOptionCheckBox; both return the same checkbox.
     */
    static CheckBox getGeofenceCheckBox(PlayBackActivity activity) {
        return getOptionCheckBox(activity);
    }

    static EditText getStoppageInput(PlayBackActivity activity) {
        return activity.stoppageInput;
    }

    static EditText getStoppageDurationInput(PlayBackActivity activity) {
        return getStoppageInput(activity);
    }

    static EditText getSpeedInput(PlayBackActivity activity) {
        return activity.speedInput;
    }

    /**
     * Returns the same field as getSpeedInput.
     */
    static EditText getRefreshIntervalInput(PlayBackActivity activity) {
        return getSpeedInput(activity);
    }

    static Dialog getSettingsDialog(PlayBackActivity activity) {
        return activity.settingsDialog;
    }

    /**
     * Alias of getSettingsDialog.
     */
    static Dialog getSettingDialog(PlayBackActivity activity) {
        return getSettingsDialog(activity);
    }

    static TextView getDialogTitleView(PlayBackActivity activity) {
        return activity.dialogTitleView;
    }

    static CharSequence getDialogTitle(PlayBackActivity activity) {
        return activity.getString(R.string.playback_setting);
    }

    static void pausePlayback(PlayBackActivity activity) {
        if (activity.playbackTimer != null) {
            activity.playbackTimer.cancel();
            activity.playbackTimer = null;
        }
    }

    static BottomSheetBehavior getBottomSheetBehavior(PlayBackActivity activity) {
        return activity.bottomSheetBehavior;
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    static List<PlayPathItem> getPlayPathList(PlayBackActivity activity) {
        return activity.playPathList;
    }

    static List<PlayPathItem> getPathItems(PlayBackActivity activity) {
        return getPlayPathList(activity);
    }

    static Map<String, PlayStopItem> getStopMap(PlayBackActivity activity) {
        return activity.stopMap;
    }

    static Object getMarker(PlayBackActivity activity) {
        return activity.marker;
    }

    static void setMarker(PlayBackActivity activity, Object marker) {
        activity.marker = marker;
    }

    static void setPlaybackMarker(PlayBackActivity activity, Object marker) {
        // The old playback marker is taken off the map before the new one, or null, is stored.
        activity.removeMarker(activity.marker);
        setMarker(activity, marker);
    }

    /**
     * Takes the previous run off the map: timer, path line and stop markers.
     */
    static void resetPlaybackMap(PlayBackActivity activity) {
        // Stops the timer first, so that no tick runs against a path that is being removed.
        pausePlayback(activity);
        if (activity.pathLine != null) {
            activity.removePolyline(activity.pathLine);
            activity.pathLine = null;
        }
        for (Object stopMarker : activity.stopMarkers) {
            activity.removeMarker(stopMarker);
        }
        activity.stopMarkers.clear();
        activity.playIndex = 0;
        activity.lastLatLng = null;
        // Clearing both positions means the next run starts with no carried-over movement or
        // selected stop.
        activity.selectedLatLng = null;
    }

    /**
     * Draws the path and its stoppages, fits the camera to them and starts playing from the first point.
     */
    static void startPlayback(PlayBackActivity activity) {
        ArrayList<LatLng> points = new ArrayList<>();
        for (PlayPathItem item : activity.playPathList) {
            // The polyline follows the same point order as playPathList, which is the order the
            // timer steps through.
            points.add(new LatLng(item.lat, item.lng));
        }
        activity.pathLine = activity.addPolyLine(Color.BLUE, 6, points);
        for (PlayStopItem stop : activity.stopMap.values()) {
            activity.stopMarkers.add(activity.addPlayStopMarker(stop, new LatLng(stop.LAT, stop.LON),
                    activity.stopIconFactory.createStopIcon(stop.STOPNO, false), 0.5f, 1f, 0f));
        }
        activity.addPolylineFromPoints(100, points, false);
        // Geofence visibility follows the saved setting; the first time it is on, this also draws
        // them.
        activity.applyCheckState(activity.getHelper().isGeofenceEnabled());
        activity.playIndex = 0;
        AppCompatCheckBox tgPlay = (AppCompatCheckBox) activity._$_findCachedViewById(FilterViewIds.tg_play);
        // setChecked(true) on a box that is already checked doesn't call the listener, so in that
        // case the timer is restarted directly.
        if (tgPlay.isChecked()) {
            activity.onPlayToggled(true);
        } else {
            tgPlay.setChecked(true);
        }
    }

    static LatLng getSelectedLatLng(PlayBackActivity activity) {
        return activity.selectedLatLng;
    }

    static void setPosition(PlayBackActivity activity, int position) {
        activity.playIndex = position;
    }

    static int getPlayIndex(PlayBackActivity activity) {
        return activity.playIndex;
    }

    static void setPlayIndex(PlayBackActivity activity, int playIndex) {
        setPosition(activity, playIndex);
    }

    /**
     * Saves the geofence option on the server when it changed; the reply (PlayBackObserver) stores it.
     */
    static void saveCheckState(PlayBackActivity activity, boolean checked) {
        // When the option hasn't changed, no request is made and the setting is only applied on
        // the map.
        if (checked == activity.getHelper().isGeofenceEnabled()) {
            activity.applyCheckState(checked);
            return;
        }
        activity.showProgress(true);
        // The flag is sent as "1" or "0"; the call runs on the IO scheduler and its result comes
        // back on the main thread.
        activity.getRemoteApi().updateGeofenceSetting("updateGeofenceSetting", activity.getHelper().getUserId(),
                        checked ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayBackObserver(activity, checked));
    }

    static void resetPlayback(PlayBackActivity activity) {
        ((AppCompatCheckBox) activity._$_findCachedViewById(FilterViewIds.tg_play)).setChecked(false);
        setPlaybackMarker(activity, null);
        resetPlaybackMap(activity);
    }

    static void reloadData(PlayBackActivity activity) {
        // Both collections are emptied before the request, so the new response does not add to the
        // old points and stops.
        activity.playPathList.clear();
        activity.stopMap.clear();
        activity.loadPlayback();
    }

    static void refreshView(PlayBackActivity activity) {
        activity._$_findCachedViewById(FilterViewIds.panel_top_tool_tip).setVisibility(View.INVISIBLE);
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    static String getVehicleId(PlayBackActivity activity) {
        return activity.vehicleId;
    }

    static float getMarkerAngle(PlayBackActivity activity) {
        return activity.markerAngle;
    }

    static void setMarkerAngle(PlayBackActivity activity, float angle) {
        activity.markerAngle = angle;
    }

    static LatLng getLastLatLng(PlayBackActivity activity) {
        return activity.lastLatLng;
    }

    static void setLastLatLng(PlayBackActivity activity, LatLng latLng) {
        activity.lastLatLng = latLng;
    }

    static void setMarkerAnchor(PlayBackActivity activity, float anchor) {
        activity.markerAnchor = anchor;
    }

    static float getMarkerSize(PlayBackActivity activity) {
        return activity.markerAnchor;
    }

    static void showValueWithUnit(PlayBackActivity activity, TextView textView, String value, String unit) {
        // Value and unit are joined with a single space, such as "45 km/h".
        textView.setText(value + " " + unit);
    }

    static void onPlaybackEnded(PlayBackActivity activity) {
        // The timer is cancelled but the toggle is left as it is.
        pausePlayback(activity);
        setLastLatLng(activity, null);
        activity.makeToast(activity.getString(R.string.playback_finished));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppCompatCheckBox tgPlay = (AppCompatCheckBox) _$_findCachedViewById(FilterViewIds.tg_play);
        // Playback is stopped through the toggle, so its listener cancels the timer; wasPlaying is
        // recorded only when it was actually playing.
        if (tgPlay.isChecked()) {
            wasPlaying = true;
            tgPlay.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new PlayBackCheckPlayListener(this).invoke();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is torn down, so no tick runs against a
        // destroyed activity.
        pausePlayback(this);
        super.onDestroy();
    }
}
