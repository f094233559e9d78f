/*
 * Gathers view ids from the generated R class into one holder that cannot be instantiated. Each
 * constant takes its value straight from R.id under the same name, so it always matches what the
 * build assigns. Code that reads an id through this class gets the same int it would get from R.
 * If a view id is renamed or removed in a layout, the matching line here stops compiling, so the
 * break shows up at build time and not at run time. Constants follow plain character-code order,
 * upper case before underscore before lower case, so a new id goes where that order puts it.
 */
package app.network;

import com.taltator.indiabesttrack.vts.R;

/** View ids of the filter panels, tool tips and support screen, as their Java helpers name them. */
public final class FilterViewIds {

    /**
     * baseMapScaleView and mapScaleView, like mapView, are separate R entries and not aliases. A
     * lookup with one of them finds a view only in a layout that declares that exact id.
     */
    public static final int baseMapScaleView = R.id.baseMapScaleView;
    public static final int btnBranch = R.id.btnBranch;
    public static final int btnCompany = R.id.btnCompany;
    public static final int btnDone = R.id.btnDone;
    public static final int btnFilterApply = R.id.btnFilterApply;
    public static final int btnFromDate = R.id.btnFromDate;
    public static final int btnFuelConsumption = R.id.btnFuelConsumption;
    public static final int btnGroup = R.id.btnGroup;
    public static final int btnToDate = R.id.btnToDate;
    public static final int btnVehicle = R.id.btnVehicle;
    public static final int filterPanel = R.id.filterPanel;
    public static final int fixTableLayout = R.id.fixTableLayout;
    public static final int groupMail = R.id.groupMail;
    public static final int groupMobile = R.id.groupMobile;
    public static final int img_stop = R.id.img_stop;
    public static final int ivFindVehicle = R.id.ivFindVehicle;
    public static final int ivOverlay = R.id.ivOverlay;
    public static final int ivSupportPersonProfile = R.id.ivSupportPersonProfile;
    public static final int lvBranch = R.id.lvBranch;
    public static final int lvCompany = R.id.lvCompany;
    public static final int lvFuelConsumption = R.id.lvFuelConsumption;
    public static final int lvGroup = R.id.lvGroup;
    public static final int lvVehicle = R.id.lvVehicle;
    public static final int mapScaleView = R.id.mapScaleView;
    public static final int mapView = R.id.mapView;
    public static final int nsv_tooltip = R.id.nsv_tooltip;
    public static final int panel_top_tool_tip = R.id.panel_top_tool_tip;
    public static final int pbFilter = R.id.pbFilter;
    public static final int searchViewToolbar = R.id.searchViewToolbar;
    /**
     * sp_map_type and spinnerMapType are two distinct ids despite the similar names, so switching
     * a lookup from one to the other targets a different view.
     */
    public static final int sp_map_type = R.id.sp_map_type;
    public static final int spinnerMapType = R.id.spinnerMapType;
    public static final int tg_play = R.id.tg_play;
    public static final int tvAutoComplete = R.id.tvAutoComplete;
    public static final int tvCollectData = R.id.tvCollectData;
    /**
     * tvLocation here and tv_location further down are also different ids, each resolving only
     * where its own layout declares it.
     */
    public static final int tvLocation = R.id.tvLocation;
    public static final int tvSupportEmail = R.id.tvSupportEmail;
    public static final int tvSupportMailValue = R.id.tvSupportMailValue;
    public static final int tvSupportMobile = R.id.tvSupportMobile;
    public static final int tvSupportMobileValue = R.id.tvSupportMobileValue;
    public static final int tvSupportPersonName = R.id.tvSupportPersonName;
    public static final int tv_alert = R.id.tv_alert;
    public static final int tv_arr_time = R.id.tv_arr_time;
    public static final int tv_avg_speed = R.id.tv_avg_speed;
    public static final int tv_date_time = R.id.tv_date_time;
    public static final int tv_dep_time = R.id.tv_dep_time;
    public static final int tv_distance = R.id.tv_distance;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_km = R.id.tv_km;
    public static final int tv_location = R.id.tv_location;
    public static final int tv_parking = R.id.tv_parking;
    public static final int tv_speed = R.id.tv_speed;
    public static final int tv_total_distance = R.id.tv_total_distance;
    public static final int tv_total_duration = R.id.tv_total_duration;
    public static final int viewMailClick = R.id.viewMailClick;
    public static final int viewMobileClick = R.id.viewMobileClick;

    private FilterViewIds() {
    }
}
