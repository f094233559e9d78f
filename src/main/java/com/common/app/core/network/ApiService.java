package com.common.app.core.network;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.models.BranchItem;
import com.taltator.flitrack.vts.models.GeofenceDataBean;
import com.taltator.flitrack.vts.models.GroupItem;
import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.models.StatusCommandBean;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    String PATH = "service";

    // Playback, single vehicle, live tracking (vehicle)

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getPlaybackData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") String vehicleId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("stoppageDuration") String stoppageDuration, @Field("overSpeed") String overSpeed);

    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateGeofenceSetting(@Field("action") String action,
            @Field("userId") String userId, @Field("isGeofence") String isGeofence);

    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateContactVisibility(@Field("action") String action,
            @Field("userId") String userId, @Field("showMobile") String showMobile, @Field("showMail") String showMail);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<JsonObject>> getShareLocation(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> saveRemark(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") String vehicleId, @Field("remark") String remark, @Field("remarkDate") String remarkDate);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<GeofenceDataBean>>> getGeofenceList(@Field("action") String action,
            @Field("userId") String userId);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<LiveTrackingItem>>> getLiveTrackingVehicles(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds, @Field("branchIds") String branchIds,
            @Field("groupIds") String groupIds, @Field("vehicleIds") String vehicleIds);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranchList(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<GroupItem>>> getGroupList(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds, @Field("branchIds") String branchIds);

    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateClusterSetting(@Field("action") String action,
            @Field("userId") String userId, @Field("isCluster") String isCluster);

    // Immobilize / security commands (as net declares them; kept once on merge)

    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<StatusCommandBean>> getCommandStatus(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId);

    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<HistoryBean>>> getCommandHistory(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId, @Field("type") String type);

    @FormUrlEncoded
    @POST(PATH)
    Single<String> sendCommand(@Field("data") String data);
}
