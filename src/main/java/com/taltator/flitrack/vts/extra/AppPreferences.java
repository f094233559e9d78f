/*
 * Stores the app's server settings and the signed-in user's session in one private
 * SharedPreferences file, one key per value. Most public methods are thin getters and setters over
 * a few private helpers. text turns non-string values into JSON before they are stored. get reads
 * strings with an empty-string default, and the typed getters supply their own defaults. Many
 * public names are aliases that read or write the same key, so a value written through one is seen
 * through all of them. getInstance keeps one shared object per application context, and the reset
 * methods decide which keys survive a logout.
 */
package com.taltator.flitrack.vts.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppPreferences {

    /**
     * Public so other code can open the same file; changing the name leaves every value already
     * saved under the old name unreachable from this class.
     */
    public static final String PREF_NAME = "vts_preferences";

    // server settings, kept by resetKeepingServer
    private static final String BASE_URL = "base_url";
    private static final String SERVER_NAME = "server_name";
    private static final String SERVER_TITLE = "server_title";
    private static final String IP_ADDRESS = "ip_address";
    private static final String SENDER_ID = "sender_id";
    private static final String PACKAGE_NAME = "package_name";
    private static final String LANGUAGE = "language";
    private static final String FCM_TOKEN = "fcm_token";
    /**
     * Exactly these keys survive resetKeepingServer; a new server-level key must be added to this
     * array or it is wiped along with the session.
     */
    private static final String[] SERVER_KEYS = {BASE_URL, SERVER_NAME, SERVER_TITLE, IP_ADDRESS, SENDER_ID,
            PACKAGE_NAME, LANGUAGE, FCM_TOKEN};

    // user's session
    private static final String LOGGED_IN = "logged_in";
    private static final String USER_ID = "user_id";
    private static final String USER_GROUP_ID = "user_group_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_TYPE = "user_type";
    private static final String RESELLER_ID = "reseller_id";
    private static final String PASSWORD = "password";
    private static final String TIME_ZONE = "time_zone";
    private static final String SERVER_TIME = "server_time";
    private static final String TIME_FORMAT = "time_format";
    private static final String DATE_FORMAT = "date_format";
    private static final String USER_RIGHTS = "user_rights";
    private static final String GEOFENCE = "geofence";
    private static final String BATTERY_VOLTAGE = "battery_voltage";
    private static final String BATTERY_PERCENTAGE = "battery_percentage";
    private static final String SUPPORT_NAME = "support_name";
    private static final String SUPPORT_EMAIL = "support_email";
    private static final String SUPPORT_MOBILE = "support_mobile";
    private static final String SUPPORT_LOGO = "support_logo";
    private static final String SHOW_SUPPORT_DETAIL = "show_support_detail";
    private static final String SHOW_CHANGE_PASSWORD = "show_change_password";
    private static final String SMOOTH = "smooth";
    private static final String SCREEN_INFO = "screen_info";
    private static final String PORT_INFO = "port_info";
    private static final String MAP_PROVIDER_DATA = "map_provider_data";
    private static final String MAP_TYPE = "map_type";
    private static final String START_UP_POSITION = "start_up_position";
    private static final String SUB_ACTION = "sub_action";
    private static final String PROJECT_ID = "project_id";
    private static final String COMPANY_ID = "company_id";
    private static final String VEHICLE_COUNT = "vehicle_count";
    private static final String REFRESH_INTERVAL = "refresh_interval";
    private static final String STOPPAGE_POINT_DURATION = "stoppage_point_duration";
    private static final String OVER_SPEED = "over_speed";
    private static final String SPEED_LIMIT = "speed_limit";
    private static final String GEOFENCE_DATA = "geofence_data";
    private static final String PARKING_OBJECT_IDS = "parking_object_ids";
    private static final String PARKING_OBJECTS = "parking_objects";
    private static final String PARKING_MODE = "parking_mode";
    private static final String OPENED_FROM = "opened_from";
    private static final String LIVE_TRACKING_OPEN = "live_tracking_open";
    private static final String SWITCH_CHECKED = "switch_checked";
    private static final String SELECTED_VEHICLE = "selected_vehicle";
    private static final String SHOW_MAIL = "show_mail";
    private static final String SHOW_MOBILE = "show_mobile";
    private static final String REMEMBER_ME = "remember_me";
    private static final String SERVICE_ENABLED = "service_enabled";
    private static final String NOTIFICATION = "notification";
    private static final String SOUND = "sound";
    private static final String VIBRATE = "vibrate";
    private static final String CUSTOM_SOUND = "custom_sound";
    private static final String TRAFFIC_LAYER = "traffic_layer";

    /**
     * Cached instance, rebuilt by getInstance whenever the caller's application context is a
     * different object from the one it was built with.
     */
    private static AppPreferences instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    /**
     * Keeps the application context rather than the one passed in, so holding this object never
     * holds an Activity. MODE_PRIVATE limits the file to this app.
     */
    public AppPreferences(Context context) {
        appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The comparison is by identity. Within one process the application context is normally
        // the same object, so a new instance is built on the first call and otherwise reused.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private String text(Object value) {
        // Strings pass through unchanged and null stays null. Anything else is serialised by a
        // fresh Gson: the number 42 becomes the text 42, and a list of "a" and "b" becomes the
        // JSON array text ["a","b"]. getUserRights depends on this JSON-array form.
        if (value == null || value instanceof String) return (String) value;
        return new Gson().toJson(value);
    }

    private void put(String key, String value) {
        // Each put opens and applies its own editor, so consecutive puts are separate asynchronous
        // commits. Methods that store several keys together chain one editor instead, so that
        // those keys land in one commit.
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private String get(String key) {
        // A missing key reads as "" rather than null, which is why callers test isEmpty() instead
        // of null. A key last written with another type, such as an int, makes getString throw
        // ClassCastException.
        return preferences.getString(key, "");
    }

    // ---- resets

    public void clearAll() {
        // Removes every key, server settings included, so isActivated is false afterwards.
        preferences.edit().clear().apply();
    }

    public void resetKeepingServer() {
        Set<String> kept = new HashSet<>(Arrays.asList(SERVER_KEYS));
        SharedPreferences.Editor editor = preferences.edit();
        // Queues the removal of every current key not in SERVER_KEYS on one editor and applies it
        // once. Afterwards BASE_URL, SERVER_NAME and the other server keys remain, so isActivated
        // still holds, while isLoggedIn becomes false because LOGGED_IN is not kept.
        for (String key : preferences.getAll().keySet()) {
            if (!kept.contains(key)) editor.remove(key);
        }
        editor.apply();
    }

    public void resetLiveTracking() {
        // Only these two keys go, so afterwards getSubAction returns "" and isLiveTrackingOpen
        // returns false while all other state stays.
        preferences.edit().remove(SUB_ACTION).remove(LIVE_TRACKING_OPEN).apply();
    }

    // ---- server settings

    public String getBaseUrl() {
        return get(BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        put(BASE_URL, baseUrl);
    }

    public void saveServerSettings(String serverName, String serverTitle, String ipAddress, String senderId) {
        // Writes the four values in one commit. BASE_URL is not set here, so activation also needs
        // setBaseUrl.
        preferences.edit().putString(SERVER_NAME, serverName).putString(SERVER_TITLE, serverTitle)
                .putString(IP_ADDRESS, ipAddress).putString(SENDER_ID, senderId).apply();
    }

    public String getServerName() {
        return get(SERVER_NAME);
    }

    public String getIpAddress() {
        return get(IP_ADDRESS);
    }

    public String getSenderId() {
        return get(SENDER_ID);
    }

    public boolean isActivated() {
        // True only when both values are non-empty; an absent key counts as empty through get's
        // default.
        return !get(SERVER_NAME).isEmpty() && !get(BASE_URL).isEmpty();
    }

    public void setPackageName(String packageName) {
        put(PACKAGE_NAME, packageName);
    }

    public String getPackageName() {
        return get(PACKAGE_NAME);
    }

    public String getAppPackage() {
        return getPackageName();
    }

    public String getLanguage() {
        // Unlike get, this defaults to "en", but only when the key is absent; a stored "" is
        // returned as "".
        return preferences.getString(LANGUAGE, "en");
    }

    public void setLanguage(String language) {
        put(LANGUAGE, language);
    }

    public void setFcmToken(String token) {
        put(FCM_TOKEN, token);
    }

    public String getFcmToken() {
        return get(FCM_TOKEN);
    }

    public String getSessionId() {
        return getFcmToken();
    }

    // ---- login

    public void saveLoginDetails(Object userId, int userGroupId, String userName, Object userType, Object resellerId,
                                 String password, Object timeZone, Object serverTime, String timeFormat,
                                 Object dateFormat, Object userLevelRights, boolean geofence, boolean batteryVoltage,
                                 boolean batteryPercentage, String supportName, String supportEmail,
                                 String supportMobile, String supportLogo, boolean showSupportDetail) {
        // Sets LOGGED_IN and every session field in one commit. The Object parameters go through
        // text, so a numeric user id 12 is stored as "12" and a rights list as JSON text. The
        // String parameters are stored as given, and a null one removes its key, so its getter
        // falls back to its default.
        preferences.edit()
                .putBoolean(LOGGED_IN, true)
                .putString(USER_ID, text(userId))
                .putInt(USER_GROUP_ID, userGroupId)
                .putString(USER_NAME, userName)
                .putString(USER_TYPE, text(userType))
                .putString(RESELLER_ID, text(resellerId))
                .putString(PASSWORD, password)
                .putString(TIME_ZONE, text(timeZone))
                .putString(SERVER_TIME, text(serverTime))
                .putString(TIME_FORMAT, timeFormat)
                .putString(DATE_FORMAT, text(dateFormat))
                .putString(USER_RIGHTS, text(userLevelRights))
                .putBoolean(GEOFENCE, geofence)
                .putBoolean(BATTERY_VOLTAGE, batteryVoltage)
                .putBoolean(BATTERY_PERCENTAGE, batteryPercentage)
                .putString(SUPPORT_NAME, supportName)
                .putString(SUPPORT_EMAIL, supportEmail)
                .putString(SUPPORT_MOBILE, supportMobile)
                .putString(SUPPORT_LOGO, supportLogo)
                .putBoolean(SHOW_SUPPORT_DETAIL, showSupportDetail)
                .apply();
    }

    public void saveUserSession(Object userId, int userGroupId, String userName, Object userType, Object resellerId,
                                String password, Object timeZone, Object serverTime, String timeFormat,
                                Object dateFormat, Object userLevelRights, boolean geofence, boolean batteryVoltage,
                                boolean batteryPercentage, String supportName, String supportEmail,
                                String supportMobile, String supportLogo, boolean showSupportDetail) {
        // Same arguments and same effect as saveLoginDetails.
        saveLoginDetails(userId, userGroupId, userName, userType, resellerId, password, timeZone, serverTime,
                timeFormat, dateFormat, userLevelRights, geofence, batteryVoltage, batteryPercentage, supportName,
                supportEmail, supportMobile, supportLogo, showSupportDetail);
    }

    public boolean isLoggedIn() {
        // Becomes true only through saveLoginDetails; clearAll and resetKeepingServer both remove
        // it.
        return preferences.getBoolean(LOGGED_IN, false);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getToken() {
        return getUserId();
    }

    public String getUserKey() {
        return getUserId();
    }

    public String getCreatedBy() {
        return getUserId();
    }

    public int getUserGroupId() {
        return preferences.getInt(USER_GROUP_ID, 0);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getDisplayName() {
        return getUserName();
    }

    public String getUserRole() {
        return get(USER_TYPE);
    }

    public String getResellerId() {
        return get(RESELLER_ID);
    }

    public String getPassword() {
        return get(PASSWORD);
    }

    public String getTimeZone() {
        return get(TIME_ZONE);
    }

    public String getServerTime() {
        return get(SERVER_TIME);
    }

    public String getTimeFormat() {
        // The default applies only when the key is absent, for example before the first login.
        return preferences.getString(TIME_FORMAT, "HH:mm:ss");
    }

    public String getUserTimeFormat() {
        return getTimeFormat();
    }

    public String getDateFormat() {
        // The stored value went through text, so a non-string date format object is read back as
        // its JSON text, not as a pattern.
        return preferences.getString(DATE_FORMAT, "dd-MM-yyyy");
    }

    public String getUserDateFormat() {
        return getDateFormat();
    }

    public List<String> getUserRights() {
        // Parses the JSON array text written by text. Brackets and double quotes are stripped, the
        // rest is split on commas, and each piece is trimmed with blanks dropped. For example
        // ["view", "edit"] gives view and edit. Rights therefore must not contain commas, quotes
        // or brackets. Empty storage returns an immutable empty list; otherwise the result is a
        // new ArrayList.
        String rights = get(USER_RIGHTS);
        if (rights.isEmpty()) return Collections.emptyList();
        List<String> list = new ArrayList<>();
        for (String right : rights.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!right.trim().isEmpty()) list.add(right.trim());
        }
        return list;
    }

    public boolean isGeofenceEnabled() {
        return preferences.getBoolean(GEOFENCE, false);
    }

    public void setGeofence(boolean enabled) {
        put(GEOFENCE, enabled);
    }

    public boolean isBatteryVoltage() {
        return preferences.getBoolean(BATTERY_VOLTAGE, false);
    }

    public boolean isBatteryPercentage() {
        return preferences.getBoolean(BATTERY_PERCENTAGE, false);
    }

    public String getSupportName() {
        return get(SUPPORT_NAME);
    }

    public String getSupportMail() {
        return get(SUPPORT_EMAIL);
    }

    public String getSupportCall() {
        return get(SUPPORT_MOBILE);
    }

    public String getSupportLogo() {
        return get(SUPPORT_LOGO);
    }

    public boolean isShowSupportDetail() {
        return preferences.getBoolean(SHOW_SUPPORT_DETAIL, false);
    }

    public void setShowChangePassword(boolean show) {
        put(SHOW_CHANGE_PASSWORD, show);
    }

    public boolean isShowChangePassword() {
        return preferences.getBoolean(SHOW_CHANGE_PASSWORD, false);
    }

    public void setSmooth(boolean smooth) {
        put(SMOOTH, smooth);
    }

    public boolean isSmooth() {
        return preferences.getBoolean(SMOOTH, false);
    }

    public void setScreenRights(Object screenInfo) {
        // Stored as text produced by text; getScreenInfo returns that text unparsed.
        put(SCREEN_INFO, text(screenInfo));
    }

    public void setScreenInfo(Object screenInfo) {
        setScreenRights(screenInfo);
    }

    public String getScreenInfo() {
        return get(SCREEN_INFO);
    }

    public void setPortInfo(Object portInfo) {
        put(PORT_INFO, text(portInfo));
    }

    public String getPortInfo() {
        return get(PORT_INFO);
    }

    public void setStartUpPosition(String screenId) {
        put(START_UP_POSITION, screenId);
    }

    public void setStartupScreen(Object screenId) {
        // Goes through text, so a numeric id 5 is stored as "5" and read back by
        // getDefaultScreenId as a string.
        setStartUpPosition(text(screenId));
    }

    public String getDefaultScreenId() {
        return get(START_UP_POSITION);
    }

    public void setDefaultScreenId(String screenId) {
        setStartUpPosition(screenId);
    }

    // ---- request state: project and the pending sub action (filter) of the next request

    public String getProjectId() {
        return get(PROJECT_ID);
    }

    /**
     * PROJECT_ID is also what getDocKey, getDashboardScreenId, getDashboardType and getFromDate
     * return.
     */
    public void setProjectId(String projectId) {
        put(PROJECT_ID, projectId);
    }

    public String getDocKey() {
        return getProjectId();
    }

    public String getDashboardScreenId() {
        return getProjectId();
    }

    public String getDashboardType() {
        return getProjectId();
    }

    public String getFromDate() {
        return getProjectId();
    }

    public String getCompanyId() {
        return get(COMPANY_ID);
    }

    public String getSubAction() {
        return get(SUB_ACTION);
    }

    /**
     * SUB_ACTION is one slot shared by every filter, search, date, tag and device-data alias in
     * this class. A write through any of them replaces what all the others read. resetFilter,
     * resetSelection and clearSpToken set it to "", and resetLiveTracking removes it.
     */
    public void setSubAction(String subAction) {
        put(SUB_ACTION, subAction);
    }

    public String getBaseDate() {
        return getSubAction();
    }

    public String getSearchTerm() {
        return getSubAction();
    }

    public String getSearchKeyword() {
        return getSubAction();
    }

    public String getDashboardDate() {
        return getSubAction();
    }

    public String getTags() {
        return getSubAction();
    }

    public void setFilter(String filter) {
        setSubAction(filter);
    }

    public void setFilterState(String filter) {
        setSubAction(filter);
    }

    public void setFilterText(String filter) {
        setSubAction(filter);
    }

    public void setDashboardFilter(String filter) {
        setSubAction(filter);
    }

    public void setSearchKeyword(String keyword) {
        setSubAction(keyword);
    }

    public void setSearchText(String text) {
        setSubAction(text);
    }

    public void setReportFilter(String filter) {
        setSubAction(filter);
    }

    public void setDeviceData(String data) {
        setSubAction(data);
    }

    public void resetFilter() {
        // Stores "" rather than removing the key; readers see the same "" either way.
        setSubAction("");
    }

    public void resetSelection() {
        setSubAction("");
    }

    public void clearSpToken() {
        setSubAction("");
    }

    public void setOpenedFrom(String openedFrom) {
        put(OPENED_FROM, openedFrom);
    }

    public String getOpenedFrom() {
        return get(OPENED_FROM);
    }

    public void setSelectedVehicle(String vehicle) {
        put(SELECTED_VEHICLE, vehicle);
    }

    public String getSelectedVehicle() {
        return get(SELECTED_VEHICLE);
    }

    public void setVehicleCount(int count) {
        put(VEHICLE_COUNT, count);
    }

    public void setTotalVehicles(int count) {
        setVehicleCount(count);
    }

    public void setTotalVehicleCount(int count) {
        setVehicleCount(count);
    }

    public int getVehicleCount() {
        return preferences.getInt(VEHICLE_COUNT, 0);
    }

    // ---- live tracking and playback

    public void setRefreshInterval(int interval) {
        put(REFRESH_INTERVAL, interval);
    }

    public int getRefreshInterval() {
        return preferences.getInt(REFRESH_INTERVAL, 10000);
    }

    public void setStoppagePointDuration(int minutes) {
        put(STOPPAGE_POINT_DURATION, minutes);
    }

    public int getStoppagePointDuration() {
        return preferences.getInt(STOPPAGE_POINT_DURATION, 5);
    }

    public void setOverSpeed(int speed) {
        put(OVER_SPEED, speed);
    }

    public int getOverSpeed() {
        return preferences.getInt(OVER_SPEED, 0);
    }

    public void setSpeedLimit(int speed) {
        put(SPEED_LIMIT, speed);
    }

    public int getSpeedLimit() {
        return preferences.getInt(SPEED_LIMIT, 0);
    }

    public void setGeofenceData(Object json) {
        // A String is stored as is; any other object is stored as its JSON through text.
        put(GEOFENCE_DATA, text(json));
    }

    public String getGeofenceData() {
        return get(GEOFENCE_DATA);
    }

    public void setLiveTrackingOpen(boolean open) {
        put(LIVE_TRACKING_OPEN, open);
    }

    public boolean isLiveTrackingOpen() {
        return preferences.getBoolean(LIVE_TRACKING_OPEN, false);
    }

    public void setSwitchChecked(boolean checked) {
        put(SWITCH_CHECKED, checked);
    }

    public boolean isSwitchChecked() {
        return preferences.getBoolean(SWITCH_CHECKED, false);
    }

    public void setShowMail(boolean show) {
        put(SHOW_MAIL, show);
    }

    public void setShowMobile(boolean show) {
        put(SHOW_MOBILE, show);
    }

    // ---- map

    public void setMapProviderData(String json) {
        put(MAP_PROVIDER_DATA, json);
    }

    public String getMapProviderData() {
        // Unlike get, this returns null when unset, so callers must null-check. getMapProvider and
        // getMapTypeJson return this same value.
        return preferences.getString(MAP_PROVIDER_DATA, null);
    }

    public String getMapProvider() {
        return getMapProviderData();
    }

    public String getMapTypeJson() {
        return getMapProviderData();
    }

    public void setMapType(int type) {
        put(MAP_TYPE, type);
    }

    public void setMapTypePosition(int type) {
        setMapType(type);
    }

    public int getMapTypePosition() {
        // Defaults to 1 when no map type was saved.
        return preferences.getInt(MAP_TYPE, 1);
    }

    /** GoogleMap map type of the saved position: 3 and 4 are swapped, as GoogleMapFragment does. */
    public int getGoogleMapType() {
        int position = getMapTypePosition();
        // Only 3 and 4 are exchanged; any other position, including the default 1, is returned
        // unchanged.
        if (position == 3) return 4;
        if (position == 4) return 3;
        return position;
    }

    public boolean isTrafficLayer() {
        return preferences.getBoolean(TRAFFIC_LAYER, false);
    }

    public MapStyleOptions getTrafficLayerStyle() {
        return null;
    }

    // ---- parking

    public void setParkingObjectIds(List<String> ids) {
        // Stored as JSON array text, the form getParkingObjectIds parses back.
        put(PARKING_OBJECT_IDS, new Gson().toJson(ids));
    }

    public List<String> getParkingObjectIds() {
        // A missing key gives an empty list. Otherwise the array is copied into a new ArrayList,
        // so callers may change the result without affecting what is stored.
        String json = preferences.getString(PARKING_OBJECT_IDS, null);
        List<String> ids = new ArrayList<>();
        if (json != null) {
            ids.addAll(Arrays.asList(new Gson().fromJson(json, String[].class)));
        }
        return ids;
    }

    public void setParkingObjects(String json) {
        put(PARKING_OBJECTS, json);
    }

    public String getParkingObjects() {
        // Returns null, not "", when nothing was saved.
        return preferences.getString(PARKING_OBJECTS, null);
    }

    public void setParkingMode(boolean parkingMode) {
        put(PARKING_MODE, parkingMode);
    }

    public boolean isParkingMode() {
        return preferences.getBoolean(PARKING_MODE, false);
    }

    public boolean isServiceEnabled() {
        // True when the stored flag is set or parking mode is on, so turning parking mode on is
        // enough to report the service as enabled.
        return preferences.getBoolean(SERVICE_ENABLED, false) || isParkingMode();
    }

    public boolean isRememberMe() {
        return preferences.getBoolean(REMEMBER_ME, false);
    }

    public void setRememberMe(boolean rememberMe) {
        put(REMEMBER_ME, rememberMe);
    }

    // ---- notifications

    public boolean isNotificationEnabled() {
        // Notification, sound and vibration all default to on until a value is stored, unlike most
        // flags here, which default to off.
        return preferences.getBoolean(NOTIFICATION, true);
    }

    public boolean isSound() {
        return preferences.getBoolean(SOUND, true);
    }

    public boolean isVibrate() {
        return preferences.getBoolean(VIBRATE, true);
    }

    public boolean isCustomSoundEnabled() {
        // Any stored non-empty sound name counts as enabled; there is no separate flag.
        return !get(CUSTOM_SOUND).isEmpty();
    }

    public String getCustomSound() {
        return get(CUSTOM_SOUND);
    }

    // ---- single vehicle (vehicle)

    public boolean isShowMobile() {
        // Defaults to true; setShowMobile and setShowMail write these keys.
        return preferences.getBoolean(SHOW_MOBILE, true);
    }

    public boolean isShowMail() {
        return preferences.getBoolean(SHOW_MAIL, true);
    }

    public void setSelectedFilter(String filter) {
        // Goes through setReportFilter, so it also lands in the shared SUB_ACTION slot.
        setReportFilter(filter);
    }

    public void setSearchFilter(String filter) {
        setSubAction(filter);
    }
}
