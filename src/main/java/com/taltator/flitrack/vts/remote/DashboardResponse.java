/*
 * Mirrors ApiResponse's status and message fields but carries untyped JSON rows as data. It reuses
 * ApiResponse.SUCCESS so both reply types agree on what success is.
 */
package com.taltator.flitrack.vts.remote;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The server's reply whose data is a list of plain JSON rows. errorResponse() stands for a request that got no
 * reply (no network, server unreachable): it can be retried on another address.
 */
public class DashboardResponse {

    static final String ERROR = "ERROR";

    public String status;
    public String message;
    public String alternateMessage;
    public String language;
    public String messageMode;
    public List<JsonObject> data;

    public static DashboardResponse errorResponse() {
        DashboardResponse response = new DashboardResponse();
        response.status = ERROR;
        return response;
    }

    public boolean isSuccess() {
        return ApiResponse.SUCCESS.equals(status);
    }

    /**
     * Compares status only. errorResponse() gives true here and false from isSuccess, with data
     * and messages left null. A reply with any other status text is neither successful nor
     * retryable.
     */
    public boolean canRetry() {
        return ERROR.equals(status);
    }
}
