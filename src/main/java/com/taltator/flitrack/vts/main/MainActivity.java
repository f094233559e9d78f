/*
 * Hosts the app's main screen after sign-in: a navigation drawer whose entries are built from the
 * user's rights and the installed package id, and a frame that shows one screen fragment at a
 * time. onCreate copies the rights into AppConstants.USER_RIGHTS, fills the drawer and loads a
 * home screen chosen from the stored default screen id, while a notification launch instead logs
 * in silently and may open the alert report. Drawer taps pass through onDrawerItemClick, which
 * maps each label to a screen key for showFragment or starts an activity directly. showFragment
 * tags each fragment with its key so that a repeat tap can refresh it. Alongside this, offline
 * parking rows from the database drive the parking service, a login runs on each resume while
 * online, and a 30-minute session timer starts at creation.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tripfilter.GeofenceTripSummaryFragment;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.taltator.flitrack.vts.adapters.DrawerAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.extra.ForegroundBackgroundListener;
import com.taltator.flitrack.vts.fragments.AditiDashboard;
import com.taltator.flitrack.vts.fragments.AmbicaDashboard;
import com.taltator.flitrack.vts.fragments.AnsDashboard;
import com.taltator.flitrack.vts.fragments.DashboardDetailFragment;
import com.taltator.flitrack.vts.fragments.DashboardFragment;
import com.taltator.flitrack.vts.fragments.DashboardFragment2;
import com.taltator.flitrack.vts.fragments.DashboardFragment3;
import com.taltator.flitrack.vts.fragments.DashboardFragment4;
import com.taltator.flitrack.vts.fragments.EasySecureDashboard;
import com.taltator.flitrack.vts.fragments.EyeslineDashboard;
import com.taltator.flitrack.vts.fragments.GpsDeviceOverview;
import com.taltator.flitrack.vts.fragments.IndianDashboard;
import com.taltator.flitrack.vts.fragments.LiveTrackingFragment;
import com.taltator.flitrack.vts.fragments.MarutiDashboard;
import com.taltator.flitrack.vts.fragments.PoiFragment;
import com.taltator.flitrack.vts.fragments.ReportsHome;
import com.taltator.flitrack.vts.fragments.RoutInfoDashboard;
import com.taltator.flitrack.vts.fragments.SigDashboardFragment;
import com.taltator.flitrack.vts.fragments.WeaponTracking;
import com.taltator.flitrack.vts.main.parkingmode.ParkingMapActivity;
import com.taltator.flitrack.vts.main.parkingmode.ParkingService;
import com.taltator.flitrack.vts.masterreport.estimatedfuel.EstimatedFuelFragment;
import com.taltator.flitrack.vts.masterreport.petrolman.MasterPetrolManSummary;
import com.taltator.flitrack.vts.masterreport.railwayemployee.MasterRailwayEmployeeSummary;
import com.taltator.flitrack.vts.masterreport.temprature.MasterTemperatureSummary;
import com.taltator.flitrack.vts.models.DrawerItem;
import com.taltator.flitrack.vts.reports.AlertReport;
import com.taltator.flitrack.vts.reports.DailyTravelListFragment;
import com.taltator.flitrack.vts.reports.RfIdReport;
import com.taltator.flitrack.vts.reports.StoppageSummaryReport;
import com.taltator.flitrack.vts.reports.TravelSummaryReport;
import com.taltator.flitrack.vts.reports.digitalport.DigitalPortSummary;
import com.taltator.flitrack.vts.reports.fuel.FuelGraphFragment;
import com.taltator.flitrack.vts.roomdatabase.entity.ParkingObjectDetail;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the logout text and as the drawer adapter's item listener;
 * the current instance is published through getInstance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, DrawerAdapter.OnDrawerItemClickListener {

    /**
     * Public, so code holding the activity can open or close the drawer; showFragment and
     * setFragmentOrActivity close it after each navigation.
     */
    public DrawerLayout drawerLayout;
    Context context;
    /**
     * Display labels that onDrawerItemClick and getDrawerIcon compare by equals against the tapped
     * drawer text; a label equal to none of them maps to no screen.
     */
    String ALERT, TRAVEL_SUMMARY, STOPPAGE_SUMMARY, VEHICLE_STATUS, DISTANCE_SUMMARY,
            LIVE_TRACKING, DASHBOARD, SUPPORT, GPS_DEVICE, SYSTEM_LOG, SETTINGS,
            DEVICE_SETTINGS, PRIVACY_POLICY, WEAPON_TRACKING, RF_ID_REPORT,
            TEMPERATURE_REPORT, FUEL_GRAPH, NEAR_BY_VEHICLE, REPORT_HOME,
            MACHINE_SUMMARY, LOG_OUT, DIGITAL_PORT_SUMMARY, PETROL_MAN_REPORT, RAILWAY_EMPLOYEE_REPORT, ESTIMATED_FUEL, GEOFENCE_TRIP, TAG_LINE;
    String DAILY_TRAVEL_DETAIL;
    AlertDialog logoutDialog;
    /**
     * Set in onCreate to the activity being created and returned by getInstance; it is null until
     * the first onCreate runs. The lint suppression covers keeping an activity in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static MainActivity instance;
    public static MainActivity getInstance() {
        return instance;
    }
    private ActionBar actionBar;
    private Intent dialIntent;
    private String tollFreeNumber;
    private FragmentManager fragmentManager;
    private FrameLayout frameContainer;
    private TextView welcomeText;
    /**
     * Fragment most recently placed in the frame by this class; showFragment sets it to null
     * before choosing the new screen, and it stays null when the key matches no screen.
     */
    private Fragment currentFragment;
    private DrawerAdapter drawerAdapter;
    private boolean navigationIsBack;
    /**
     * True for two seconds after a back press that did not leave the screen; a second press inside
     * that window goes to the default back handling.
     */
    private boolean backPressedOnce;
    private boolean openFromNotification;
    private String packageName;
    /**
     * Key most recently passed to showFragment, set even when that key starts an activity instead
     * of a fragment; onActivityResult reads it to decide whether to reload live tracking.
     */
    public String currentScreen;
    /**
     * Screen key chosen by loadHomeFragment from the default screen id or the first granted right;
     * it is a field, so its value is kept between calls.
     */
    private String pendingScreen;
    private Toolbar toolbar;
    /**
     * Started once in onCreate and cancelled in onDestroy.
     */
    CountDownTimer sessionTimer;
    String language = "en";
    Disposable disposable;
    @BindView(R.id.layout_drawer)
    RelativeLayout layoutDrawer;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    @BindView(R.id.container_main)
    ViewGroup containerMain;

    /**
     * Shows progress, then queues the logout request for the stored user, project and session,
     * with LogoutCallback2 receiving the response. An exception while building the call is printed
     * and no request is queued.
     */
    final void doLogout() {
        try {
            showProgress(true);
            // enqueue queues the request asynchronously, so doLogout returns before any response
            // arrives.
            getApiService().logout("doLogout", getHelper().getUserId(), "VTS",
                    getHelper().getProjectId(), "Logout", "0", "Overview",
                    0, getHelper().getSessionId())
                    .enqueue(new LogoutCallback2(this));
        } catch (Exception cse) {
            cse.printStackTrace();
        }
    }

    /**
     * Re-sends the stored credentials together with the version string 2.6.17 and the package id,
     * with MainLoginObserver receiving the result. onResume calls it on each resume while online.
     */
    final void doLogin() {
        try {
            // subscribeOn moves the network call to the io scheduler wherever it sits in the
            // chain, and observeOn delivers the result on the main thread so the observer can
            // update views.
            getApiService().login("doLogin",
                    getHelper().getUserName(), getHelper().getPassword(), getHelper().getProjectId(), getHelper().getUserId(), "2.6.17",
                    "com.taltator.indiabesttrack.vts", "android", false, true, null, null, null, 0,
                    null, "16")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new MainLoginObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current wall-clock time and the 30-minute length, and keeps the started timer so
     * that onDestroy can cancel it.
     */
    private void startSessionTimer() {
        // 30 * 60 * 1000 = 1,800,000 ms; the int product fits well before it is widened to long.
        long time30MinMillis = 30 * 60 * 1000;
        sessionTimer = new SessionCountDownTimer(this
                , System.currentTimeMillis(), time30MinMillis).start();
    }

    /*Called from onCreate when the activity is opened from the notification bar.
     * */
    private void doSilentLogin() {
        // Same request as doLogin, except that the tenth argument is false and MainLoginCallback
        // handles the result. There is no try/catch here, so an exception while building the call
        // reaches onCreate.
        getApiService().login("doLogin",
                getHelper().getUserName(), getHelper().getPassword(), getHelper().getProjectId(), getHelper().getUserId(), "2.6.17",
                "com.taltator.indiabesttrack.vts", "android", false, false, null, null, null, 0,
                null, "16")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MainLoginCallback(this));
    }

    /**
     * Observes the parking table for the activity's lifetime, so the callback runs on the first
     * load and again on every change to the rows. A non-empty list saves the ids and a JSON copy
     * of the rows in the helper, turns parking mode on and starts the service. An empty list turns
     * parking mode off, but only if it was on.
     */
    private void syncOfflineData() {
        getDatabase().parkingObjectDao().getAllParkingObjects().observe(this, parkingObjectDetailList -> {
            if (parkingObjectDetailList != null && parkingObjectDetailList.size() > 0) {
                final ArrayList<String> objId = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();
                try {
                    for (ParkingObjectDetail parkingObjectDetail : parkingObjectDetailList) {
                        // Each row adds one id string and one JSON object. For example, id 7 at
                        // 12.5, 77.6 becomes
                        // {"object_id":"7","lat":"12.5","lon":"77.6","imei_no":...}, with the
                        // numbers stored as strings.
                        objId.add(String.valueOf(parkingObjectDetail.getObjectId()));
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("object_id", String.valueOf(parkingObjectDetail.getObjectId()));
                        jsonObject.put("lat", String.valueOf(parkingObjectDetail.getLat()));
                        jsonObject.put("lon", String.valueOf(parkingObjectDetail.getLon()));
                        jsonObject.put("imei_no", parkingObjectDetail.getImeiNo());
                        jsonArray.put(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, saving whatever ids and objects were built
                // before it.
                getHelper().setParkingObjectIds(objId);
                getHelper().setParkingObjects(jsonArray.toString());
                getHelper().setParkingMode(true);
                // Each emission with rows calls start again; for a service that is already
                // running, this delivers another start command rather than creating a second
                // instance.
                startParkingService();
            } else {
                // Skips the teardown when parking mode is already off, so an empty table at
                // startup does not stop a service that was never started.
                if (getHelper().isParkingMode()) {
                    // Clears the list the helper returns and removes the stored JSON; the service
                    // is stopped before the flag is turned off.
                    getHelper().getParkingObjectIds().clear();
                    getHelper().setParkingObjects(null);
                    stopParkingService();
                    getHelper().setParkingMode(false);
                }
            }
        });
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view there is no
     * window token to pass, so nothing is done.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Chooses the drawer labels by package id. Some packages use a fixed string array, one uses
     * the full list with the moved 1780 entry, one adds the version entry, and one uses a fixed
     * array only for user group 100. It needs packageName and drawerAdapter set, which onCreate
     * does before calling it.
     */
    final void setDrawerItemsByPackage() {
        String[] drawerItems;
        // A switch on a String throws NullPointerException when packageName is null.
        switch (packageName) {
            case "com.taltator.tracknsync.vts":
                drawerItems = getDrawerItemsWithVersion();
                break;
            case "com.taltator.routeinfotechtrackingsolution.vts":
                drawerItems = getFullDrawerItems();
                break;
            case "com.taltator.gpsdeskretail.vts":
                drawerItems = getResources().getStringArray(R.array.drawer_gps_desk_retail);
                break;
            case "com.taltator.findme.vts":
                drawerItems = getResources().getStringArray(R.array.drawer_findme);
                break;
            case "com.taltator.tracknovate.vts":
                // Group 100 gets the fixed array, and every other group gets the rights-based
                // list.
                if (getHelper().getUserGroupId() != 100)
                    drawerItems = getBasicDrawerItems();
                else
                    drawerItems = getResources().getStringArray(R.array.drawer_vender_special_group);
                break;
            case "com.taltator.weapon.vts":
                drawerItems = getResources().getStringArray(R.array.drawer_weapon);
                break;
            // Any package not listed above gets the rights-based list.
            default:
                drawerItems = getBasicDrawerItems();
                setDrawerItems(drawerItems);
                break;
        }
        setDrawerItems(drawerItems);
    }

    /**
     * From Android O on, a service started while the app may be in the background must use
     * startForegroundService, and the service then has to call startForeground within a few
     * seconds; older versions use startService.
     */
    private void startParkingService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, ParkingService.class));
        } else {
            startService(new Intent(this, ParkingService.class));
        }
    }

    /**
     * Stops ParkingService whether it was started with startService or startForegroundService.
     */
    final void stopParkingService() {
        stopService(new Intent(this, ParkingService.class));
    }

    /**
     * Maps a drawer label to its icon by checking equals against the label fields from top to
     * bottom, so the first matching field wins. A label containing 2.6.17, which is how the
     * version entry from getDrawerItemsWithVersion looks, gets a transparent icon. WEAPON_TRACKING
     * reuses the live tracking icon and MACHINE_SUMMARY the daily travel icon, and anything
     * unmatched falls back to the dashboard icon.
     */
    private int getDrawerIcon(String screen) {
        // screen must not be null, since equals is called on it.
        if (screen.equals(DASHBOARD))
            return R.drawable.dashboard;
        else if (screen.equals(LIVE_TRACKING))
            return R.drawable.live_tracking;
        else if (screen.equals(VEHICLE_STATUS))
            return R.drawable.status;
        else if (screen.equals(TRAVEL_SUMMARY))
            return R.drawable.travel_summary;
        else if (screen.equals(DAILY_TRAVEL_DETAIL))
            return R.drawable.daily_travel_detail;
        else if (screen.equals(STOPPAGE_SUMMARY))
            return R.drawable.stopage_summary;
        else if (screen.equals(ALERT))
            return R.drawable.drawer_alert;
        else if (screen.equals(DISTANCE_SUMMARY))
            return R.drawable.distance_summary;
        else if (screen.equals(SUPPORT))
            return R.drawable.support;
        else if (screen.equals(GPS_DEVICE))
            return R.drawable.gps_device;
        else if (screen.equals(SYSTEM_LOG))
            return R.drawable.system_log;
        else if (screen.equals(SETTINGS))
            return R.drawable.setting_drawer;
        else if (screen.equals(DEVICE_SETTINGS))
            return R.drawable.device_config;
        else if (screen.equals(PRIVACY_POLICY))
            return R.drawable.privacy_policy;
        else if (screen.equals(WEAPON_TRACKING))
            return R.drawable.live_tracking;
        else if (screen.equals(RF_ID_REPORT))
            return R.drawable.report;
        else if (screen.equals(TEMPERATURE_REPORT))
            return R.drawable.temprature_report;
        else if (screen.equals(FUEL_GRAPH))
            return R.drawable.fuel_drawer;
        else if (screen.equals(LOG_OUT))
            return R.drawable.logout;
        else if (screen.equals(NEAR_BY_VEHICLE))
            return R.drawable.nearby_vehicles;
        else if (screen.equals(REPORT_HOME))
            return R.drawable.reports;
        else if (screen.equals(DIGITAL_PORT_SUMMARY))
            return R.drawable.digital_port;
        else if (screen.contains("2.6.17"))
            return R.drawable.bg_transparent;
        else if (screen.equals(MACHINE_SUMMARY))
            return R.drawable.daily_travel_detail;
        else if (screen.equals(PETROL_MAN_REPORT))
            return R.drawable.drawer_petrolman;
        else if (screen.equals(RAILWAY_EMPLOYEE_REPORT))
            return R.drawable.drawer_rail_employee;
        else if (screen.equals(GEOFENCE_TRIP))
            return R.drawable.drawer_geofence_trip;
        else
            return R.drawable.dashboard;
    }

    /**
     * Builds the drawer list from the user's rights. Each key of RIGHTS_SCREEN_MAP that appears in
     * USER_RIGHTS adds its label, in the order the map's key set yields. Distance summary is added
     * for right 1228, and parking mode, settings and privacy policy always follow.
     */
    public String[] getBasicDrawerItems() {
        // LinkedHashSet keeps insertion order and drops repeats, so a label already added from the
        // map keeps its first position and is not listed twice when added again below.
        final Set<String> drawerItem = new LinkedHashSet<>();

        try {
            for (String key : AppConstants.RIGHTS_SCREEN_MAP.keySet()) {
                if (AppConstants.USER_RIGHTS.contains(key)) {
                    drawerItem.add(AppConstants.RIGHTS_SCREEN_MAP.get(key));
                }
            }
            if (AppConstants.USER_RIGHTS.contains("1228")) {
                drawerItem.add(getString(R.string.DISTANCE_SUMMARY));
            }
            drawerItem.add(getString(R.string.PARKING_MODE));
            drawerItem.add(getString(R.string.SETTINGS));
            drawerItem.add(getString(R.string.PRIVACY_POLICY));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception part way through still returns the labels collected before it, copied into
        // an array sized to the set.
        return drawerItem.toArray(new String[drawerItem.size()]);
    }

    /**
     * Walks the rights the same way as getBasicDrawerItems, but into an ArrayList that keeps
     * duplicates. It adds a reports entry when any of rights 1228, 1217, 1475, 1212 or 1243 is
     * held and nearby vehicles for 1292, then always appends settings, privacy policy and log out.
     */
    public String[] getFullDrawerItems() {
        final List<String> drawerItem = new ArrayList<>();

        try {
            // Worked example: labels A, B (key 1780) and C give dashboardIndex 2. With reports
            // added, the list is A, B, C, R, and swapping 2 and 1 gives A, C, B, R. If B is the
            // last map label and reports is added, A, B, R becomes A, R, B.
            int dashboardIndex = -1;
            for (String key : AppConstants.RIGHTS_SCREEN_MAP.keySet()) {
                if (AppConstants.USER_RIGHTS.contains(key)) {
                    drawerItem.add(AppConstants.RIGHTS_SCREEN_MAP.get(key));
                    // remember the slot after this item so it can be moved down one place
                    if (key.equals("1780"))
                        dashboardIndex = drawerItem.size();
                }
            }
            if (AppConstants.USER_RIGHTS.contains("1228") || AppConstants.USER_RIGHTS.contains("1217")
                    || AppConstants.USER_RIGHTS.contains("1475") || AppConstants.USER_RIGHTS.contains("1212")
                    || AppConstants.USER_RIGHTS.contains("1243")) {
                drawerItem.add(getString(R.string.reports));
            }
            // The bound check skips the swap when the 1780 label is the last entry so far; for
            // example, A, B with no reports gives index 2, which is not below size 2. The swap
            // runs before nearby vehicles, settings, privacy and log out are appended, so those
            // entries are never moved.
            if (dashboardIndex != -1 && dashboardIndex < drawerItem.size()) {
                Collections.swap(drawerItem, dashboardIndex, dashboardIndex - 1);
            }
            if (AppConstants.USER_RIGHTS.contains("1292"))
                drawerItem.add(getString(R.string.near_by_vehicle));

            drawerItem.add(getString(R.string.SETTINGS));
            drawerItem.add(getString(R.string.PRIVACY_POLICY));
            drawerItem.add(getString(R.string.log_out));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawerItem.toArray(new String[drawerItem.size()]);
    }

    /**
     * Builds the same set as getBasicDrawerItems, but without parking mode and with log out, plus
     * a final version entry: V 2.6.17 | followed by today's date as dd.MM.yyyy. getDrawerIcon and
     * onDrawerItemClick recognise that entry by its text 2.6.17.
     */
    public String[] getDrawerItemsWithVersion() {
        // The date uses the device's default locale and time zone and is computed once per call,
        // so the drawer shows the date from when it was last built.
        final String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                .format(System.currentTimeMillis());

        final Set<String> drawerItem = new LinkedHashSet<>();

        try {
            for (String key : AppConstants.RIGHTS_SCREEN_MAP.keySet()) {
                if (AppConstants.USER_RIGHTS.contains(key)) {
                    drawerItem.add(AppConstants.RIGHTS_SCREEN_MAP.get(key));
                }
            }
            if (AppConstants.USER_RIGHTS.contains("1228")) {
                drawerItem.add(getString(R.string.DISTANCE_SUMMARY));
            }
            drawerItem.add(getString(R.string.SETTINGS));
            drawerItem.add(getString(R.string.PRIVACY_POLICY));
            drawerItem.add(getString(R.string.log_out));
            drawerItem.add("V".concat(" ").concat("2.6.17").concat(" | ").concat(currentDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawerItem.toArray(new String[drawerItem.size()]);
    }

    /**
     * Builds a fresh dialog on each call and keeps it in logoutDialog. Yes sends the logout only
     * when online and otherwise shows the no-internet message; No dismisses. Any exception while
     * building or showing the dialog is ignored.
     */
    public void showLogoutDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
            builder.setTitle(getString(R.string.log_out));
            builder.setMessage(getString(R.string.are_you_sure_want_to_log_out));
            builder.setPositiveButton(getString(R.string.yes), (arg0, arg1) -> {
                if (isInternetAvailable())
                    doLogout();
                else
                    showMessage(getString(R.string.no_internet));
            });
            builder.setNegativeButton(getString(R.string.no), (arg0, arg1) -> arg0.dismiss());
            logoutDialog = builder.create();
            logoutDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Picks the first screen after sign-in. Three package checks put a fixed fragment in the
     * frame. One package holding right 1475 prefers the stored default screen, and otherwise
     * stores 1475 as the default and shows live tracking. Every other package shows the default
     * screen if its right is held, else the first granted right in map order, else the welcome
     * background.
     */
    public void loadHomeFragment() {
        Fragment fragment;
        // Fragments from these package branches are placed without a tag, so a later showFragment
        // call for the same key does not find them by tag and builds a new one.
        if (packageName.equals("com.taltator.gpsdeskretail.vts"))
            fragment = new LiveTrackingFragment();

        else if (packageName.equalsIgnoreCase("com.taltator.weapon.vts"))
            fragment = new WeaponTracking();

        else if (packageName.contains("findme"))
            fragment = new LiveTrackingFragment();
        else if (packageName.equalsIgnoreCase("com.taltator.findlotracker.vts") && AppConstants.USER_RIGHTS.contains("1475")) {
            // String concatenation turns the stored id into the string form that the rights list
            // and the map use as keys.
            if (AppConstants.USER_RIGHTS.contains(getHelper().getDefaultScreenId() + "")) {
                pendingScreen = AppConstants.RIGHTS_SCREEN_MAP.get(getHelper().getDefaultScreenId() + "");
                showFragment(pendingScreen, null, false);
                return;
            }
            // The stored default's right is not held, so 1475, which this branch already requires,
            // becomes the default for later calls.
            getHelper().setDefaultScreenId("1475");
            fragment = new LiveTrackingFragment();

        } else {


            Set<String> keys = AppConstants.RIGHTS_SCREEN_MAP.keySet();

            // For example, with default id 1212 and right 1212 held, the screen mapped to 1212
            // opens. If that right is not held, the loop takes the first key in the map's order
            // that the user holds.
            if (AppConstants.USER_RIGHTS.contains(getHelper().getDefaultScreenId() + "")) {
                pendingScreen = AppConstants.RIGHTS_SCREEN_MAP.get(getHelper().getDefaultScreenId() + "");
            } else {
                for (String key : keys) {
                    if (AppConstants.USER_RIGHTS.contains(key)) {
                        pendingScreen = AppConstants.RIGHTS_SCREEN_MAP.get(key);
                        break;
                    }
                }
            }
            // No screen was chosen, so the welcome background and text show instead of a fragment.
            if (pendingScreen == null) {
                frameContainer.setBackgroundResource(R.drawable.background);
                welcomeText.setVisibility(View.VISIBLE);
            } else {

                // Compared with the temperature label field rather than with a screen key; a match
                // is sent to SCREEN_TEMPERATURE_REPORT together with a bundle.
                if (pendingScreen.equals(TEMPERATURE_REPORT)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isTempReport", true);
                    bundle.putString("status", "TOTAL");
                    showFragment(AppConstants.SCREEN_TEMPERATURE_REPORT, bundle, false);
                } else {
                    showFragment(pendingScreen, null, false);
                }

            }
            // Returns here so that the tag-less replace below runs only for the package branches
            // that set fragment.
            return;
        }
        // commit schedules the transaction and throws if called after the activity has saved its
        // state.
        currentFragment = fragment;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * Translates the tapped label into a screen key for showFragment, or handles the entry itself
     * by starting an activity, replacing the frame directly or opening the logout dialog. Offline,
     * nothing opens and the no-internet dialog shows; in both cases the action bar subtitle is
     * cleared afterwards.
     */
    @Override
    public void onDrawerItemClick(int index) {
        // getItem returns the label text, which is then matched by equals against the label fields
        // in order, and the first match wins.
        String selectedItem = drawerAdapter.getItem(index);

        if (isInternetAvailable()) {
            // Stays null for entries handled in place, so only mapped entries reach showFragment
            // below.
            String selectedScreen = null;
            if (selectedItem.equals(DASHBOARD))
                selectedScreen = AppConstants.SCREEN_DASHBOARD;

            else if (selectedItem.equals(LIVE_TRACKING))
                selectedScreen = AppConstants.SCREEN_LIVE_TRACKING;

            else if (selectedItem.equals(VEHICLE_STATUS))
                selectedScreen = AppConstants.SCREEN_VEHICLE_STATUS;

            else if (selectedItem.equals(TRAVEL_SUMMARY))
                selectedScreen = AppConstants.SCREEN_TRAVEL_SUMMARY;

            else if (selectedItem.equals(DAILY_TRAVEL_DETAIL))
                selectedScreen = AppConstants.SCREEN_DAILY_TRAVEL_DETAIL;

            else if (selectedItem.equals(STOPPAGE_SUMMARY))
                selectedScreen = AppConstants.SCREEN_STOPPAGE_SUMMARY;

            else if (selectedItem.equals(ALERT)) {
                // The alert report goes through setFragmentOrActivity, which decides by the
                // class's type whether to replace the frame or start an activity.
                Class clazz = AlertReport.class;
                setFragmentOrActivity(clazz);
            } else if (selectedItem.equals(DISTANCE_SUMMARY))
                selectedScreen = AppConstants.SCREEN_DISTANCE_SUMMARY;

            else if (selectedItem.equals(SUPPORT))
                selectedScreen = AppConstants.SCREEN_SUPPORT;

            else if (selectedItem.equals(SYSTEM_LOG))
                selectedScreen = AppConstants.SCREEN_SYSTEM_LOG;

            else if (selectedItem.equals(GPS_DEVICE))
                selectedScreen = AppConstants.SCREEN_GPS_DEVICE;

            else if (selectedItem.equals(FUEL_GRAPH))
                selectedScreen = AppConstants.SCREEN_FUEL_GRAPH;

            else if (selectedItem.equals(SETTINGS)) {
                // onActivityResult matches request code 2224 to reload live tracking after
                // settings return OK.
                startActivityForResult(new Intent(context, SettingActivity.class), 2224);

            } else if (selectedItem.equals(getString(R.string.PARKING_MODE))) {
                // Parking mode is matched against the string resource, which is the same text that
                // getBasicDrawerItems adds.
                startActivity(new Intent(context, ParkingMapActivity.class));
            } else if (selectedItem.equals(PRIVACY_POLICY)) {
                startActivity(new Intent(context, PrivacyPolicy.class));
            } else if (selectedItem.equals(WEAPON_TRACKING)) {
                // Weapon tracking, RF ID, reports home and nearby vehicles replace the frame here
                // without a tag and without going through showFragment, so currentScreen keeps its
                // earlier value; for the last two, currentFragment is not updated either.
                currentFragment = new WeaponTracking();
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.frame_container, currentFragment);
                fragmentTransaction1.commit();

            } else if (selectedItem.equals(RF_ID_REPORT)) {
                currentFragment = new RfIdReport();
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.frame_container, currentFragment);
                fragmentTransaction1.commit();

            } else if (selectedItem.equals(TEMPERATURE_REPORT))
                selectedScreen = AppConstants.SCREEN_TEMPERATURE_REPORT;
            else if (selectedItem.equals(REPORT_HOME)) {
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                ReportsHome reportsHome = new ReportsHome();
                fragmentTransaction1.replace(R.id.frame_container, reportsHome);
                fragmentTransaction1.commit();
            } else if (selectedItem.equals(NEAR_BY_VEHICLE)) {
                FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                PoiFragment poiFragment = new PoiFragment();
                fragmentTransaction1.replace(R.id.frame_container, poiFragment);
                fragmentTransaction1.commit();
            } else if (selectedItem.equals(MACHINE_SUMMARY)) {
                setFragmentOrActivity(MachineSummary.class);
            } else if (selectedItem.equals(LOG_OUT)) {
                showLogoutDialog();
            } else if (selectedItem.equals(DIGITAL_PORT_SUMMARY)) {
                selectedScreen = AppConstants.SCREEN_DIGITAL_PORT;
            } else if (selectedItem.equals(PETROL_MAN_REPORT)) {
                selectedScreen = AppConstants.SCREEN_PETROL_MAN;
            } else if (selectedItem.equals(RAILWAY_EMPLOYEE_REPORT)) {
                selectedScreen = AppConstants.SCREEN_RAILWAY_EMPLOYEE;
            } else if (selectedItem.equals(ESTIMATED_FUEL)) {
                selectedScreen = AppConstants.SCREEN_ESTIMATED_FUEL;
            } else if (selectedItem.equals(GEOFENCE_TRIP)) {
                selectedScreen = AppConstants.SCREEN_GEOFENCE_TRIP;
            }

            if (selectedScreen != null)
                showFragment(selectedScreen, null, false);
            // Recorded on every online tap, including entries that open activities or the logout
            // dialog.
            getHelper().setOpenedFrom("From Tree");
        } else {
            showNoInternetDialog();
        }
        // Clears any subtitle the previous screen set, whether online or not.
        if(actionBar.getSubtitle()!=null)
            actionBar.setSubtitle((CharSequence)null);
        // The version entry has no action of its own, so for it only the drawer is closed.
        if (selectedItem.contains("2.6.17"))
            drawerLayout.closeDrawers();
    }

    /**
     * Shows the screen for a key, reusing what the frame already holds where possible. When the
     * fragment tagged with the key is visible, live tracking and vehicle status are rebuilt as new
     * fragments, and any other screen is refreshed by detaching and reattaching it. Otherwise, any
     * hidden copy is removed and a new fragment is built for the key and placed with the key as
     * its tag; keys that are activities start them instead. When bool is true, the replace is
     * added to the back stack so that back returns to the previous screen.
     */
    public void showFragment(String pendingScreen, Bundle bundle, boolean bool) {
        // The key doubles as the fragment tag, which lets this lookup find the instance an earlier
        // call placed.
        Fragment showingFragment = fragmentManager.findFragmentByTag(pendingScreen);

        currentScreen = pendingScreen;

        // isVisible is true only when the fragment is added, not hidden and has a view attached to
        // the window.
        if (showingFragment != null && showingFragment.isVisible()) {

            // Resets the helper's live tracking state before the new fragment is built below.
            if (pendingScreen.equals(AppConstants.SCREEN_LIVE_TRACKING)) {
                getHelper().resetLiveTracking();
            }

            // Vehicle status is always replaced by a new DashboardDetailFragment, and the
            // opened-from marker is cleared.
            if (pendingScreen.equals(AppConstants.SCREEN_VEHICLE_STATUS)) {
                currentFragment = new DashboardDetailFragment();
                getHelper().setOpenedFrom("");
                FragmentTransaction f2;
                if (bool) {
                    f2 = fragmentManager.beginTransaction();
                    f2.replace(R.id.frame_container, currentFragment, pendingScreen);
                    f2.addToBackStack((String) null);
                } else {
                    f2 = fragmentManager.beginTransaction();
                    f2.replace(R.id.frame_container, currentFragment, pendingScreen);
                }
                f2.commit();
            } else if (!pendingScreen.equals(AppConstants.SCREEN_LIVE_TRACKING)) {
                FragmentTransaction hideTransaction = fragmentManager.beginTransaction();
                hideTransaction.detach(showingFragment);
                hideTransaction.attach(showingFragment);
                hideTransaction.commit();
            } else {
                // Live tracking gets a new instance, with the bundle attached if one was given.
                currentFragment = new LiveTrackingFragment();
                if (bundle != null) {
                    currentFragment.setArguments(bundle);
                }
                FragmentTransaction f2 = fragmentManager.beginTransaction();
                f2.replace(R.id.frame_container, currentFragment, pendingScreen);
                f2.commit();
            }
        } else {

            // A fragment holding this tag that exists but is not visible is removed first, so the
            // new one is the only fragment with the tag.
            if (showingFragment != null && showingFragment.isAdded()) {
                FragmentTransaction detachTransaction = fragmentManager.beginTransaction();
                detachTransaction.remove(showingFragment);
                detachTransaction.commit();
            }
            // Cleared so that a key matching no branch below leaves it null and the commit step is
            // skipped.
            currentFragment = null;

            if (pendingScreen.equals(AppConstants.SCREEN_DASHBOARD)) {
                // Dashboard variant per white-label build; this build uses the default one
                int dashboardVariant = -1;
                // With the variant fixed at -1, the switch always reaches default, so
                // DashboardFragment4 is shown; the numbered cases pick other dashboards only for
                // other variant values.
                switch (dashboardVariant) {
                    case 0:
                        currentFragment = new DashboardFragment3();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        currentFragment = new AditiDashboard();
                        break;
                    case 4:
                        currentFragment = new IndianDashboard();
                        break;
                    case 5:
                        currentFragment = new AmbicaDashboard();
                        break;
                    case 6:
                        currentFragment = new SigDashboardFragment();
                        break;
                    case 7:
                        currentFragment = new EyeslineDashboard();
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        currentFragment = new MarutiDashboard();
                        break;
                    case 12: case 13: case 14: case 15: case 16: case 17:
                    case 18: case 19: case 20: case 21: case 22: case 23:
                    case 24: case 25: case 26: case 27: case 28: case 29:
                    case 30: case 31: case 32: case 33: case 34: case 35:
                    case 36: case 37: case 38: case 39: case 40: case 41:
                    case 42: case 43: case 44: case 45: case 46: case 47:
                    case 48: case 49: case 50: case 51: case 52: case 53:
                    case 54: case 55: case 56: case 57: case 58: case 59:
                    case 60: case 61: case 62: case 63: case 64: case 65:
                    case 66: case 67: case 68: case 69:
                        currentFragment = new AnsDashboard();
                        break;
                    case 70:
                        currentFragment = new RoutInfoDashboard();
                        break;
                    case 71:
                        currentFragment = new EasySecureDashboard();
                        break;
                    case 72:
                        currentFragment = new DashboardFragment();
                        break;
                    case 73:
                        currentFragment = new DashboardFragment2();
                        break;
                    default:
                        currentFragment = new DashboardFragment4();
                        break;
                }
            } else if (pendingScreen.equals(AppConstants.SCREEN_LIVE_TRACKING)) {
                // Same reset as in the visible case, so a new live tracking screen starts from the
                // helper's reset state.
                getHelper().resetLiveTracking();
                currentFragment = new LiveTrackingFragment();
                if (bundle != null) {
                    currentFragment.setArguments(bundle);
                }
            } else if (pendingScreen.equals(AppConstants.SCREEN_VEHICLE_STATUS)) {
                currentFragment = new DashboardDetailFragment();
                getHelper().setOpenedFrom("");
                if (bundle != null) {
                    currentFragment.setArguments(bundle);
                }
            } else if (pendingScreen.equals(AppConstants.SCREEN_TRAVEL_SUMMARY)) {
                currentFragment = new TravelSummaryReport();
            } else if (pendingScreen.equals(AppConstants.SCREEN_DAILY_TRAVEL_DETAIL)) {
                currentFragment = new DailyTravelListFragment();
            } else if (pendingScreen.equals(AppConstants.SCREEN_STOPPAGE_SUMMARY)) {
                currentFragment = new StoppageSummaryReport();
                if (bundle != null) {
                    currentFragment.setArguments(bundle);
                }
            } else if (pendingScreen.equals(AppConstants.SCREEN_WEAPON_TRACKING)) {
                currentFragment = new WeaponTracking();
            } else if (pendingScreen.equals(AppConstants.SCREEN_DISTANCE_SUMMARY)) {
                // Distance summary, alert, machine summary and support return early through
                // setFragmentOrActivity, which closes the drawer itself; no tag is set for them.
                setFragmentOrActivity(DistanceSummary.class);
                return;
            } else if (pendingScreen.equals(AppConstants.SCREEN_ALERT)) {
                setFragmentOrActivity(AlertReport.class);
                return;
            } else if (pendingScreen.equals(AppConstants.SCREEN_RF_ID_REPORT)) {
                currentFragment = new RfIdReport();
            } else if (pendingScreen.equals(AppConstants.SCREEN_GPS_DEVICE)) {
                currentFragment = new GpsDeviceOverview();
            } else if (pendingScreen.equals(AppConstants.SCREEN_FUEL_GRAPH)) {
                currentFragment = new FuelGraphFragment();
            } else if (pendingScreen.equals(AppConstants.SCREEN_TEMPERATURE_REPORT)) {
                currentFragment = new MasterTemperatureSummary();
            } else if (pendingScreen.equals(AppConstants.SCREEN_MACHINE_SUMMARY)) {
                setFragmentOrActivity(MachineSummary.class);
                return;
            } else if (pendingScreen.equals(AppConstants.SCREEN_DIGITAL_PORT)) {
                currentFragment = new DigitalPortSummary();
            } else if (pendingScreen.equals(AppConstants.SCREEN_RAILWAY_EMPLOYEE)) {
                currentFragment = new MasterRailwayEmployeeSummary();
            } else if (pendingScreen.equals(AppConstants.SCREEN_PETROL_MAN)) {
                currentFragment = new MasterPetrolManSummary();
            } else if (pendingScreen.equals(AppConstants.SCREEN_ESTIMATED_FUEL)) {
                currentFragment = new EstimatedFuelFragment();
            } else if (pendingScreen.equals(AppConstants.SCREEN_GEOFENCE_TRIP)) {
                currentFragment = new GeofenceTripSummaryFragment();
            } else if (pendingScreen.equals(AppConstants.SCREEN_SUPPORT)) {
                // Support opens one of two activities, depending on the helper's
                // isShowSupportDetail flag.
                setFragmentOrActivity(getHelper().isShowSupportDetail() ? SupportNormalUserActivity.class : SupportContactActivity.class);
                return;
            }

            // Null when the key matched no branch, so nothing is committed for an unknown key,
            // although the drawer still closes.
            if (currentFragment != null) {
                FragmentTransaction f2;
                if (bool) {
                    f2 = fragmentManager.beginTransaction();
                    f2.replace(R.id.frame_container, currentFragment, pendingScreen);
                    f2.addToBackStack((String) null);
                } else {
                    f2 = fragmentManager.beginTransaction();
                    f2.replace(R.id.frame_container, currentFragment, pendingScreen);
                }
                // commitAllowingStateLoss does not throw after the activity has saved its state;
                // in that case the transaction may be lost if the activity is restored.
                f2.commitAllowingStateLoss();
            }
        }
        // Reached on every fragment path, including a refresh of the visible screen.
        drawerLayout.closeDrawers();
    }

    /**
     * Wraps each label in a DrawerItem with its icon from getDrawerIcon and hands the list, in the
     * given order, to the adapter's setItems.
     */
    public void setDrawerItems(String[] drawerItems) {
        ArrayList<DrawerItem> data = new ArrayList<>();

        for (String drawerItem : drawerItems) {
            data.add(new DrawerItem(drawerItem, getDrawerIcon(drawerItem)));
        }
        drawerAdapter.setItems(data);
    }

    /**
     * Stores the mode that the toolbar's navigation click listener from onCreate reads: true makes
     * the button act as back, and false opens the drawer. The icon is switched to match.
     */
    public void setBackNavigationIcon(boolean isItBackNavigationIcon) {
        navigationIsBack = isItBackNavigationIcon;
        toolbar.setNavigationIcon(isItBackNavigationIcon ?
                R.drawable.ic_arrow_back :
                R.drawable.ic_navigation
        );
    }

    /**
     * true hides the action bar and false shows it; onBackPressed passes false, so a back press
     * always brings the bar back.
     */
    public void setSpinnerVisible(boolean state) {
        if (state)
            actionBar.hide();
        else actionBar.show();
    }

    /**
     * Handles only request 2224 from SettingActivity. With RESULT_OK while the current key is live
     * tracking, compared without regard to case, live tracking is shown again, which resets the
     * helper's tracking state and builds a new live tracking fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2224) {
            if (resultCode == Activity.RESULT_OK) {
                if (currentScreen != null && currentScreen.equalsIgnoreCase(AppConstants.SCREEN_LIVE_TRACKING))
                    showFragment(AppConstants.SCREEN_LIVE_TRACKING, null, false);
            }
        }
    }

    /**
     * An open drawer is closed first. Otherwise the subtitle is cleared, and back either pops the
     * fragment back stack, leaves on a second press, or arms the two-second exit window.
     */
    @Override
    public void onBackPressed() {
        setSpinnerVisible(false);
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else {
                actionBar.setSubtitle((CharSequence) null);
                // Example with no back stack: a press at 0 s shows the toast, a press at 1.5 s
                // goes to super and leaves, and a press at 2.5 s finds the flag reset and shows
                // the toast again. With back stack entries, the first press already goes to super,
                // which pops the latest entry.
                if (fragmentManager.getBackStackEntryCount() > 0 || backPressedOnce) {
                    super.onBackPressed();
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_SHORT).show();
                    // Handler() binds to the current thread's looper, which is the main thread
                    // here, so the reset runs on the UI thread after 2000 ms.
                    new Handler().postDelayed(() -> backPressedOnce = false, 2000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the logout text is handled, and when offline the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtLogout) {
            if (isInternetAvailable())
                showLogoutDialog();
        }
    }

    /**
     * Startup order matters here. The layout must be set before ButterKnife.bind and the
     * findViewById calls, and the adapter and rights must exist before the drawer is filled. The
     * toolbar must also be set as the action bar before actionBar is read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_main);
        // From here on, the observer receives this activity's lifecycle events.
        getLifecycle().addObserver(new ForegroundBackgroundListener(this));
        Log.e("savedInstanceBundle", savedInstanceBundle + "");
        ButterKnife.bind(this);
        // Published before the rest of the setup, so getInstance returns this activity during the
        // rest of onCreate.
        instance = this;
        context = this;
        // packageName drives every package check below and in the drawer and home methods, so all
        // of them need it set.
        packageName = getHelper().getAppPackage();
        fragmentManager = getSupportFragmentManager();
        frameContainer = findViewById(R.id.frame_container);
        welcomeText = findViewById(R.id.tv_welcome);


        TextView txtLogOut = findViewById(R.id.txtLogout);
        txtLogOut.setText(getString(R.string.log_out) + " " + getHelper().getDisplayName());
        txtLogOut.setOnClickListener(this);

        RecyclerView rvDrawer = findViewById(R.id.rv_drawer);
        rvDrawer.setLayoutManager(new LinearLayoutManager(this));
        // Created before setDrawerItemsByPackage runs, because setDrawerItems hands its list to
        // this adapter.
        drawerAdapter = new DrawerAdapter(getHelper().getUserName(), context, this);
        rvDrawer.setAdapter(drawerAdapter);

        TextView txtTollfree = findViewById(R.id.txttollfree);

        // The toll-free number is shown only for this package
        if (packageName.equals("com.taltator.trackindia.vts")) {
            txtTollfree.setText(getString(R.string.toll_free).concat(" : 1800-555-0100"));
            txtTollfree.setVisibility(View.VISIBLE);
        }
        // Rights are copied here for both launch paths, and the normal path copies them again in
        // initSession.
        AppConstants.USER_RIGHTS = new ArrayList<>(getHelper().getUserRights());
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        toolbar.setTitleTextColor(Color.WHITE);
        drawerLayout = findViewById(R.id.drawer);
        drawerLayout.addDrawerListener(new MainDrawerListener(this));

        if (packageName.equals("com.taltator.trackindia.vts"))
            txtTollfree.setOnClickListener(view -> {
                tollFreeNumber = "1800-555-0100";
                dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + tollFreeNumber));
                startActivity(dialIntent);
            });

        // One button serves both roles: navigationIsBack decides between going back and opening
        // the drawer, and the keyboard is hidden after either.
        toolbar.setNavigationOnClickListener(view -> {
            if (navigationIsBack) {
                onBackPressed();
            } else {
                // Show Drawer
                drawerLayout.openDrawer(GravityCompat.START);
            }
            hideKeyboard();
        });

        // true when a notification opened the activity; onNewIntent rereads the same extra for
        // later launches.
        openFromNotification = getIntent().getBooleanExtra("openFromNotificationBar", false);
        // Starts on both launch paths, including the one that finishes right away when offline.
        startSessionTimer();

        // A notification launch skips initSession, initHome, the drawer fill and the home fragment
        // here; it only logs in silently and may open the alert report.
        if (openFromNotification) {
            if (isInternetAvailable()) {
                doSilentLogin();

                // Right 1212 gates the alert report and is checked on the helper's rights list
                // rather than on USER_RIGHTS.
                if (getHelper().getUserRights().contains("1212"))
                    setFragmentOrActivity(AlertReport.class);
            } else {
                showMessage(getString(R.string.no_internet));
                // Without a connection, the activity closes after showing the message.
                finish();
            }

        } else {
            // initSession must come before setDrawerItemsByPackage and loadHomeFragment, because
            // both read USER_RIGHTS.
            initSession();
            initHome();
            setDrawerItemsByPackage();

            loadHomeFragment();
        }

        // Runs on both launch paths, so parking mode follows the stored rows however the activity
        // was opened.
        syncOfflineData();

        // One package id loads a bundled logo through Glide, stretched to the view's bounds.
        if (packageName.equalsIgnoreCase("com.taltator.strax.vts")) {
            imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(Integer.valueOf(R.raw.strax_logo)).into(imgLogo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the session countdown from firing after the activity is gone.
        if (sessionTimer != null) sessionTimer.cancel();
        if (disposable != null) disposable.dispose();
    }

    /**
     * Called when a new intent reaches this existing instance. A notification launch with right
     * 1212 opens the alert report with the opened-from marker cleared, and any open drawer closes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFromNotification = intent.getBooleanExtra("openFromNotificationBar", false);
        if (openFromNotification) {
            if (getHelper().getUserRights().contains("1212")) {
                getHelper().setOpenedFrom("");
                setFragmentOrActivity(AlertReport.class);
            }
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume after onCreate, so a notification launch sends both the
        // silent login from onCreate and this one.
        if (isInternetAvailable()) {
            doLogin();
        }
    }

    /**
     * True when a non-empty user id is stored; TextUtils.isEmpty treats both null and empty as no
     * session.
     */
    final boolean isSessionActive() {
        return !TextUtils.isEmpty(getHelper().getUserId());
    }

    final void handleLoginError() {
        showMessage(getString(R.string.oops_something_wrong_server));
    }

    /**
     * false once finish has been called or the activity is otherwise finishing, which lets a
     * caller skip navigation.
     */
    final boolean canContinue() {
        return !isFinishing();
    }

    /**
     * Loads the home fragment through openHomeScreen.
     */
    final void continueFlow() {
        openHomeScreen();
    }

    /**
     * Reads the signed-in user's rights and name from the preferences into the drawer's state.
     */
    final void initSession() {
        // USER_RIGHTS gets its own ArrayList copy, so edits made through it leave the helper's
        // collection unchanged; the logout text is then refreshed with the stored display name.
        AppConstants.USER_RIGHTS = new ArrayList<>(getHelper().getUserRights());
        ((TextView) findViewById(R.id.txtLogout)).setText(getString(R.string.log_out) + " " + getHelper().getDisplayName());
    }

    /**
     * Does the same as initSession.
     */
    final void loadUserDetails() {
        initSession();
    }

    /**
     * Fills the welcome text that loadHomeFragment shows when no screen is granted.
     */
    final void initHome() {
        welcomeText.setText(getString(R.string.welcome) + " " + getHelper().getDisplayName());
    }

    /**
     * Hands AppConstants.screenInfo to LoginActivity's static applyScreenInfo.
     */
    final void applyScreenInfo() {
        LoginActivity.applyScreenInfo(AppConstants.screenInfo);
    }

    /**
     * Rebuilds the drawer from the current USER_RIGHTS and package id.
     */
    final void updateMenu() {
        setDrawerItemsByPackage();
    }

    final void openHomeScreen() {
        loadHomeFragment();
    }

    /**
     * Public entry for other screens; it takes the same arguments as showFragment.
     */
    public void openFragment(String screen, Bundle bundle, boolean addToBackStack) {
        showFragment(screen, bundle, addToBackStack);
    }

    /**
     * Screens that are fragments replace the one shown in the main frame; the others are activities
     * and start on top of this one.
     */
    public void setFragmentOrActivity(Class clazz) {
        // isAssignableFrom is true for Fragment and any of its subclasses, so every fragment type
        // goes into the frame.
        if (Fragment.class.isAssignableFrom(clazz)) {
            try {
                // newInstance needs an accessible no-argument constructor; if it fails, the error
                // is printed and the method returns before closing the drawer.
                currentFragment = (Fragment) clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Placed without a tag and not added to the back stack, so showFragment cannot find it
            // by key.
            fragmentManager.beginTransaction().replace(R.id.frame_container, currentFragment).commit();
        } else {
            // Any class that is not a fragment is started as an activity from this context.
            startActivity(new Intent(context, clazz));
        }
        // Closes the drawer after either path succeeds.
        drawerLayout.closeDrawers();
    }
}
