package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Saves an edited GPS device: vehicle number, SIM, IMEI, time zone and the port changes. */
public class SetUpdateDeviceData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject device = data.find("gpsDevices", "GPSDEVICEID", request.get("gpsDeviceId"));
        if (device == null) return Replies.fail("Unknown device");
        String imei = request.get("imei", "");
        JsonObject other = data.find("gpsDevices", "IMEINUMBER", imei);
        if (imei.isEmpty() || (other != null && other != device)) return Replies.fail("IMEI already registered");
        device.addProperty("VEHICLENUMBER", request.get("vehicleNo", device.get("VEHICLENUMBER").getAsString()));
        device.addProperty("SIMNUMBER", request.get("simNo", device.get("SIMNUMBER").getAsString()));
        device.addProperty("IMEINUMBER", imei);
        device.addProperty("TIMEZONE", request.get("timeZone", device.get("TIMEZONE").getAsString()));
        SetAddDeviceData.applyPorts(device.getAsJsonArray("PORTSPECIFICATION"), request.get("portData"));
        device.addProperty("TOTALPORT", String.valueOf(device.getAsJsonArray("PORTSPECIFICATION").size()));
        return Replies.success(new JsonArray());
    }
}
