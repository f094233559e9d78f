/*
 * Shows the user's vehicles on the map and polls the same request on a timer, narrowed by company,
 * branch, group and vehicle choices made in a slide-in panel. Once the map is ready the first load
 * starts. Each reply passes through calculateAngle on the io thread before it reaches a callback
 * object on the main thread, and setLiveTrackingItems stores a list and redraws it. The filter
 * panel cascades: each level's button re-reads the checks above it before asking the server for
 * the next list, and applyFilter fixes all four filters and reloads. The static accessors let the
 * separate listener and callback classes read and change this fragment's state.
 */
package com.taltator.flitrack.vts.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.FilterViewIds;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.adapters.LiveTrackingVehicleListAdapter;
import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.GeofenceDataBean;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.models.MapTypeBean;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.flitrack.vts.widgets.map.BaseMapFragment;
import com.taltator.flitrack.vts.widgets.map.VehicleInfoItem;
import com.taltator.indiabesttrack.vts.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home map: every vehicle of the user by status (clustered), refreshed on the user's interval, with the
 * company / branch / group / vehicle filter, the vehicle list, geofences and map type. A vehicle opens its
 * single-vehicle view.
 */
public class LiveTrackingFragment extends BaseMapFragment {

    /**
     * The fine-location permission, handed out with rxPermissions through getRequestArgs and
     * getRequestHandler.
     */
    private static final String[] REQUEST_ARGS = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Views found under contentView, keyed by id. The cache is cleared in onDestroyView because
     * the views belong to the layout inflated for that view lifetime.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private View contentView;
    /**
     * The last vehicle list from the server. calculateAngle and setLiveTrackingItems replace it as
     * a whole, and the next calculateAngle reads it again to find where each vehicle was before.
     */
    ArrayList<LiveTrackingItem> liveTrackingItems = new ArrayList<>();
    /**
     * Map items that showVehicles builds from liveTrackingItems. drawVehicles reads them again
     * when the camera settles, so they have to stay in step with the list.
     */
    final ArrayList<VehicleInfoItem> vehicleItems = new ArrayList<>();
    /**
     * Not a heading: 0 means the camera still has to be fitted to the vehicles, and showVehicles
     * sets -1 once it has done so. applyFilter sets it back to 0.
     */
    float angle;
    /**
     * True while a polled request is out. loadLiveData drops timer ticks while it is set instead
     * of stacking requests.
     */
    boolean loading;
    /**
     * The running refresh timer. null means none is running, which onResume checks before it
     * starts another.
     */
    Disposable timerDisposable;
    ArrayList geofenceList;
    RxPermissions rxPermissions;

    /**
     * The ids and names of each filter level are parallel lists indexed like the list rows.
     * checkedIds and areAllChecked skip index 0, which lines up with the All row.
     */
    final ArrayList<String> companyIds = new ArrayList<>();
    final ArrayList<String> companyNames = new ArrayList<>();
    final ArrayList<String> branchIds = new ArrayList<>();
    final ArrayList<String> branchNames = new ArrayList<>();
    final ArrayList<String> groupIds = new ArrayList<>();
    final ArrayList<String> groupNames = new ArrayList<>();
    ArrayList<String> vehicleIds = new ArrayList<>();
    ArrayList<String> vehicleNames = new ArrayList<>();
    ArrayAdapter<String> companyAdapter;
    ArrayAdapter<String> branchAdapter;
    ArrayAdapter<String> groupAdapter;
    ArrayAdapter<String> vehicleAdapter;
    /**
     * Comma-separated ids sent with the vehicle request. null sends no restriction for that level.
     */
    String companyFilter;
    String branchFilter;
    String groupFilter;
    String vehicleFilter;
    /**
     * Comma-separated names of the last applied checks. restoreSelection matches them against row
     * text when a list is rebuilt.
     */
    String savedCompanySelection;
    String savedBranchSelection;
    String savedGroupId;
    String savedGroupName;
    String savedGroupSelection;
    String savedVehicleSelection;

    Dialog vehicleListDialog;
    TextView tvTotal;
    LiveTrackingVehicleListAdapter listAdapter;
    Dialog optionsDialog;
    CheckBox checkBox;
    Dialog settingsDialog;
    CompoundButton clusterSwitch;
    View dialogView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_live_tracking, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.tracking));
        rxPermissions = new RxPermissions(requireActivity());
        // The dialogs are built once per view, so their fields and listeners exist before any of
        // the buttons below can be tapped.
        setupDialogs();
        findView(R.id.img_live_filter).setOnClickListener(v -> openFilter());
        findView(R.id.img_live_vehicle_list).setOnClickListener(v -> showVehicleList(liveTrackingItems));
        findView(R.id.img_live_options).setOnClickListener(new DialogCheckClickListener(this));
        findView(R.id.img_live_setting).setOnClickListener(v -> {
            // The switch is reset from the stored clustering state each time the dialog opens, so
            // an earlier cancelled change is not left on screen.
            clusterSwitch.setChecked(getHelper().isSwitchChecked());
            settingsDialog.show();
        });
        findView(FilterViewIds.ivOverlay).setOnClickListener(v -> hideFilter());
        findView(FilterViewIds.btnCompany).setOnClickListener(v -> toggleList(FilterViewIds.lvCompany));
        findView(FilterViewIds.btnBranch).setOnClickListener(v -> loadBranches());
        findView(FilterViewIds.btnGroup).setOnClickListener(v -> loadGroups());
        findView(FilterViewIds.btnVehicle).setOnClickListener(v -> loadVehicleFilter());
        findView(FilterViewIds.btnDone).setOnClickListener(v -> applyFilter());
        // All four filter lists share the All-row behaviour.
        for (int id : new int[]{FilterViewIds.lvCompany, FilterViewIds.lvBranch, FilterViewIds.lvGroup, FilterViewIds.lvVehicle}) {
            ((ListView) findView(id)).setOnItemClickListener(new FilterListClickListener());
        }
    }

    @Override
    protected int getLayoutId() {
        // This is a view id, not a layout resource: the container the map is placed in.
        return R.id.map_container;
    }

    @Override
    public void onMapReady() {
        setOnMarkerClickCallback(new VehicleMarkerClickAction(this));
        setVehicleIdsCallback(new VehicleIdsFilterAction(this));
        setOnReadyCallback(new NonEmptyListTaskRunner(this));
        setupMapTypeSpinner();
        // Geofences and vehicles load only once the map exists, since drawing them needs it.
        loadGeofences();
        loadVehicles();
    }

    @Override
    public void onMapRelease() {
        // Stops polling when the map goes away. Nulling the field lets onResume start a new timer
        // later.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling only after a first list has arrived and no timer is running, so a fresh
        // view waits for loadVehicles.
        if (!liveTrackingItems.isEmpty() && timerDisposable == null) {
            startAutoRefresh(this);
        }
    }

    private void setupDialogs() {
        vehicleListDialog = new Dialog(getActivityContext());
        vehicleListDialog.setContentView(R.layout.dialog_live_tracking_vehicles);
        tvTotal = vehicleListDialog.findViewById(R.id.tv_total);
        RecyclerView rvVehicles = vehicleListDialog.findViewById(R.id.rv_vehicle_list);
        rvVehicles.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        // Row clicks in the vehicle list go to VehicleListItemClickListener with this fragment.
        listAdapter = new LiveTrackingVehicleListAdapter(getActivityContext(), new VehicleListItemClickListener(this));
        rvVehicles.setAdapter(listAdapter);

        optionsDialog = new Dialog(getActivityContext());
        optionsDialog.setContentView(R.layout.dialog_live_tracking_options);
        checkBox = optionsDialog.findViewById(R.id.cb_live_geofence);
        optionsDialog.findViewById(R.id.btn_options_cancel).setOnClickListener(new DismissClickListener(this));
        // OK stores the geofence choice first and then redraws from it.
        optionsDialog.findViewById(R.id.btn_options_ok).setOnClickListener(v -> {
            getHelper().setGeofence(checkBox.isChecked());
            applyGeofenceState(checkBox.isChecked());
            optionsDialog.dismiss();
        });

        settingsDialog = new Dialog(getActivityContext());
        // Inflated into the dialogView field so the confirm and cancel listeners can reach the
        // switch through getDialogView.
        dialogView = LayoutInflater.from(getActivityContext()).inflate(R.layout.dialog_live_tracking_setting, null);
        settingsDialog.setContentView(dialogView);
        clusterSwitch = dialogView.findViewById(R.id.switch_cluster);
        dialogView.findViewById(R.id.btn_setting_confirm).setOnClickListener(new ConfirmDialogClickListener(this));
        dialogView.findViewById(R.id.btn_setting_cancel).setOnClickListener(new DialogDismissClickListener(this));
    }

    private void setupMapTypeSpinner() {
        // The provider data is stored as JSON in the helper. A missing or empty type list hides
        // the spinner but keeps its space, since it is made INVISIBLE.
        MapTypeBean mapTypeBean = getGson().fromJson(getHelper().getMapProviderData(), MapTypeBean.class);
        Spinner spinner = (Spinner) findView(R.id.sp_map_type);
        if (mapTypeBean == null || mapTypeBean.getTypes() == null || mapTypeBean.getTypes().isEmpty()) {
            spinner.setVisibility(View.INVISIBLE);
            return;
        }
        List<String> names = new ArrayList<>();
        // The stored value is matched against each type id, not a list index. With ids 2, 5 and 7
        // and a stored 5, the spinner opens on row 1; with no match it stays on row 0.
        int selected = 0;
        for (int i = 0; i < mapTypeBean.getTypes().size(); i++) {
            names.add(mapTypeBean.getTypes().get(i).getTypeName());
            if (mapTypeBean.getTypes().get(i).getTypeId() == getHelper().getMapTypePosition()) {
                selected = i;
            }
        }
        spinner.setAdapter(new ArrayAdapter<>(getActivityContext(), android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setSelection(selected);
        // MapTypeSpinnerListener gets the parsed bean so it can map a picked row back to its type.
        spinner.setOnItemSelectedListener(new MapTypeSpinnerListener(this, mapTypeBean));
    }

    final void applyMapType() {
        // OSM tiles are set up on every call; the Google map type is applied only when a Google
        // map exists.
        setupOsmTiles();
        if (getGoogleMap() != null) {
            getGoogleMap().setMapType(getHelper().getGoogleMapType());
        }
    }

    // ---- vehicles and live data ----

    /**
     * The vehicles of the current filter; the reply goes through calculateAngle before LiveTrackingCallback.
     */
    private void loadVehicles() {
        // When offline, only a message is shown and no request is sent.
        if (!isOnline()) {
            showOfflineMessage();
            return;
        }
        // Progress is shown for this load; loadLiveData polls without it.
        showProgress(true);
        // The map step sits before observeOn, so calculateAngle runs on the io thread and the
        // callback runs on the main thread.
        getApiService().getLiveTrackingVehicles("getLiveTrackingVehicles", getHelper().getUserId(),
                        companyFilter, branchFilter, groupFilter, vehicleFilter)
                .subscribeOn(Schedulers.io())
                .map((Function) new FunctionApplier(new CalculateAngleReference(this)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveTrackingCallback(this, this));
    }

    static void loadLiveData(LiveTrackingFragment fragment) {
        // Polls are dropped, not queued, while an earlier one is marked loading. The flag is set
        // here and cleared only through setLoadingState.
        if (fragment.loading) {
            return;
        }
        setLoadingState(fragment, true);
        // Sends whatever the four filter fields hold at this moment, with the same
        // map-then-main-thread order as loadVehicles.
        fragment.getApiService().getLiveTrackingVehicles("getLiveTrackingVehicles", fragment.getHelper().getUserId(),
                        fragment.companyFilter, fragment.branchFilter, fragment.groupFilter, fragment.vehicleFilter)
                .subscribeOn(Schedulers.io())
                .map((Function) new FunctionApplier(new CalculateAngleFunction(fragment)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveTrackingCallback2(fragment, fragment));
    }

    /**
     * Turns each vehicle that moved since the last reply towards its new position, and keeps the reply's list.
     */
    public final ApiResponse<ArrayList<LiveTrackingItem>> calculateAngle(ApiResponse<ArrayList<LiveTrackingItem>> response) {
        // A reply without data leaves liveTrackingItems unchanged.
        if (response.getData() == null) {
            return response;
        }
        // Previous items keyed by vehicle id. If ids repeat, the later item wins.
        HashMap<Integer, LiveTrackingItem> previous = new HashMap<>();
        for (LiveTrackingItem item : liveTrackingItems) {
            previous.put(item.getVehicleId(), item);
        }
        for (LiveTrackingItem item : response.getData()) {
            LiveTrackingItem old = previous.get(item.getVehicleId());
            // A vehicle that is new in this reply keeps the angle the server sent.
            if (old == null) {
                continue;
            }
            LatLng from = new LatLng(old.getLat(), old.getLon());
            LatLng to = new LatLng(item.getLat(), item.getLon());
            // An unmoved vehicle keeps its last angle, since equal points give no direction.
            // Otherwise the heading is in degrees clockwise from north: a vehicle moving due east
            // gets 90, and one moving due west gets -90.
            item.setAngle(from.equals(to) ? old.getAngle() : (float) SphericalUtil.computeHeading(from, to));
        }
        // The new list is stored here, before the callback runs, so the next reply is compared
        // against it.
        liveTrackingItems = response.getData();
        return response;
    }

    static ApiResponse<ArrayList<LiveTrackingItem>> invokeCalculateAngle(LiveTrackingFragment fragment,
                                                                          ApiResponse<ArrayList<LiveTrackingItem>> response) {
        return fragment.calculateAngle(response);
    }

    static void setLiveTrackingItems(LiveTrackingFragment fragment, ArrayList<LiveTrackingItem> items) {
        fragment.liveTrackingItems = items;
        showVehicles(fragment);
    }

    static ArrayList<LiveTrackingItem> getLiveTrackingItems(LiveTrackingFragment fragment) {
        return fragment.liveTrackingItems;
    }

    static List getVehicleItems(LiveTrackingFragment fragment) {
        return fragment.vehicleItems;
    }

    /**
     * Puts every vehicle of the list on the map (clustered) and keeps the list dialog in step.
     */
    static void showVehicles(LiveTrackingFragment fragment) {
        // Cleared first so vehicles missing from this reply leave the map.
        fragment.vehicleItems.clear();
        ArrayList<LatLng> points = new ArrayList<>();
        for (LiveTrackingItem item : fragment.liveTrackingItems) {
            LatLng position = new LatLng(item.getLat(), item.getLon());
            points.add(position);
            // The angle is truncated to whole degrees for the marker, so 89.7 becomes 89.
            fragment.vehicleItems.add(new VehicleInfoItem(item.getVehicleId(), item.getVehicleNumber(),
                    item.getVehiclestatus(), item.getVehicletype(), (int) item.getAngle(), AppConstants.TYPE_VEHICLE, position));
        }
        fragment.drawVehicles();
        fragment.listAdapter.updateList(fragment.liveTrackingItems);
        // Fits the camera with 100 padding only for the first non-empty list after the first load
        // or a filter change. Later polls keep the user's view.
        if (!points.isEmpty() && fragment.angle == 0) {
            fragment.angle = -1;
            fragment.fitBounds(100, points, false);
        }
    }

    final void drawVehicles() {
        // Clusters are reset before markers are added again, so each call redraws from
        // vehicleItems alone.
        resetClusters();
        // The bounds are passed as null when no Google map exists.
        LatLngBounds bounds = getGoogleMap() != null ? getBounds() : null;
        for (VehicleInfoItem item : vehicleItems) {
            addGeoFenceMarker(bounds, item);
        }
        // Clustering follows the stored switch on every redraw.
        setClusteringEnabled(getHelper().isSwitchChecked());
    }

    static void setAngle(LiveTrackingFragment fragment, float angle) {
        fragment.angle = angle;
    }

    static void setLoadingState(LiveTrackingFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    static void startAutoRefresh(LiveTrackingFragment fragment) {
        // An old timer is disposed before a new one starts. The new subscription reaches
        // timerDisposable only through setTimerDisposable.
        if (fragment.timerDisposable != null) {
            fragment.timerDisposable.dispose();
        }
        // The interval is in milliseconds, and the first tick comes after one full interval: 10000
        // waits ten seconds before the first poll.
        long interval = fragment.getHelper().getRefreshInterval();
        Observable.interval(interval, interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PollingTickObserver(fragment));
    }

    static void setTimerDisposable(LiveTrackingFragment fragment, Disposable disposable) {
        fragment.timerDisposable = disposable;
    }

    static LiveTrackingItem findItem(LiveTrackingFragment fragment, int vehicleId) {
        // A linear search by vehicle id over the last list; it returns null when the vehicle is
        // not in it.
        for (LiveTrackingItem item : fragment.liveTrackingItems) {
            if (item.getVehicleId() == vehicleId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Draws the markers again off the main thread's way when the camera settles (on Google Maps only the
     * vehicles inside the visible bounds are added).
     */
    class VehicleListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the empty background step.
            drawVehicles();
        }
    }

    // ---- vehicle list dialog ----

    private void showVehicleList(ArrayList<LiveTrackingItem> items) {
        // The total is the size of the passed list, shown after a dash.
        tvTotal.setText(getString(R.string.total) + " - " + items.size());
        listAdapter.updateList(items);
        vehicleListDialog.show();
    }

    static TextView getTvTotal(LiveTrackingFragment fragment) {
        return fragment.tvTotal;
    }

    static LiveTrackingVehicleListAdapter getVehicleAdapter(LiveTrackingFragment fragment) {
        return fragment.listAdapter;
    }

    static Dialog getVehicleListDialog(LiveTrackingFragment fragment) {
        return fragment.vehicleListDialog;
    }

    // ---- geofences ----

    private void loadGeofences() {
        getApiService().getGeofenceList("getGeofenceList", getHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GeofenceCallback(this, this));
    }

    final void applyGeofenceState(boolean show) {
        // Overlays are cleared first, so turning geofences off or redrawing them never stacks
        // shapes.
        clearOverlays();
        // Before a list exists nothing is drawn, but visibility still follows show.
        if (show && geofenceList != null) {
            for (Object item : geofenceList) {
                // The list is raw, so every element is cast to GeofenceDataBean here.
                GeofenceDataBean geofence = (GeofenceDataBean) item;
                drawGeoFence(geofence.getLatLngs(), geofence.getRadius(), geofence.getGeofenceType(), geofence.getGeofenceName());
            }
        }
        setShapesVisible(show);
    }

    final void hideProgressDialog() {
        showProgress(false);
    }

    // ---- options and settings dialogs ----

    static CheckBox getCheckBox(LiveTrackingFragment fragment) {
        return fragment.checkBox;
    }

    static Dialog getOptionsDialog(LiveTrackingFragment fragment) {
        return fragment.optionsDialog;
    }

    static Dialog getDialog(LiveTrackingFragment fragment) {
        return getOptionsDialog(fragment);
    }

    static Dialog getSettingsDialog(LiveTrackingFragment fragment) {
        return fragment.settingsDialog;
    }

    static CompoundButton getSwitch(LiveTrackingFragment fragment) {
        return fragment.clusterSwitch;
    }

    static View getDialogView(LiveTrackingFragment fragment) {
        return fragment.dialogView;
    }

    /**
     * Saves the clustering switch on the server; ApiResultObserver stores and applies it.
     */
    static void requestSwitchChange(LiveTrackingFragment fragment, boolean enabled) {
        fragment.showProgress(true);
        // The flag is sent as the string 1 or 0.
        fragment.getApiService().updateClusterSetting("updateClusterSetting", fragment.getHelper().getUserId(),
                        enabled ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResultObserver(fragment, enabled));
    }

    final void updateSwitchUi(boolean enabled) {
        setClusteringEnabled(enabled);
    }

    final RxPermissions getRequestHandler() {
        return rxPermissions;
    }

    final String[] getRequestArgs() {
        return REQUEST_ARGS;
    }

    // ---- filter panel ----

    private void openFilter() {
        // When offline, only a message is shown and the panel lists are not requested.
        if (!isOnline()) {
            showOfflineMessage();
            return;
        }
        // The progress bar shows while the company list loads.
        findView(FilterViewIds.pbFilter).setVisibility(View.VISIBLE);
        getApiService().request("getCompanyList", getHelper().getUserId(), getHelper().getResellerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompanyListCallback(this, this));
    }

    private void hideFilter() {
        findView(FilterViewIds.filterPanel).setVisibility(View.GONE);
        findView(FilterViewIds.ivOverlay).setVisibility(View.GONE);
    }

    private void toggleList(int listId) {
        ListView list = (ListView) findView(listId);
        // A second tap on the button hides the list again.
        if (list.getVisibility() == View.VISIBLE) {
            list.setVisibility(View.GONE);
            return;
        }
        // Only the company list is rebuilt here, from companyNames, with the saved names checked.
        // The other levels' buttons ask the server instead.
        if (listId == FilterViewIds.lvCompany) {
            companyAdapter = new ArrayAdapter<>(getActivityContext(), R.layout.lay_live_track_filter, android.R.id.text1, companyNames);
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(companyAdapter);
            if (savedCompanySelection != null) {
                restoreSelection(savedCompanySelection, list);
            }
            // All is checked when every named row is, for example after restoring a selection that
            // named every company.
            list.setItemChecked(0, areAllChecked(list, companyNames));
        }
        list.setVisibility(View.VISIBLE);
    }

    private void loadBranches() {
        findView(FilterViewIds.pbFilter).setVisibility(View.VISIBLE);
        // Each level re-reads the checks above it, so branches are asked for the companies ticked
        // now, not the last applied ones.
        companyFilter = checkedIds(FilterViewIds.lvCompany, companyIds);
        getApiService().getBranchList("getBranchList", getHelper().getUserId(), companyFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BranchListCallback(this, this));
    }

    private void loadGroups() {
        findView(FilterViewIds.pbFilter).setVisibility(View.VISIBLE);
        companyFilter = checkedIds(FilterViewIds.lvCompany, companyIds);
        branchFilter = checkedIds(FilterViewIds.lvBranch, branchIds);
        getApiService().getGroupList("getGroupList", getHelper().getUserId(), companyFilter, branchFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupCallback(this, this));
    }

    private void loadVehicleFilter() {
        findView(FilterViewIds.pbFilter).setVisibility(View.VISIBLE);
        companyFilter = checkedIds(FilterViewIds.lvCompany, companyIds);
        branchFilter = checkedIds(FilterViewIds.lvBranch, branchIds);
        groupFilter = checkedIds(FilterViewIds.lvGroup, groupIds);
        // The vehicle list goes through the generic request call with all three upstream filters.
        getApiService().request("getVehicleList", getHelper().getUserId(), companyFilter, branchFilter, groupFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VehicleFilterCallback(this, this));
    }

    /**
     * Loads the vehicles of the checked companies, branches, groups and vehicles, and remembers the choice.
     */
    private void applyFilter() {
        companyFilter = checkedIds(FilterViewIds.lvCompany, companyIds);
        branchFilter = checkedIds(FilterViewIds.lvBranch, branchIds);
        groupFilter = checkedIds(FilterViewIds.lvGroup, groupIds);
        vehicleFilter = checkedIds(FilterViewIds.lvVehicle, vehicleIds);
        // Names are saved beside the ids so restoreSelection can check rows by their text when the
        // lists are rebuilt.
        savedCompanySelection = checkedIds(FilterViewIds.lvCompany, companyNames);
        savedBranchSelection = checkedIds(FilterViewIds.lvBranch, branchNames);
        savedGroupSelection = checkedIds(FilterViewIds.lvGroup, groupNames);
        savedGroupId = groupFilter;
        savedGroupName = savedGroupSelection;
        savedVehicleSelection = checkedIds(FilterViewIds.lvVehicle, vehicleNames);
        // An angle of 0 makes the next showVehicles fit the camera to the newly filtered vehicles.
        setAngle(this, 0);
        loadVehicles();
    }

    /**
     * The values (ids or names) of the checked rows of a filter list, comma separated; null when the list is
     * not loaded, nothing is checked or "All" is checked.
     */
    private String checkedIds(int listId, ArrayList<String> values) {
        ListView list = (ListView) findView(listId);
        // All checked counts as no filter, as does an unloaded list or one with nothing checked;
        // the server then gets null for that level.
        if (list.getAdapter() == null || list.getCheckedItemCount() == 0 || list.isItemChecked(0)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        // Reads values from index 1 to match row positions. With values x, 11, 12 and 13 and rows
        // 1 and 3 checked, the result is "11,13"; rows past values.size() are ignored.
        for (int i = 1; i < values.size(); i++) {
            if (checked.get(i)) {
                builder.append(builder.length() > 0 ? "," : "").append(values.get(i));
            }
        }
        // Also null when no checked row falls inside the range of values.
        return builder.length() > 0 ? builder.toString() : null;
    }

    final void restoreSelection(String selection, ListView list) {
        // Saved names are split on commas and compared with each row's trimmed text. Row 0 is left
        // for the caller to set.
        List<String> selected = java.util.Arrays.asList(selection.split(","));
        for (int i = 1; i < list.getCount(); i++) {
            list.setItemChecked(i, selected.contains(String.valueOf(list.getItemAtPosition(i)).trim()));
        }
    }

    final void applyGroupSelection(String selection, ListView list) {
        restoreSelection(selection, list);
    }

    final boolean areAllChecked(ListView list, ArrayList<String> names) {
        // Every row from 1 on must be checked: names All, A and B with both A and B checked gives
        // true.
        for (int i = 1; i < names.size(); i++) {
            if (!list.isItemChecked(i)) {
                return false;
            }
        }
        // A list with only the All row, or with none, returns false, so All is not shown checked
        // on an empty level.
        return names.size() > 1;
    }

    final boolean areAllItemsChecked(ListView list, ArrayList<String> names) {
        return areAllChecked(list, names);
    }

    final boolean isItemChecked(ListView list, ArrayList<String> names) {
        return areAllChecked(list, names);
    }

    final ArrayList<String> getGroupIds() {
        return groupIds;
    }

    final ArrayList<String> getGroupNames() {
        return groupNames;
    }

    static ArrayList<String> getCompanyIds(LiveTrackingFragment fragment) {
        return fragment.companyIds;
    }

    static ArrayList<String> getCompanyNames(LiveTrackingFragment fragment) {
        return fragment.companyNames;
    }

    static ArrayList<String> getBranchIds(LiveTrackingFragment fragment) {
        return fragment.branchIds;
    }

    static ArrayList<String> getBranchNames(LiveTrackingFragment fragment) {
        return fragment.branchNames;
    }

    static void setBranchAdapter(LiveTrackingFragment fragment, ArrayAdapter<String> adapter) {
        fragment.branchAdapter = adapter;
    }

    static ArrayAdapter<String> getBranchAdapter(LiveTrackingFragment fragment) {
        return fragment.branchAdapter;
    }

    static String getSelectedBranches(LiveTrackingFragment fragment) {
        return fragment.savedBranchSelection;
    }

    static String getSelectedBranchIds(LiveTrackingFragment fragment) {
        return getSelectedBranches(fragment);
    }

    final void setVehicleAdapter(ArrayAdapter<String> adapter) {
        vehicleAdapter = adapter;
    }

    final ArrayAdapter<String> getVehicleAdapter() {
        return vehicleAdapter;
    }

    final String getCompanyFilter() {
        return companyFilter;
    }

    final String getGroupFilter() {
        return groupFilter;
    }

    final String getBranchFilter() {
        return branchFilter;
    }

    final String getSelectedVehicle() {
        // Empty rather than null before any vehicle choice has been applied.
        return savedVehicleSelection != null ? savedVehicleSelection : "";
    }

    static Context getContextOf(LiveTrackingFragment fragment) {
        return fragment.getActivityContext();
    }

    final View findView(int id) {
        return _$_findCachedViewById(id);
    }

    public View _$_findCachedViewById(int id) {
        // A null lookup is stored, but it still counts as a miss, so the id is searched again
        // while contentView exists.
        View view = viewCache.get(id);
        // Before onCreateView has run, every id returns null.
        if (view == null && contentView != null) {
            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    @Override
    public void onDestroyView() {
        // Polling stops before the views go, and the cache drops the views of the old layout.
        onMapRelease();
        viewCache.clear();
        super.onDestroyView();
    }
}
