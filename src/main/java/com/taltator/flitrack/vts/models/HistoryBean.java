/*
 * Holds one command history entry: command, command type, status, user name and send time, all
 * plain Strings with getters only; sendTime is not parsed.
 */
package com.taltator.flitrack.vts.models;

public class HistoryBean {

    private String command;
    private String commandType;
    private String status;
    private String userName;
    private String sendTime;

    public String getCommand() {
        return command;
    }

    public String getCommandType() {
        return commandType;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getSendTime() {
        return sendTime;
    }
}
