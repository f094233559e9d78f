package com.taltator.flitrack.vts.extra;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AppConstants {

    // screen tags (also the drawer titles of the screens)
    public static final String SCREEN_DASHBOARD = "Dashboard";
    public static final String SCREEN_LIVE_TRACKING = "Live Tracking";
    public static final String SCREEN_VEHICLE_STATUS = "Vehicle Status";
    public static final String SCREEN_TRAVEL_SUMMARY = "Travel Summary";
    public static final String SCREEN_DAILY_TRAVEL_DETAIL = "Daily Travel Detail";
    public static final String SCREEN_STOPPAGE_SUMMARY = "Stoppage Summary";
    public static final String SCREEN_DISTANCE_SUMMARY = "Distance Summary";
    public static final String SCREEN_SUPPORT = "Support";
    public static final String SCREEN_SYSTEM_LOG = "System Log";
    public static final String SCREEN_GPS_DEVICE = "GPS Device";
    public static final String SCREEN_FUEL_GRAPH = "Fuel Graph";
    public static final String SCREEN_TEMPERATURE_REPORT = "Temperature Report";
    public static final String SCREEN_DIGITAL_PORT = "Digital Port";
    public static final String SCREEN_PETROL_MAN = "Petrol Man";
    public static final String SCREEN_RAILWAY_EMPLOYEE = "Railway Employee";
    public static final String SCREEN_ESTIMATED_FUEL = "Estimated Fuel";
    public static final String SCREEN_GEOFENCE_TRIP = "Geofence Trip";
    public static final String SCREEN_WEAPON_TRACKING = "Weapon Tracking";
    public static final String SCREEN_ALERT = "Alert";
    public static final String SCREEN_RF_ID_REPORT = "RFID Report";
    public static final String SCREEN_MACHINE_SUMMARY = "Machine Summary";

    // the vehicle list opened from a dashboard, under the names its openers use
    public static final String DASHBOARD_DETAIL = SCREEN_VEHICLE_STATUS;
    public static final String VEHICLE_STATUS_SCREEN = SCREEN_VEHICLE_STATUS;
    public static final String VEHICLE_LIST = SCREEN_VEHICLE_STATUS;
    public static final String vehicleListScreen = SCREEN_VEHICLE_STATUS;

    // the "opened from dashboard" argument, under the names its writers and reader use
    public static final String IS_FROM_DASHBOARD = "isFromDashboard";
    public static final String FROM_DASHBOARD = IS_FROM_DASHBOARD;
    public static final String FROM_DASHBOARD_KEY = IS_FROM_DASHBOARD;
    public static final String KEY_FROM_DASHBOARD = IS_FROM_DASHBOARD;
    public static final String keyFromDashboard = IS_FROM_DASHBOARD;
    public static final String overviewKey = IS_FROM_DASHBOARD;
    public static final String FROM_BUNDLE = IS_FROM_DASHBOARD;

    // intent extras
    public static final String FROM_DATE = "fromDate";
    public static final String TO_DATE = "toDate";
    public static final String EXTRA_FROM_DATE = FROM_DATE;
    public static final String EXTRA_TO_DATE = TO_DATE;
    public static final String EXTRA_START_MILLIS = "startMillis";
    public static final String EXTRA_END_MILLIS = "endMillis";
    public static final String EXTRA_REPORT_ITEM = "reportItem";
    public static final String EXTRA_SUMMARY_ITEM = "summaryItem";
    public static final String EXTRA_DETAIL_ITEM = "detailItem";
    public static final String EXTRA_PORT_ID = "portId";
    public static final String EXTRA_OBJECT_ID = "objectId";
    public static final String SPEED_UNIT = "speedUnit";

    public static final String PETROL_MAN_FILTER_DEFAULT = "0";
    public static final int TYPE_VEHICLE = 1;

    /** Right code -> screen tag, in drawer order. */
    public static final Map<String, String> RIGHTS_SCREEN_MAP = new LinkedHashMap<>();

    static {
        RIGHTS_SCREEN_MAP.put("1475", SCREEN_LIVE_TRACKING);
        RIGHTS_SCREEN_MAP.put("1780", SCREEN_DASHBOARD);
        RIGHTS_SCREEN_MAP.put("1243", SCREEN_VEHICLE_STATUS);
    }

    /** The signed-in user's right codes; MainActivity fills it after login. */
    public static ArrayList<String> USER_RIGHTS = new ArrayList<>();

    // the same rights under the names their readers use
    public static final Collection<String> userRights = new UserRights();
    public static final Collection<String> accessRights = userRights;
    public static final Collection<String> allowedCodes = userRights;
    public static final Collection<String> ALLOWED_ITEM_IDS = userRights;

    public static String privacyPolicyUrl;
    public static String screenInfo;
    public static boolean isInForeground;

    static final class UserRights extends AbstractCollection<String> {

        private Collection<String> current() {
            return USER_RIGHTS != null ? USER_RIGHTS : Collections.<String>emptyList();
        }

        @Override
        public Iterator<String> iterator() {
            return current().iterator();
        }

        @Override
        public int size() {
            return current().size();
        }

        @Override
        public boolean contains(Object o) {
            return current().contains(o);
        }
    }
}
