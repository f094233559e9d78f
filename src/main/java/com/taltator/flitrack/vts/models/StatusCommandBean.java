/*
 * Holds the immobilize and security switch states. Each is a Status with the server's message, the
 * current and last action, and whether the switch may be used.
 */
package com.taltator.flitrack.vts.models;

public class StatusCommandBean {

    private Status statusImmobilize;
    private Status statusSecurity;

    public Status getStatusImmobilize() {
        return statusImmobilize;
    }

    public Status getStatusSecurity() {
        return statusSecurity;
    }

    public static class Status {

        private String status;
        private String message;
        private String currentStatus;
        private String lastAction;
        private boolean switchEnable;

        /**
         * Gives the command that flips the switch. "ON" or "on" returns "OFF"; "OFF", any other
         * text and null all return "ON", since equalsIgnoreCase on null is false.
         */
        public String sendNewCommandStatus() {
            return "ON".equalsIgnoreCase(currentStatus) ? "OFF" : "ON";
        }

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public String getLastAction() {
            return lastAction;
        }

        public boolean isSwitchEnable() {
            return switchEnable;
        }
    }
}
