/*
 * Declares every request the app sends to the tracking server as a Retrofit interface, which
 * ApiClient turns into an implementation bound to one base URL. Each method maps its Java
 * arguments onto form fields posted to the same relative path. The server therefore tells requests
 * apart only by the action value and the field names, never by the Java method name. Methods
 * sharing a name are overloads, chosen at compile time by argument count and types, so changing
 * one parameter's type or count can move an existing call site to a different overload. The return
 * type decides delivery: a Call waits for enqueue or execute, while an Observable or Single posts
 * when subscribed, emits the decoded body once and reports HTTP failures through onError.
 */
package com.common.app.core.network;

import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.models.BranchItem;
import com.taltator.flitrack.vts.models.CompanyItem;
import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;
import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.flitrack.vts.models.EstimatedFuelDetailModel;
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;
import com.taltator.flitrack.vts.models.GeofenceDataBean;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;
import com.taltator.flitrack.vts.models.GroupItem;
import com.taltator.flitrack.vts.models.HistoryBean;
import com.taltator.flitrack.vts.models.LiveTrackingItem;
import com.taltator.flitrack.vts.models.LiveTrackingVehicleFind;
import com.taltator.flitrack.vts.models.FindNearbyVehicleModel;
import com.taltator.flitrack.vts.models.PoiBean;
import com.taltator.flitrack.vts.models.WayPointItem;
import com.taltator.flitrack.vts.models.TooltipItem;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.models.MachineItems;
import com.taltator.flitrack.vts.models.PetrolManReportExceptionFilterItem;
import com.taltator.flitrack.vts.models.PetrolManReportItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeDetailItem;
import com.taltator.flitrack.vts.models.RailwayEmployeeSummaryItem;
import com.taltator.flitrack.vts.models.StatusCommandBean;
import com.taltator.flitrack.vts.models.TemperatureDetailItem;
import com.taltator.flitrack.vts.models.TemperatureDetailSummaryItem;
import com.taltator.flitrack.vts.models.TemperatureSummaryItem;
import com.taltator.flitrack.vts.models.TimeZoneBean;
import com.taltator.flitrack.vts.models.TravelSummaryItem;
import com.taltator.flitrack.vts.models.VehicleItem;
import com.taltator.flitrack.vts.models.VehicleServiceBean;
import com.taltator.flitrack.vts.models.AlertDetailItem;
import com.taltator.flitrack.vts.models.RfIdItem;
import com.taltator.flitrack.vts.models.FuelGraphItem;
import com.taltator.flitrack.vts.models.DigitalPortDetailItemNew;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.flitrack.vts.remote.DashboardResponse;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The tracking server's actions. Convention (every method, so the server stand-in can read them by name):
 * a form-encoded POST to PATH; the first argument is the action name, sent as the field "action"; each further
 * argument is the field named after its parameter (@Field("userId") String userId, ...); a null argument is
 * left out. The return type follows the caller's callback: Observer / BaseCallback -> Observable,
 * SingleObserver -> Single, retrofit2.Callback -> Call; the reply is ApiResponse&lt;T&gt; for typed data or
 * DashboardResponse for plain JSON rows. Methods are grouped by area; add yours, grouped, at the end.
 * The stand-in answers action X with the class stub.server.actions.X (first letter upper-cased).
 */
public interface ApiService {

    String PATH = "service";

    // Activation, login, logout (net)

    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> getConnectStatus(@Field("action") String action,
            @Field("serverName") String serverName);

    /**
     * All sixteen arguments become fields. forceLogin, checkSession and retryCount are primitives,
     * so they are always posted, false and 0 included. A null String such as a missing fcmToken is
     * dropped from the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<LoginDetail>>> login(@Field("action") String action,
            @Field("userName") String userName, @Field("password") String password,
            @Field("projectId") String projectId, @Field("userId") String userId,
            @Field("appVersion") String appVersion, @Field("packageName") String packageName,
            @Field("deviceType") String deviceType, @Field("forceLogin") boolean forceLogin,
            @Field("checkSession") boolean checkSession, @Field("fcmToken") String fcmToken,
            @Field("deviceId") String deviceId, @Field("deviceName") String deviceName,
            @Field("retryCount") int retryCount, @Field("language") String language,
            @Field("appType") String appType);

    /**
     * Returns a Call, so nothing is sent until the caller enqueues or executes it. With enqueue,
     * the callback runs on the main thread through the executor ApiClient installs. pageNo is an
     * int and is always posted.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> logout(@Field("action") String action, @Field("userId") String userId,
            @Field("appName") String appName, @Field("projectId") String projectId,
            @Field("subAction") String subAction, @Field("reportId") String reportId,
            @Field("pageName") String pageName, @Field("pageNo") int pageNo, @Field("sessionId") String sessionId);

    // Dashboards and vehicle lists

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getDashboardData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleIds") String vehicleIds, @Field("isTemp") boolean isTemp, @Field("mode") Object mode,
            @Field("projectId") Object projectId, @Field("view") Object view, @Field("pageNo") Object pageNo,
            @Field("extra") Object extra);

    /**
     * Same fields in the same order as the nine-argument getDashboardData overload, but returned
     * as an Observable. The Object parameters are posted through their toString value, so an
     * Integer 2 and the String "2" both send pageNo=2, and a null one is omitted.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> getDashboardDataObservable(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleIds") String vehicleIds, @Field("isTemp") boolean isTemp,
            @Field("mode") Object mode, @Field("projectId") Object projectId, @Field("view") Object view,
            @Field("pageNo") Object pageNo, @Field("extra") Object extra);

    /**
     * Field list identical to the nine-argument getDashboardData. Only the Java name differs, and
     * the server never sees it, so the action value alone decides what the server does.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleIds") String vehicleIds, @Field("isTemp") boolean isTemp, @Field("mode") Object mode,
            @Field("projectId") Object projectId, @Field("view") Object view, @Field("pageNo") Object pageNo,
            @Field("extra") Object extra);

    /**
     * Has ten arguments, like the vehicle-report request overload further down, and is told apart
     * from it by type. Here the fourth argument is the boolean isTemp; there the third is the int
     * vehicleId. isTemp and pageNo are always posted.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> request(@Field("action") String action, @Field("userId") String userId,
            @Field("status") String status, @Field("isTemp") boolean isTemp, @Field("vehicleIds") String vehicleIds,
            @Field("fromBundle") String fromBundle, @Field("fromBundleType") String fromBundleType,
            @Field("mode") String mode, @Field("pageNo") int pageNo, @Field("subAction") String subAction);

    /**
     * Second getDashboardData overload, with seven arguments, an int pageNo and a String
     * companyId. It posts status, reportId and companyId, which the nine-argument overload does
     * not, and it sends no vehicleIds or isTemp.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getDashboardData(@Field("action") String action, @Field("userId") String userId,
            @Field("status") String status, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("companyId") String companyId);

    /**
     * Five String arguments select this overload, and its reply decodes into VehicleItem entries.
     * A null branchId or groupId is left out of the form entirely, not sent as an empty value.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<VehicleItem>>> request(@Field("action") String action,
            @Field("userId") String userId, @Field("companyId") String companyId, @Field("branchId") String branchId,
            @Field("groupId") String groupId);

    /**
     * pageNo is a String here, unlike the int pageNo elsewhere, so a null page is omitted from the
     * post instead of being sent as a number.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getLiveTrackingData(@Field("action") String action, @Field("userId") String userId,
            @Field("companyId") String companyId, @Field("branchId") String branchId,
            @Field("groupId") String groupId, @Field("vehicleIds") String vehicleIds, @Field("status") String status,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") String pageNo);

    /**
     * Overloaded with the String-vehicleId getToolTipData further down. Passing an int such as 42
     * binds here and passing "42" binds there, yet both post the same vehicleId=42.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<DashboardResponse> getToolTipData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") int vehicleId, @Field("type") String type);

    /**
     * Seven String arguments select this overload. It answers with plain JSON rows, unlike the
     * five-String overload above, which decodes VehicleItem entries even though both send
     * companyId, branchId and groupId.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> request(@Field("action") String action, @Field("userId") String userId,
            @Field("companyId") String companyId, @Field("branchId") String branchId,
            @Field("groupId") String groupId, @Field("mode") String mode, @Field("subAction") String subAction);

    // Companies, branches, groups

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getCompanies(@Field("action") String action, @Field("userId") String userId,
            @Field("resellerId") String resellerId);

    /**
     * Call-based branch list for one companyId. requestBranch below posts the same three fields
     * but decodes BranchItem objects instead of plain JSON rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getBranches(@Field("action") String action, @Field("userId") String userId,
            @Field("companyId") String companyId);

    /**
     * Call counterpart of getGroupList further down. That method posts the plural field names
     * companyIds and branchIds, which the server receives as different fields, so the two requests
     * are not interchangeable.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getGroups(@Field("action") String action, @Field("userId") String userId,
            @Field("companyId") String companyId, @Field("branchId") String branchId);

    /**
     * Three String arguments pick this overload. It posts resellerId just as getCompanies does but
     * decodes CompanyItem entries, and with a null resellerId only action and userId are sent.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<CompanyItem>>> request(@Field("action") String action,
            @Field("userId") String userId, @Field("resellerId") String resellerId);

    /**
     * Named requestBranch rather than request because a three-String request overload already
     * exists above. Java does not allow two methods with the same name and parameter types that
     * differ only in return type.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<BranchItem>>> requestBranch(@Field("action") String action,
            @Field("userId") String userId, @Field("companyId") String companyId);

    // Reports

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getReportData(@Field("action") String action, @Field("userId") String userId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("companyId") String companyId,
            @Field("branchId") String branchId, @Field("groupId") String groupId, @Field("mode") String mode,
            @Field("vehicleIds") String vehicleIds, @Field("vehicleNumber") String vehicleNumber,
            @Field("reportId") String reportId, @Field("view") String view, @Field("pageNo") int pageNo,
            @Field("projectId") String projectId);

    /**
     * Reached by passing an int vehicleId as the third argument. userId comes last here, unlike
     * almost every other method, and companyId and userId are both Strings. A call written in the
     * usual order would therefore still compile but post userId's value as companyId.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> request(@Field("action") String action, @Field("companyId") String companyId,
            @Field("vehicleId") int vehicleId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("userId") String userId);

    /**
     * Summary rows across the company, branch and group filters. getTravelDetailSummary below
     * narrows to one int vehicleId and keeps the same date, paging and projectId fields.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<TravelSummaryItem>>> getTravelSummary(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("companyId") String companyId, @Field("branchId") String branchId,
            @Field("groupId") String groupId, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * Returns a Call while the matching summary is an Observable, so summary and detail replies
     * reach callers through different callback styles.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getTravelDetailSummary(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") int vehicleId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * fromDate and toDate are longs here and are posted as plain digits, so 123456789 becomes the
     * text 123456789. The other reports send dates as Strings in whatever format the caller
     * builds.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<MachineItems>>> getVehicleReport(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") long fromDate, @Field("toDate") long toDate,
            @Field("vehicleIds") String vehicleIds, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * Posts only action and userId, and the reply decodes into a list of VehicleServiceBean.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<VehicleServiceBean>>> callService(@Field("action") String action,
            @Field("userId") String userId);

    /**
     * userId is a boxed Integer, so a null user id drops the field altogether. The int userId of
     * getDriverInfo, by contrast, is always posted, even as 0.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<DigitalPortSummaryItem>>> getDigitalPortSummary(@Field("action") String action,
            @Field("userId") Integer userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("vehicleIds") String vehicleIds, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("pageNo") int pageNo, @Field("projectId") String projectId,
            @Field("appType") String appType);

    /**
     * showAll is a primitive boolean and is posted as true or false on every call. The Single
     * emits the decoded list once or fails; it never emits further items.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<DriverBean>>> getDriverInfo(@Field("action") String action,
            @Field("userId") int userId, @Field("showAll") boolean showAll);

    /**
     * Same fields as fetchReport below, except that this one sends vehicleIds after the dates
     * where fetchReport sends objectId before them. The reply decodes into
     * GeofenceTripSummaryModel rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<GeofenceTripSummaryModel>>> requestReport(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("vehicleIds") String vehicleIds, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("subAction") String subAction, @Field("pageNo") int pageNo);

    /**
     * Sends a status field instead of vehicle ids, with projectId placed before pageNo.
     * getMasterReportDetail below adds a String vehicleId and a mode for a single entry.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<RailwayEmployeeSummaryItem>>> getMasterReportSummary(
            @Field("action") String action, @Field("userId") String userId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("status") String status, @Field("reportId") String reportId,
            @Field("view") String view, @Field("projectId") String projectId, @Field("pageNo") int pageNo);

    /**
     * vehicleId is a String here, where several other detail reports take an int, so a null
     * vehicleId is omitted instead of being impossible.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<RailwayEmployeeDetailItem>>> getMasterReportDetail(
            @Field("action") String action, @Field("userId") String userId, @Field("vehicleId") String vehicleId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("mode") String mode,
            @Field("reportId") String reportId, @Field("view") String view, @Field("projectId") String projectId,
            @Field("pageNo") int pageNo);

    /**
     * Posts one date field in place of the usual fromDate/toDate pair, alongside a filter String.
     * The exceptional-filter request below sends only action and userId.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<PetrolManReportItem>>> getPatrolmanReport(@Field("action") String action,
            @Field("userId") String userId, @Field("filter") String filter, @Field("date") String date,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("projectId") String projectId, @Field("pageNo") int pageNo);

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<PetrolManReportExceptionFilterItem>>> getPatrolmanExceptionalFilter(
            @Field("action") String action, @Field("userId") String userId);

    /**
     * Posts appType and language in addition to the usual report fields. The two temperature
     * detail requests below share one argument list and differ only in the row type they decode.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<TemperatureSummaryItem>>> getTemperatureSummary(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("appType") String appType, @Field("vehicleIds") String vehicleIds, @Field("filter") String filter,
            @Field("reportId") String reportId, @Field("view") String view, @Field("pageNo") int pageNo,
            @Field("language") String language);

    /**
     * portId is a primitive int and is always posted. objectId is a String and is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<TemperatureDetailItem>>> getTemperatureDetail(@Field("action") String action,
            @Field("userId") String userId, @Field("objectId") String objectId, @Field("portId") int portId,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("mode") String mode,
            @Field("reportId") String reportId, @Field("view") String view, @Field("pageNo") int pageNo,
            @Field("language") String language);

    /**
     * Field names and types are identical to getTemperatureDetail. Only the Java name and the
     * reply type differ, so the action value is all that lets the server tell the two requests
     * apart.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<TemperatureDetailSummaryItem>>> getTemperatureDetailSummary(
            @Field("action") String action, @Field("userId") String userId, @Field("objectId") String objectId,
            @Field("portId") int portId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("language") String language);

    /**
     * Twelve arguments in which only pageNo is not a String pick this overload. It posts
     * fuelConsumptionId in the position where the five-String vehicle overload posts groupId, and
     * decodes EstimatedFuelSummaryModel rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<EstimatedFuelSummaryModel>>> request(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("companyId") String companyId, @Field("branchId") String branchId,
            @Field("fuelConsumptionId") String fuelConsumptionId, @Field("mode") String mode,
            @Field("reportId") String reportId, @Field("view") String view, @Field("subAction") String subAction,
            @Field("pageNo") int pageNo);

    /**
     * Detail counterpart of the fuel summary, keyed by objectId instead of company and branch. Its
     * reply decodes into EstimatedFuelDetailModel rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<EstimatedFuelDetailModel>>> fetchReport(@Field("action") String action,
            @Field("userId") String userId, @Field("objectId") String objectId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("subAction") String subAction, @Field("pageNo") int pageNo);

    // GPS devices

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getGpsDeviceData(@Field("action") String action, @Field("userId") String userId,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("search") String search);

    /**
     * Paged reseller lookup: pageNo is an int and always posted, while resellerId is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getResellerDetails(@Field("action") String action, @Field("userId") String userId,
            @Field("resellerId") String resellerId, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * Posts no userId at all, only action and deviceModelId, and the reply is plain JSON rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getPortSpecification(@Field("action") String action,
            @Field("deviceModelId") String deviceModelId);

    /**
     * companyId is an int, so it is always posted, and 0 goes out as companyId=0 instead of being
     * left out.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getLocations(@Field("action") String action, @Field("companyId") int companyId);

    /**
     * companyId and branchId are ints here, while the filter requests elsewhere send them as
     * Strings. Callers that hold String ids must convert them before making this call.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getUsers(@Field("action") String action, @Field("resellerId") String resellerId,
            @Field("companyId") int companyId, @Field("branchId") int branchId);

    /**
     * Takes only action and resellerId and answers with plain JSON rows.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getThemes(@Field("action") String action, @Field("resellerId") String resellerId);

    /**
     * Same two fields as getThemes. Only the action value separates the two on the server.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getDeviceModels(@Field("action") String action, @Field("resellerId") String resellerId);

    /**
     * The only method that posts nothing but the action field. The Single yields the whole time
     * zone list once.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<TimeZoneBean>>> getTimeZones(@Field("action") String action);

    /**
     * Twenty-six fields go out in one post. The int ids are always sent, even as 0, while String
     * fields such as expireDate or portData drop out when null. portData and timeZone each travel
     * as a single String, so any structure inside them is built by the caller.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> addDevice(@Field("action") String action, @Field("resellerId") String resellerId,
            @Field("companyId") int companyId, @Field("companyName") String companyName,
            @Field("branchId") int branchId, @Field("branchName") String branchName, @Field("userId") int userId,
            @Field("loginName") String loginName, @Field("password") String password,
            @Field("mobileNo") String mobileNo, @Field("themeId") int themeId, @Field("userGroupId") int userGroupId,
            @Field("vehicleNo") String vehicleNo, @Field("vehicleModelId") int vehicleModelId,
            @Field("simNo") String simNo, @Field("imei") String imei, @Field("deviceModelId") int deviceModelId,
            @Field("createdBy") String createdBy, @Field("expireDate") String expireDate,
            @Field("portData") String portData, @Field("timeZone") String timeZone, @Field("mode") String mode,
            @Field("reportId") String reportId, @Field("view") String view, @Field("pageNo") int pageNo,
            @Field("projectId") String projectId);

    // Immobilize / security commands

    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<StatusCommandBean>> getCommandStatus(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId);

    /**
     * Posts the same fields as getCommandStatus plus type. The replies differ in shape: status
     * decodes a single StatusCommandBean, history a list of HistoryBean.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<HistoryBean>>> getCommandHistory(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId, @Field("type") String type);

    // Device-command endpoint ("http://" + IPADDRESS + ":2131", ImmobilizeActivity): the command line as "data"

    @FormUrlEncoded
    @POST(PATH)
    Single<String> sendCommand(@Field("data") String data);

    // GPS devices: edit (devices)

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> updateDevice(@Field("action") String action, @Field("gpsDeviceId") String gpsDeviceId,
            @Field("vehicleId") String vehicleId, @Field("vehicleNo") String vehicleNo, @Field("simNo") String simNo,
            @Field("imei") String imei, @Field("portData") String portData, @Field("timeZone") String timeZone,
            @Field("createdBy") String createdBy, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    // Playback, single vehicle, live tracking (vehicle)

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getPlaybackData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") String vehicleId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("stoppageDuration") String stoppageDuration, @Field("overSpeed") String overSpeed);

    /**
     * isGeofence is a String rather than a boolean, so whatever text the caller passes is posted
     * exactly as given.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateGeofenceSetting(@Field("action") String action,
            @Field("userId") String userId, @Field("isGeofence") String isGeofence);

    /**
     * showMobile and showMail are separate String fields, and either may be null to leave that
     * field out of the post.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateContactVisibility(@Field("action") String action,
            @Field("userId") String userId, @Field("showMobile") String showMobile, @Field("showMail") String showMail);

    /**
     * The reply's data is a raw Gson JsonObject instead of a model class, so the caller reads its
     * keys directly; Gson does not map them onto fields.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<JsonObject>> getShareLocation(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") String vehicleId);

    /**
     * remarkDate is a String in whatever format the caller chooses. Like the other Call methods,
     * nothing is sent until the Call is enqueued or executed.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> saveRemark(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") String vehicleId, @Field("remark") String remark, @Field("remarkDate") String remarkDate);

    /**
     * Posts only action and userId, and the reply decodes into GeofenceDataBean entries.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<GeofenceDataBean>>> getGeofenceList(@Field("action") String action,
            @Field("userId") String userId);

    /**
     * Takes plural companyIds, branchIds, groupIds and vehicleIds, each as one String, so several
     * ids must be packed into a single value by the caller. These field names differ from the
     * singular companyId that the request overloads post.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<LiveTrackingItem>>> getLiveTrackingVehicles(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds, @Field("branchIds") String branchIds,
            @Field("groupIds") String groupIds, @Field("vehicleIds") String vehicleIds);

    /**
     * Sends companyIds, not the companyId of requestBranch, and decodes the same BranchItem type.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<BranchItem>>> getBranchList(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds);

    /**
     * Plural companyIds and branchIds again, matching getLiveTrackingVehicles and not getGroups.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<GroupItem>>> getGroupList(@Field("action") String action,
            @Field("userId") String userId, @Field("companyIds") String companyIds, @Field("branchIds") String branchIds);

    /**
     * isCluster is free text like isGeofence above and is posted as passed.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<DashboardResponse> updateClusterSetting(@Field("action") String action,
            @Field("userId") String userId, @Field("isCluster") String isCluster);

    /**
     * String-vehicleId overload of getToolTipData. A String argument binds here, and a null one is
     * omitted, which the int overload cannot do.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<DashboardResponse> getToolTipData(@Field("action") String action, @Field("userId") String userId,
            @Field("vehicleId") String vehicleId, @Field("type") String type);

    // Reports: alerts, RF-ID reads, fuel graph, digital port detail (reports)

    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<AlertDetailItem>>> getAlertReport(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * Same nine fields in the same order as getAlertReport; only the decoded row type differs.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<RfIdItem>>> getRfIdReport(@Field("action") String action,
            @Field("userId") String userId, @Field("fromDate") String fromDate, @Field("toDate") String toDate,
            @Field("mode") String mode, @Field("reportId") String reportId, @Field("view") String view,
            @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * Adds an int vehicleId after userId to the alert-report field list, so a single vehicle is
     * named in every request.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<FuelGraphItem>>> getFuelGraph(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") int vehicleId, @Field("fromDate") String fromDate,
            @Field("toDate") String toDate, @Field("mode") String mode, @Field("reportId") String reportId,
            @Field("view") String view, @Field("pageNo") int pageNo, @Field("projectId") String projectId);

    /**
     * userId is a nullable Integer, as in getDigitalPortSummary, while vehicleId and portNo are
     * ints that are always posted.
     */
    @FormUrlEncoded
    @POST(PATH)
    Single<ApiResponse<ArrayList<DigitalPortDetailItemNew>>> getDigitalPortDetail(@Field("action") String action,
            @Field("userId") Integer userId, @Field("vehicleId") int vehicleId, @Field("portNo") int portNo,
            @Field("fromDate") String fromDate, @Field("toDate") String toDate, @Field("mode") String mode,
            @Field("reportId") String reportId, @Field("view") String view, @Field("pageNo") int pageNo,
            @Field("projectId") String projectId);

    // Main screen: settings, parking mode, find my vehicle, nearby vehicles / POI (main)

    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> changePassword(@Field("action") String action, @Field("userId") String userId,
            @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * type and value are both free Strings and are posted as given. The meaning of each type lies
     * entirely with the caller and the server.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> updateSetting(@Field("action") String action, @Field("userId") String userId,
            @Field("type") String type, @Field("value") String value);

    /**
     * parkingObjects is a single String, so a set of objects must be encoded into it before the
     * call.
     */
    @FormUrlEncoded
    @POST(PATH)
    Call<DashboardResponse> getParkingViolation(@Field("action") String action, @Field("userId") String userId,
            @Field("parkingObjects") String parkingObjects);

    /**
     * Posts only action and userId, and the reply decodes into LiveTrackingVehicleFind entries.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<LiveTrackingVehicleFind>>> getFindMyVehicleList(@Field("action") String action,
            @Field("userId") String userId);

    /**
     * Same four fields as the int getToolTipData overload, but under a different Java name, and
     * decoded into TooltipItem rows instead of plain JSON.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<TooltipItem>>> getFindMyVehicleTooltip(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") int vehicleId, @Field("type") String type);

    /**
     * Takes only action and userId yet decodes the same LiveTrackingItem type as
     * getLiveTrackingVehicles.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<LiveTrackingItem>>> getNearbyTracking(@Field("action") String action,
            @Field("userId") String userId);

    /**
     * vehicleId and range are primitive ints and are always posted; passing 5 sends range=5.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<FindNearbyVehicleModel>>> getNearbyVehicles(@Field("action") String action,
            @Field("userId") String userId, @Field("vehicleId") int vehicleId, @Field("range") int range);

    /**
     * Posts only action and userId, and the reply decodes into PoiBean entries.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ApiResponse<ArrayList<PoiBean>>> getPoiList(@Field("action") String action,
            @Field("userId") String userId);

    /**
     * The only method whose reply is wrapped in neither ApiResponse nor DashboardResponse: Gson
     * maps the body straight onto WayPointItem. The coordinates are doubles posted in their
     * toString form, so 28.5 is sent as 28.5.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<WayPointItem> getRoute(@Field("action") String action, @Field("fromLat") double fromLat,
            @Field("fromLon") double fromLon, @Field("toLat") double toLat, @Field("toLon") double toLon);
}
