/*
 * Shows one vehicle on a map and keeps it current: the item passed in the intent fills the bottom
 * sheet and places the marker, then a 10-second poll fetches tooltip rows. When newer rows arrive,
 * a millisecond ticker walks the marker through the points AppUtils.duplicateLatlngs yields for
 * each leg. Most state sits in package fields reached through static accessors taking the
 * activity, so code outside the instance can read and change the animation state. The same screen
 * opens dialogs for sharing, dated remarks and alert settings, each calling the remote API and
 * answering through its own callback class. onDestroy disposes the polling, request and animation
 * subscriptions.
 */
package com.taltator.flitrack.vts.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.GeofenceDataBean;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.flitrack.vts.models.TooltipItem;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.slideDatePicker.SlideDatePicker;
import com.taltator.flitrack.vts.widgets.map.BaseMapActivity;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One vehicle's live view: its marker follows the points the server reports (polled while the screen is open),
 * the bottom sheet shows its tooltip, and from there the user shares its location, adds a remark, changes the
 * vehicle settings or sends immobilize / security commands.
 */
public class SingleVehicleActivity extends BaseMapActivity {

    /**
     * Seconds between tooltip polls; the first poll fires at once because the interval's initial
     * delay is 0.
     */
    private static final long TOOLTIP_PERIOD_SECONDS = 10;

    /**
     * The vehicle handed in through the intent extra openTooltipModel; its id, type, number and
     * command fields are read from it for the whole life of the screen.
     */
    LiveTrackingItem tooltipModel;
    String vehicleId;
    String vehicleType;
    BottomSheetBehavior bottomSheetBehavior;
    ViewGroup bottomSheetLayout;
    ViewGroup headerLayout;
    ViewGroup listPanel;
    ViewGroup detailPanel;
    ViewGroup panel;
    int panelHeight;
    Spinner spinner;
    TextView marqueeTextView;
    /**
     * Position the marker and camera follow; showTooltip, addLatLng and setCameraTarget each
     * overwrite it.
     */
    LatLng vehicleLatLng;
    boolean playStopSelected;

    /**
     * Starts non-null because showShareOptions trims it when the link option is chosen.
     */
    String shareLink = "";
    Dialog shareDialog;
    TextView shareTitleView;
    TextView shareLinkView;

    Dialog dialog;
    EditText remarkView;
    TextView remarkDateView;
    /**
     * Date and time of the remark; created with the activity, so a remark defaults to the moment
     * the screen opened unless it is changed.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Locale.ENGLISH keeps Latin digits whatever the device locale; the same format fills the date
     * view and the saveRemark request, so both always agree.
     */
    final DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);

    ArrayList<GeofenceDataBean> geofences = new ArrayList<>();
    final ArrayList<Object> geofenceMarkers = new ArrayList<>();

    Dialog settingsDialog;
    EditText speedEditText;
    View overSpeedRow;
    CompoundButton geofenceSwitch;
    CompoundButton mobileSwitch;
    CompoundButton mailSwitch;
    View mobileView;
    View mailView;
    View mobileValueView;
    View mailValueView;

    /**
     * tooltipDisposable is the 10-second poll, tooltipRequest the one request in flight and
     * timerDisposable the smooth-move ticker; onDestroy disposes all three.
     */
    Disposable tooltipDisposable;
    Disposable tooltipRequest;
    Disposable timerDisposable;
    /**
     * Points the marker steps through for the current leg; replaced by setPath and reset together
     * with smoothIndex when a new path starts.
     */
    ArrayList<LatLng> dummyLatLngs = new ArrayList<>();
    int smoothIndex;
    Object markerObject;
    Object pendingMarker;
    LatLng startLatLng;
    LatLng currentLatLng;
    LatLng cameraTarget;
    double heading;
    int countSmooth;
    final ArrayList<Object> polyLines = new ArrayList<>();
    final ArrayList<LatLng> latLngPath = new ArrayList<>();
    ImageLoader imageLoader;
    TooltipItem selectedTooltip;
    List<TooltipItem> tooltipItems = new ArrayList<>();
    /**
     * nextIndex and prevIndex pick the ends of the current leg in tooltipItems; onTooltipData
     * starts them at 1 and 0.
     */
    int nextIndex;
    int prevIndex;
    /**
     * True while no movement is running; onTooltipData starts a new path only when it is true and
     * sets it false when it does.
     */
    boolean stopped = true;
    /**
     * Ticker period in milliseconds; onTooltipData replaces it before each start, and
     * scheduleTooltip reads it when it subscribes.
     */
    int timerInterval = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_vehicle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        // The extra must be present: every later step dereferences tooltipModel, so without it the
        // screen fails right here.
        tooltipModel = (LiveTrackingItem) getIntent().getSerializableExtra("openTooltipModel");
        vehicleId = String.valueOf(tooltipModel.getVehicleId());
        vehicleType = tooltipModel.getVehicletype();
        imageLoader = new ImageLoader(this);
        setTitle(tooltipModel.getVehicleNumber());

        bottomSheetLayout = findViewById(R.id.bottom_sheet);
        headerLayout = findViewById(R.id.layout_header);
        listPanel = findViewById(R.id.panel_list);
        detailPanel = findViewById(R.id.panel_detail);
        panel = findViewById(R.id.panel_actions);
        spinner = findViewById(R.id.sp_map_type);
        marqueeTextView = findViewById(R.id.tv_location);
        mobileView = findViewById(R.id.tv_mobile_label);
        mobileValueView = findViewById(R.id.tv_mobile);
        mailView = findViewById(R.id.tv_mail_label);
        mailValueView = findViewById(R.id.tv_mail);
        // Contact rows follow the saved preferences; the settings dialog's switches are filled
        // from the same flags.
        mobileView.setVisibility(getHelper().isShowMobile() ? View.VISIBLE : View.GONE);
        mobileValueView.setVisibility(getHelper().isShowMobile() ? View.VISIBLE : View.GONE);
        mailView.setVisibility(getHelper().isShowMail() ? View.VISIBLE : View.GONE);
        mailValueView.setVisibility(getHelper().isShowMail() ? View.VISIBLE : View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setBottomSheetCallback(new SingleVehicleBottomSheetCallback(this));
        panel.getViewTreeObserver().addOnPreDrawListener(new SingleVehiclePreDrawListener(this));
        // Posted so both heights are read after layout; the collapsed sheet then shows the header
        // plus the map-type spinner. Example: a 120 px header and a 48 px spinner give a 168 px
        // peek.
        headerLayout.post(() -> bottomSheetBehavior.setPeekHeight(headerLayout.getHeight() + spinner.getHeight()));

        findViewById(R.id.btn_share).setOnClickListener(v -> shareLocation());
        findViewById(R.id.btn_remark).setOnClickListener(v -> showRemarkDialog());
        findViewById(R.id.btn_vehicle_setting).setOnClickListener(v -> showSettingsDialog());
        findViewById(R.id.btn_immobilize).setOnClickListener(v -> openImmobilize());
        // the status list's rows carry no device (IMEI, command options): no commands from there
        findViewById(R.id.btn_immobilize).setVisibility(tooltipModel.getIsImmobilize() == null ? View.GONE : View.VISIBLE);
        setupShareDialog();
        setupRemarkDialog();
        setupSettingsDialog();

        // selectedTooltip and vehicleLatLng must be filled before the map starts, because setMapUI
        // places the marker and picks its icon from both.
        showTooltip(toTooltipItem(tooltipModel));
        initializeMap(false);
    }

    @Override
    protected int getLayoutId() {
        return R.id.map_container;
    }

    @Override
    public void setMapUI() {
        setLatLngClickCallback(new MapClickHandler(this));
        setPlayStopCallback(new PlayStopItemHandler(this));
        setupMapTypeSpinner();
        setMapLayers();
        // Anchor 0.5/0.5 centres the icon on the point, so rotating it by the reported angle turns
        // it in place; the icon itself depends on vehicle type and status.
        markerObject = addMarkerAt(vehicleLatLng, imageLoader.getMarkerIcon(vehicleType, selectedTooltip.getVEHICLESTATUS()),
                0.5f, 0.5f, tooltipModel.getAngle());
        moveCameraToLocation(vehicleLatLng);
        loadGeofences();
        // The subscription is not kept here; onDestroy can stop it only through tooltipDisposable,
        // which setTooltipDisposable fills.
        Observable.interval(0, TOOLTIP_PERIOD_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TooltipTimerObserver(this));
    }

    private void setupMapTypeSpinner() {
        // Gson yields null for a null or empty string, so a missing setting and a setting with no
        // types both leave the spinner without an adapter.
        MapTypeBean mapTypeBean = new Gson().fromJson(getHelper().getMapProviderData(), MapTypeBean.class);
        if (mapTypeBean == null || mapTypeBean.getTypes() == null || mapTypeBean.getTypes().isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (MapTypeBean.TypesEntity type : mapTypeBean.getTypes()) {
            // Names keep the order of the stored types, so a spinner position matches the same
            // index in getTypes().
            names.add(type.getTypeName());
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private static TooltipItem toTooltipItem(LiveTrackingItem item) {
        // Keys are the upper-case field names of TooltipItem, letting Gson fill the same class the
        // server rows are parsed into; values the item lacks become JSON null and leave those
        // fields null.
        JsonObject json = new JsonObject();
        json.addProperty("VEHICLEID", item.getVehicleId());
        json.addProperty("VEHICLENO", item.getVehicleNumber());
        json.addProperty("LOCATION", item.getLocation());
        json.addProperty("VEHICLETYPE", item.getVehicletype());
        json.addProperty("VEHICLESTATUS", item.getVehiclestatus());
        json.addProperty("LAT", item.getLat());
        json.addProperty("LON", item.getLon());
        json.addProperty("SPEED", item.getSpeed());
        json.addProperty("DATETIME", item.getInsertedTime());
        return new Gson().fromJson(json, TooltipItem.class);
    }

    // ---- tooltip polling and the marker's smooth movement ----

    static Disposable fetchTooltipData(SingleVehicleActivity activity) {
        // Asks for this vehicle's VEHICLE tooltip; a reply goes to onTooltipData on the main
        // thread, any error only shows a message, and the returned Disposable lets setTooltipData
        // cancel it.
        return activity.getRemoteApi().getToolTipData("getToolTipData", activity.getHelper().getUserId(), activity.tooltipModel.getVehicleId(), "VEHICLE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activity::onTooltipData, error -> activity.showMessage(activity.getString(R.string.oops_something_wrong_server)));
    }

    /**
     * Keeps at most one request: an older one still running is disposed, so its late reply never
     * reaches onTooltipData.
     */
    static void setTooltipData(SingleVehicleActivity activity, Disposable request) {
        if (activity.tooltipRequest != null) {
            activity.tooltipRequest.dispose();
        }
        activity.tooltipRequest = request;
    }

    /**
     * New points after the one shown start the marker along them; the first reply only places it.
     */
    final void onTooltipData(DashboardResponse response) {
        // A failed or empty reply changes nothing on screen, not even the text.
        if (!response.isSuccess() || response.data == null || response.data.isEmpty()) {
            return;
        }
        ArrayList<TooltipItem> items = new ArrayList<>();
        for (JsonObject row : response.data) {
            items.add(getGson().fromJson(row, TooltipItem.class));
        }
        // Only the final row is tested against the row already shown.
        TooltipItem last = items.get(items.size() - 1);
        // While a path is playing the whole reply is dropped. When stopped, a reply with nothing
        // shown yet, a final row without time, or the same time as the shown row only refreshes
        // the text with that final row.
        if (!stopped || selectedTooltip == null || last.getDATETIME() == null
                || last.getDATETIME().equals(selectedTooltip.getDATETIME())) {
            if (stopped) {
                showTooltip(last);
            }
            return;
        }
        // The path begins at the shown point and adds every row whose DATETIME sorts after it by
        // String.compareTo. Example: shown 10:00 with rows 09:55, 10:05, 10:10 gives 10:00, 10:05,
        // 10:10, which is two legs.
        ArrayList<TooltipItem> path = new ArrayList<>();
        path.add(selectedTooltip);
        for (TooltipItem item : items) {
            if (item.getDATETIME() != null && item.getDATETIME().compareTo(selectedTooltip.getDATETIME()) > 0) {
                path.add(item);
            }
        }
        // A final row with a different time that sorts no later leaves no leg; it is shown
        // directly, without movement.
        if (path.size() < 2) {
            showTooltip(last);
            return;
        }
        // Starts the first leg from index 0 to 1: startLatLng is cleared and currentLatLng set to
        // the path's first point.
        tooltipItems = path;
        prevIndex = 0;
        nextIndex = 1;
        stopped = false;
        startLatLng = null;
        currentLatLng = path.get(0).getPosition();
        setPath(this, AppUtils.duplicateLatlngs(path.get(0).getPosition(), path.get(1).getPosition()));
        smoothIndex = 0;
        // Spreads the leg over about 30 seconds: 300 points give a 100 ms tick. This must run
        // before scheduleTooltip, which reads the period when it subscribes.
        setTimerInterval(this, 30000 / dummyLatLngs.size());
        scheduleTooltip(this, getTooltipDelay(this));
    }

    final void showTooltip(TooltipItem item) {
        // The shown row becomes the reference that onTooltipData compares new DATETIMEs against.
        selectedTooltip = item;
        vehicleLatLng = item.getPosition();
        ((TextView) findViewById(R.id.tv_vehicle_number)).setText(item.getVEHICLENO());
        marqueeTextView.setText(item.getLOCATION());
        ((TextView) findViewById(R.id.tv_speed)).setText(item.getSPEED());
        ((TextView) findViewById(R.id.tv_date_time)).setText(item.getDATETIME());
        ((TextView) findViewById(R.id.tv_status)).setText(item.getVEHICLESTATUS());
    }

    static void updateStatus(SingleVehicleActivity activity, String status, String type) {
        // vehicleType feeds marker icons through getVehicleType; only the status text changes
        // here, the other fields keep their values.
        activity.vehicleType = type;
        ((TextView) activity.findViewById(R.id.tv_status)).setText(status);
    }

    static void scheduleTooltip(SingleVehicleActivity activity, long delay) {
        // Any earlier ticker is disposed first so two never move the marker at once; the new one
        // is reachable later only if setTimerDisposable stores it.
        activity.resetSmoothTimer();
        Observable.interval(delay, activity.timerInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleTimerObserver(activity));
    }

    static long getTooltipDelay(SingleVehicleActivity activity) {
        // Always 0, so the ticker's first step comes at once.
        return 0;
    }

    /**
     * The field is nulled after disposing, so repeated calls do nothing.
     */
    final void resetSmoothTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Only removes the given marker from the map.
     */
    final void drawMarker(Object marker) {
        removeMarker(marker);
    }

    /**
     * Moves the camera without touching vehicleLatLng, unlike addLatLng.
     */
    final void moveLatLng(LatLng latLng) {
        moveCameraInstantly(latLng);
    }

    /**
     * Also makes the point the vehicle position that getVehicleLatLng returns.
     */
    final void addLatLng(LatLng latLng) {
        vehicleLatLng = latLng;
        moveCamera(latLng);
    }

    /**
     * Every drawn line is removed from the map before both lists are emptied, so the trail and its
     * points restart together.
     */
    final void clearPolyLines() {
        for (Object line : polyLines) {
            removePolyline(line);
        }
        polyLines.clear();
        latLngPath.clear();
    }

    /**
     * Returns the live list, not a copy, so lines added through it are the ones clearPolyLines
     * removes.
     */
    final List<Object> getPolyLines() {
        return polyLines;
    }

    final List<LatLng> getLatLngPath() {
        return latLngPath;
    }

    final int getSmoothIndex() {
        return smoothIndex;
    }

    final void setSmoothIndex(int smoothIndex) {
        this.smoothIndex = smoothIndex;
    }

    public void moveCameraTo(LatLng latLng) {
        moveCamera(latLng);
    }

    static void setTooltipDisposable(SingleVehicleActivity activity, Disposable disposable) {
        activity.tooltipDisposable = disposable;
    }

    static void setTimerDisposable(SingleVehicleActivity activity, Disposable disposable) {
        activity.timerDisposable = disposable;
    }

    static ArrayList getDummyLatLngs(SingleVehicleActivity activity) {
        return activity.dummyLatLngs;
    }

    /**
     * Replaces the list rather than filling it; onTooltipData calls this before dividing by its
     * size for the tick period.
     */
    static void setPath(SingleVehicleActivity activity, ArrayList<LatLng> path) {
        activity.dummyLatLngs = path;
    }

    static void setTimerInterval(SingleVehicleActivity activity, int interval) {
        // Never below 1 ms: a leg of more than 30000 points would give 30000 / n = 0.
        activity.timerInterval = Math.max(interval, 1);
    }

    static Object getMarkerObject(SingleVehicleActivity activity) {
        return activity.markerObject;
    }

    static void setMarkerObject(SingleVehicleActivity activity, Object marker) {
        activity.markerObject = marker;
    }

    static Object getPendingMarker(SingleVehicleActivity activity) {
        return activity.pendingMarker;
    }

    /**
     * Stores the given marker; passing null empties it.
     */
    static void clearPendingMarker(SingleVehicleActivity activity, Object marker) {
        activity.pendingMarker = marker;
    }

    static LatLng getCurrentLatLng(SingleVehicleActivity activity) {
        return activity.currentLatLng;
    }

    static void setCurrentLatLng(SingleVehicleActivity activity, LatLng latLng) {
        activity.currentLatLng = latLng;
    }

    static LatLng getStartLatLng(SingleVehicleActivity activity) {
        return activity.startLatLng;
    }

    static void setStartLatLng(SingleVehicleActivity activity, LatLng latLng) {
        activity.startLatLng = latLng;
    }

    /**
     * Keeps the vehicle position in step with the camera target.
     */
    static void setCameraTarget(SingleVehicleActivity activity, LatLng latLng) {
        activity.cameraTarget = latLng;
        activity.vehicleLatLng = latLng;
    }

    static double getHeading(SingleVehicleActivity activity) {
        return activity.heading;
    }

    static void setHeading(SingleVehicleActivity activity, double heading) {
        activity.heading = heading;
    }

    static String getVehicleType(SingleVehicleActivity activity) {
        return activity.vehicleType;
    }

    static int getCountSmooth(SingleVehicleActivity activity) {
        return activity.countSmooth;
    }

    static void setCountSmooth(SingleVehicleActivity activity, int countSmooth) {
        activity.countSmooth = countSmooth;
    }

    static ImageLoader getImageLoader(SingleVehicleActivity activity) {
        return activity.imageLoader;
    }

    static TooltipItem getSelectedTooltip(SingleVehicleActivity activity) {
        return activity.selectedTooltip;
    }

    static List getTooltipItems(SingleVehicleActivity activity) {
        return activity.tooltipItems;
    }

    static int getNextIndex(SingleVehicleActivity activity) {
        return activity.nextIndex;
    }

    static void setNextIndex(SingleVehicleActivity activity, int index) {
        activity.nextIndex = index;
    }

    static int getPrevIndex(SingleVehicleActivity activity) {
        return activity.prevIndex;
    }

    static void setPrevIndex(SingleVehicleActivity activity, int index) {
        activity.prevIndex = index;
    }

    static boolean isStopped(SingleVehicleActivity activity) {
        return activity.stopped;
    }

    static void setStopped(SingleVehicleActivity activity, boolean stopped) {
        activity.stopped = stopped;
    }

    // ---- bottom sheet ----

    static BottomSheetBehavior getBottomSheetBehavior(SingleVehicleActivity activity) {
        return activity.bottomSheetBehavior;
    }

    static ViewGroup getBottomSheetLayout(SingleVehicleActivity activity) {
        return activity.bottomSheetLayout;
    }

    static ViewGroup getHeaderLayout(SingleVehicleActivity activity) {
        return activity.headerLayout;
    }

    static Spinner getSpinner(SingleVehicleActivity activity) {
        return activity.spinner;
    }

    static ViewGroup getListPanel(SingleVehicleActivity activity) {
        return activity.listPanel;
    }

    static ViewGroup getDetailPanel(SingleVehicleActivity activity) {
        return activity.detailPanel;
    }

    static ViewGroup getPanel(SingleVehicleActivity activity) {
        return activity.panel;
    }

    static void setPanelHeight(SingleVehicleActivity activity, int height) {
        activity.panelHeight = height;
    }

    static TextView getMarqueeTextView(SingleVehicleActivity activity) {
        return activity.marqueeTextView;
    }

    static LatLng getVehicleLatLng(SingleVehicleActivity activity) {
        return activity.vehicleLatLng;
    }

    static void setPlayStopSelected(SingleVehicleActivity activity, boolean selected) {
        activity.playStopSelected = selected;
    }

    // ---- share location ----

    private void setupShareDialog() {
        shareDialog = new Dialog(this);
        shareDialog.setContentView(R.layout.dialog_share_location);
        shareTitleView = shareDialog.findViewById(R.id.tv_share_title);
        shareLinkView = shareDialog.findViewById(R.id.tv_share_link);
    }

    private void shareLocation() {
        // Needs a connection first; otherwise only the no-internet notice shows and no progress is
        // started.
        if (!isInternetAvailable()) {
            showNoInternet();
            return;
        }
        // The progress shown here is hidden again in showShareOptions.
        showProgress(true);
        getRemoteApi().getShareLocation("getShareLocation", getHelper().getUserId(), vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareLinkObserver(this));
    }

    static void setShareLink(SingleVehicleActivity activity, String link) {
        activity.shareLink = link;
    }

    static String getShareLink(SingleVehicleActivity activity) {
        return activity.shareLink;
    }

    static TextView getShareTitleView(SingleVehicleActivity activity) {
        return activity.shareTitleView;
    }

    static TextView getShareLinkView(SingleVehicleActivity activity) {
        return activity.shareLinkView;
    }

    /**
     * Offers the texts the server composed: by SMS, by e-mail, or the link through any app.
     */
    static void showShareOptions(SingleVehicleActivity activity, String sms, String email) {
        // Listeners are set anew on each call, so each button sends the texts of the latest reply.
        activity.showProgress(false);
        // ACTION_SENDTO with smsto: or mailto: narrows the choice to messaging or mail apps, while
        // the link option uses ACTION_SEND with plain text, open to any app.
        activity.shareDialog.findViewById(R.id.btn_share_sms).setOnClickListener(v -> activity.startShare(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", sms)));
        activity.shareDialog.findViewById(R.id.btn_share_email).setOnClickListener(v -> activity.startShare(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, email)));
        activity.shareDialog.findViewById(R.id.btn_share_link).setOnClickListener(v -> activity.startShare(
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.shareLink.trim())));
        activity.shareDialog.show();
    }

    private void startShare(Intent intent) {
        // The dialog closes before the chooser opens, so coming back from the sharing app lands on
        // the map.
        shareDialog.dismiss();
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    // ---- remark with date ----

    private void setupRemarkDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_vehicle_remark);
        remarkView = dialog.findViewById(R.id.et_remark);
        remarkDateView = dialog.findViewById(R.id.tv_remark_date);
        // The picker opens at the remark's current date and accepts nothing later than now, with
        // now taken at each click.
        remarkDateView.setOnClickListener(v -> new SlideDatePicker.Builder(getSupportFragmentManager())
                .setListener(new SingleVehicleDateListener(this, remarkDateView))
                .setInitialDate(calendar.getTime())
                .setMaxDate(Calendar.getInstance().getTime())
                .build().show());
        dialog.findViewById(R.id.btn_remark_save).setOnClickListener(v -> saveRemark());
    }

    private void showRemarkDialog() {
        // Each opening shows the calendar's value, so a date chosen earlier stays until changed.
        remarkDateView.setText(dateFormat.format(calendar.getTime()));
        dialog.show();
    }

    private void saveRemark() {
        // Whitespace-only text counts as empty and is rejected before the connection check.
        String remark = remarkView.getText().toString().trim();
        if (remark.isEmpty()) {
            showMessage(getString(R.string.please_enter_remark));
            return;
        }
        if (!isInternetAvailable()) {
            showNoInternet();
            return;
        }
        // This request is a call enqueued with SingleVehicleCallback rather than an Rx stream, and
        // onDestroy does not cancel it.
        setLoading(true);
        getRemoteApi().saveRemark("saveRemark", getHelper().getUserId(), vehicleId, remark, dateFormat.format(calendar.getTime()))
                .enqueue(new SingleVehicleCallback(this));
    }

    static TextView getRemarkView(SingleVehicleActivity activity) {
        return activity.remarkView;
    }

    static Calendar getCalendar(SingleVehicleActivity activity) {
        return activity.calendar;
    }

    static DateFormat getDateFormat(SingleVehicleActivity activity) {
        return activity.dateFormat;
    }

    static Dialog getDialog(SingleVehicleActivity activity) {
        return activity.dialog;
    }

    // ---- geofences ----

    private void loadGeofences() {
        // Requested each time setMapUI runs; the reply goes to SingleVehicleGeofenceCallback.
        getRemoteApi().getGeofenceList("getGeofenceList", getHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleVehicleGeofenceCallback(this, this));
    }

    static void setGeofences(SingleVehicleActivity activity, ArrayList<GeofenceDataBean> geofences) {
        // A null list becomes empty so the loop and later readers never see null; shapes drawn
        // earlier stay until clearGeofenceShapes removes them.
        activity.geofences = geofences != null ? geofences : new ArrayList<>();
        for (GeofenceDataBean geofence : activity.geofences) {
            activity.drawGeoFence(geofence.getLatLngs(), geofence.getRadius(), geofence.getGeofenceType(), geofence.getGeofenceName());
        }
    }

    final void clearGeofenceShapes() {
        clearOsmOverlays();
        clearGeoLists();
    }

    final void clearGeofenceMarkers() {
        // Each marker leaves the map before the list is cleared, so none stays drawn without a
        // reference.
        for (Object marker : geofenceMarkers) {
            removeMarker(marker);
        }
        geofenceMarkers.clear();
    }

    final void showGeofences(boolean show) {
        setGeoFencesVisible(show);
    }

    /**
     * Only changes visibility; the setting reaches the server through updateGeofence instead.
     */
    final void applyGeofence(boolean show) {
        showGeofences(show);
    }

    // ---- vehicle settings ----

    private void setupSettingsDialog() {
        settingsDialog = new Dialog(this);
        settingsDialog.setContentView(R.layout.dialog_vehicle_setting);
        speedEditText = settingsDialog.findViewById(R.id.et_over_speed);
        overSpeedRow = settingsDialog.findViewById(R.id.layout_over_speed);
        geofenceSwitch = settingsDialog.findViewById(R.id.switch_geofence);
        mobileSwitch = settingsDialog.findViewById(R.id.switch_mobile);
        mailSwitch = settingsDialog.findViewById(R.id.switch_mail);
        // Save goes to SingleVehicleSpeedClickListener and cancel to
        // SingleVehicleSendClickListener, both given the activity.
        settingsDialog.findViewById(R.id.btn_setting_save).setOnClickListener(new SingleVehicleSpeedClickListener(this));
        settingsDialog.findViewById(R.id.btn_setting_cancel).setOnClickListener(new SingleVehicleSendClickListener(this));
    }

    private void showSettingsDialog() {
        // Fields are refilled from saved preferences on every opening, so edits left in a
        // cancelled dialog are discarded.
        speedEditText.setText(String.valueOf(getHelper().getOverSpeed()));
        geofenceSwitch.setChecked(getHelper().isGeofenceEnabled());
        mobileSwitch.setChecked(getHelper().isShowMobile());
        mailSwitch.setChecked(getHelper().isShowMail());
        settingsDialog.show();
    }

    static EditText getSpeedEditText(SingleVehicleActivity activity) {
        return activity.speedEditText;
    }

    static Dialog getSettingsDialog(SingleVehicleActivity activity) {
        return activity.settingsDialog;
    }

    static boolean isOverSpeedVisible(SingleVehicleActivity activity) {
        // The speed field counts only while its row is visible.
        return activity.overSpeedRow.getVisibility() == View.VISIBLE;
    }

    static CompoundButton getGeofenceSwitch(SingleVehicleActivity activity) {
        return activity.geofenceSwitch;
    }

    static CompoundButton getMobileSwitch(SingleVehicleActivity activity) {
        return activity.mobileSwitch;
    }

    static CompoundButton getMailSwitch(SingleVehicleActivity activity) {
        return activity.mailSwitch;
    }

    static View getMobileView(SingleVehicleActivity activity) {
        return activity.mobileView;
    }

    static View getMailView(SingleVehicleActivity activity) {
        return activity.mailView;
    }

    static View getMobileValueView(SingleVehicleActivity activity) {
        return activity.mobileValueView;
    }

    static View getMailValueView(SingleVehicleActivity activity) {
        return activity.mailValueView;
    }

    static void updateGeofence(SingleVehicleActivity activity, boolean enabled) {
        // Progress shows before the call; the requested value travels to
        // SingleVehicleToggleCallback along with the reply.
        activity.showProgress(true);
        activity.getRemoteApi().updateGeofenceSetting("updateGeofenceSetting", activity.getHelper().getUserId(),
                        enabled ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleVehicleToggleCallback(activity, enabled));
    }

    static void updateContactVisibility(SingleVehicleActivity activity, boolean mobile, boolean mail) {
        activity.showProgress(true);
        // Both flags go in one request as 1 or 0 each; mobile on and mail off send 1 and 0.
        activity.getRemoteApi().updateContactVisibility("updateContactVisibility", activity.getHelper().getUserId(),
                        mobile ? "1" : "0", mail ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleVehicleStatusCallback(activity, mobile, mail));
    }

    // ---- immobilize / security ----

    private void openImmobilize() {
        // Extras carry the device and command options from the intent item; the button that opens
        // this is hidden when getIsImmobilize is null.
        Intent intent = new Intent(this, ImmobilizeActivity.class);
        intent.putExtra("imeiNo", tooltipModel.getImeiNo());
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("vehicleNumber", tooltipModel.getVehicleNumber());
        intent.putExtra("isImmobilize", tooltipModel.getIsImmobilize());
        intent.putExtra("isSecurity", tooltipModel.getIsSecurity());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Polling, the pending request and the ticker stop before super.onDestroy, so no callback
        // updates the views of a finished screen.
        if (tooltipDisposable != null) {
            tooltipDisposable.dispose();
        }
        if (tooltipRequest != null) {
            tooltipRequest.dispose();
        }
        resetSmoothTimer();
        super.onDestroy();
    }
}
