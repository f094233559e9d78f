package com.common.app.core.network;

import com.taltator.flitrack.vts.models.TimeZoneBean;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import java.util.ArrayList;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    // ---- GPS devices: list, add device form, edit device

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getGpsDeviceData(@Field("action") String action, @Field("userId") String userId,
                                             @Field("method") String method, @Field("docKey") String docKey,
                                             @Field("section") String section, @Field("pageIndex") int pageIndex,
                                             @Field("searchString") String searchString);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getResellerDetails(@Field("action") String action, @Field("userId") String userId,
                                               @Field("resellerId") String resellerId, @Field("method") String method,
                                               @Field("docKey") String docKey, @Field("section") String section,
                                               @Field("pageIndex") int pageIndex, @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getCompanies(@Field("action") String action, @Field("userId") String userId,
                                         @Field("resellerId") String resellerId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getLocations(@Field("action") String action, @Field("companyId") int companyId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getUsers(@Field("action") String action, @Field("resellerId") String resellerId,
                                     @Field("companyId") int companyId, @Field("locationId") int locationId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getThemes(@Field("action") String action, @Field("resellerId") String resellerId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getDeviceModels(@Field("action") String action, @Field("resellerId") String resellerId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> getPortSpecification(@Field("action") String action,
                                                 @Field("deviceModelId") String deviceModelId);

    @FormUrlEncoded
    @POST("service")
    Single<ApiResponse<ArrayList<TimeZoneBean>>> getTimeZones(@Field("action") String action);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> addDevice(@Field("action") String action, @Field("resellerId") String resellerId,
                                      @Field("companyId") int companyId, @Field("companyName") String companyName,
                                      @Field("locationId") int locationId, @Field("locationName") String locationName,
                                      @Field("deviceUserId") int deviceUserId, @Field("loginName") String loginName,
                                      @Field("password") String password, @Field("mobileNo") String mobileNo,
                                      @Field("themeId") int themeId, @Field("userGroupId") int userGroupId,
                                      @Field("vehicleNumber") String vehicleNumber,
                                      @Field("vehicleModelId") int vehicleModelId, @Field("simNumber") String simNumber,
                                      @Field("imeiNumber") String imeiNumber, @Field("deviceModelId") int deviceModelId,
                                      @Field("createdBy") String createdBy, @Field("expireDate") String expireDate,
                                      @Field("portData") String portData, @Field("timeZone") String timeZone,
                                      @Field("method") String method, @Field("docKey") String docKey,
                                      @Field("section") String section, @Field("pageIndex") int pageIndex,
                                      @Field("projectId") String projectId);

    @FormUrlEncoded
    @POST("service")
    Call<DashboardResponse> updateDevice(@Field("action") String action, @Field("gpsDeviceId") String gpsDeviceId,
                                         @Field("vehicleId") String vehicleId,
                                         @Field("vehicleNumber") String vehicleNumber,
                                         @Field("simNumber") String simNumber, @Field("imeiNumber") String imeiNumber,
                                         @Field("portData") String portData, @Field("timeZone") String timeZone,
                                         @Field("createdBy") String createdBy, @Field("method") String method,
                                         @Field("docKey") String docKey, @Field("section") String section,
                                         @Field("pageIndex") int pageIndex, @Field("projectId") String projectId);
}
