package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * Adds a GPS device (with a new company / branch when their name is given instead of an id) for the user in
 * createdBy; the IMEI must be new. The device's ports are the port data's rows that are not "D".
 */
public class SetAddDeviceData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String imei = request.get("imei", "");
        if (imei.isEmpty() || request.get("vehicleNo", "").isEmpty() || request.get("simNo", "").isEmpty()) {
            return Replies.fail("Vehicle number, SIM number and IMEI are required");
        }
        if (data.find("gpsDevices", "IMEINUMBER", imei) != null) return Replies.fail("IMEI already registered");
        JsonObject model = data.find("deviceModels", "DEVICEMODELID", request.get("deviceModelId"));
        if (model == null) return Replies.fail("Unknown device model");

        JsonObject company = data.find("companies", "COMPANYID", request.get("companyId"));
        if (company == null) {
            company = new JsonObject();
            company.addProperty("COMPANYID", nextId(data.list("companies"), "COMPANYID"));
            company.addProperty("COMPANYNAME", request.get("companyName", ""));
            company.addProperty("RESELLERID", request.get("resellerId", ""));
            data.list("companies").add(company);
        }
        JsonObject branch = data.find("locations", "LOCATIONID", request.get("branchId"));
        if (branch == null) {
            branch = new JsonObject();
            branch.addProperty("LOCATIONID", nextId(data.list("locations"), "LOCATIONID"));
            branch.addProperty("LOCATIONNAME", request.get("branchName", ""));
            branch.add("COMPANYID", company.get("COMPANYID"));
            data.list("locations").add(branch);
        }

        JsonArray devices = data.list("gpsDevices");
        String now = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
        JsonObject device = new JsonObject();
        device.addProperty("GPSDEVICEID", String.valueOf(nextId(devices, "GPSDEVICEID")));
        device.add("DEVICENAME", model.get("DEVICEMODEL"));
        device.addProperty("COMPANYID", company.get("COMPANYID").getAsString());
        device.add("COMPANY", company.get("COMPANYNAME"));
        device.addProperty("LOCATIONID", branch.get("LOCATIONID").getAsString());
        device.add("LOCATION", branch.get("LOCATIONNAME"));
        device.add("DEVICEMODEL", model.get("DEVICEMODEL"));
        device.addProperty("DEVICEMODELID", model.get("DEVICEMODELID").getAsString());
        device.addProperty("IMEINUMBER", imei);
        device.addProperty("VEHICLEID", String.valueOf(nextId(devices, "VEHICLEID")));
        device.addProperty("VEHICLENUMBER", request.get("vehicleNo"));
        device.addProperty("VEHICLENAME", request.get("vehicleNo"));
        device.addProperty("SIMNUMBER", request.get("simNo"));
        device.addProperty("CREATEDDATE", now);
        device.addProperty("ACTIVATIONDATE", now);
        device.addProperty("STATUS", "Active");
        device.addProperty("TIMEZONE", request.get("timeZone", ""));
        JsonArray ports = new JsonArray();
        applyPorts(ports, request.get("portData"));
        device.addProperty("TOTALPORT", String.valueOf(ports.size()));
        device.add("PORTSPECIFICATION", ports);
        if (!request.get("expireDate", "").isEmpty()) device.addProperty("EXPIREDATE", request.get("expireDate"));
        device.addProperty("CREATEDBY", request.get("createdBy", ""));
        devices.add(device);
        return Replies.success(new JsonArray());
    }

    static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement row : rows) {
            max = Math.max(max, row.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    /** Applies {"port_data":[...]} to ports (keyed by PROPERTYNAME): "I" and "U" set the row, "D" removes it. */
    static void applyPorts(JsonArray ports, String portData) {
        if (portData == null || portData.isEmpty()) return;
        for (JsonElement element : JsonParser.parseString(portData).getAsJsonObject().getAsJsonArray("port_data")) {
            JsonObject change = element.getAsJsonObject();
            String property = change.get("PROPERTYNAME").getAsString();
            for (int i = ports.size() - 1; i >= 0; i--) {
                if (ports.get(i).getAsJsonObject().get("PROPERTYNAME").getAsString().equals(property)) ports.remove(i);
            }
            if (!"D".equals(change.get("MODE").getAsString())) {
                JsonObject port = change.deepCopy();
                port.remove("MODE");
                if (port.get("DEVICEPORTSPECIFICATIONID").getAsString().isEmpty()) {
                    port.addProperty("DEVICEPORTSPECIFICATIONID", String.valueOf(nextId(ports, "DEVICEPORTSPECIFICATIONID") + 100));
                }
                ports.add(port);
            }
        }
    }
}
