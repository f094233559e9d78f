/*
 * Holds one user's login details: identity and type, time settings, feature flags, support
 * contacts, map types and startup screen. It nests LoginDetailUserRights for the date format and
 * level rights and MapTypeBean for map choices, both reached through getters. The class only
 * exposes getters; unfilled boolean flags read as false and unfilled objects as null.
 */
package com.taltator.flitrack.vts.models;

public class LoginDetail {

    private String userId;
    private String userGroupId;
    private String userName;
    private String userType;
    private String reSellerId;
    private String timeZone;
    /**
     * serverTime and timeZone are plain text; this class does no parsing or zone conversion.
     */
    private String serverTime;
    private String timeFormate;
    /**
     * userRights can be null, as can maps, so check before chained reads such as
     * getUserRights().getsUserDateFormate().
     */
    private LoginDetailUserRights userRights;
    /**
     * These boolean fields read as false whenever they were not filled, so a missing flag reads as
     * off.
     */
    private boolean showChangePassword;
    private boolean smooth;
    private boolean geofence;
    private boolean batteryVoltage;
    private boolean batteryPercentage;
    private String supportName;
    private String supportEmail;
    private String supportMobile;
    private String supportLogo;
    private boolean showSupportDetail;
    /**
     * privacyPolicyUrl and supportLogo are returned as stored; nothing here checks that they are
     * well formed.
     */
    private String privacyPolicyUrl;
    private String screenInfo;
    private String portInfo;
    private MapTypeBean maps;
    private String startupScreen;
    private boolean acceptTerms;

    public String getUserId() {
        return userId;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getReSellerId() {
        return reSellerId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getTimeFormate() {
        return timeFormate;
    }

    public LoginDetailUserRights getUserRights() {
        return userRights;
    }

    public boolean isShowChangePassword() {
        return showChangePassword;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public boolean isGeofence() {
        return geofence;
    }

    public boolean isBatteryVoltage() {
        return batteryVoltage;
    }

    public boolean isBatteryPercentage() {
        return batteryPercentage;
    }

    public String getSupportName() {
        return supportName;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getSupportMobile() {
        return supportMobile;
    }

    public String getSupportLogo() {
        return supportLogo;
    }

    public boolean isShowSupportDetail() {
        return showSupportDetail;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getScreenInfo() {
        return screenInfo;
    }

    public String getPortInfo() {
        return portInfo;
    }

    public MapTypeBean getMaps() {
        return maps;
    }

    public String getStartupScreen() {
        return startupScreen;
    }

    public boolean isAcceptTerms() {
        return acceptTerms;
    }
}
