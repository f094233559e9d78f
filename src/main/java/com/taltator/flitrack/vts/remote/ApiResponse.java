/*
 * Keeps the reply's status, messages, dialog texts and typed data in public fields. These can be
 * read directly or through the three getters for status, message and data.
 */
package com.taltator.flitrack.vts.remote;

/**
 * The server's reply to an action whose data is a typed list or object. status is "SUCCESS" when the action
 * was done; message is in English, alternateMessage in the user's language.
 */
public class ApiResponse<T> {

    public static final String SUCCESS = "SUCCESS";

    public String status;
    public String message;
    public String alternateMessage;
    public String language;
    public String messageMode;
    public String title;
    public String closeButtonText;
    public String updateButtonText;
    public T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * Exact, case-sensitive match: "SUCCESS" gives true, while "success" or null gives false.
     */
    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }
}
