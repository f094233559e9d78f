package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/**
 * A vehicle's tooltip: where it is now, in the keys of the single-vehicle view (VEHICLENO, LOCATION, LAT, LON,
 * SPEED, DATETIME...) and of weapon tracking (VEHICLE_NUMBER, DATA_RECEIVED_TIME, TRAVELDISTANCE, DRIVER_INFO...).
 */
public class GetToolTipData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject vehicle = data.find("vehicles", "vehicleId", request.get("vehicleId"));
        if (vehicle == null) return Replies.fail("Unknown vehicle");
        JsonObject row = new JsonObject();
        row.add("VEHICLEID", vehicle.get("vehicleId"));
        row.add("VEHICLENO", vehicle.get("vehicleNumber"));
        row.add("LOCATION", vehicle.get("location"));
        row.add("VEHICLETYPE", vehicle.get("vehicletype"));
        row.add("VEHICLESTATUS", vehicle.get("vehiclestatus"));
        row.add("LAT", vehicle.get("lat"));
        row.add("LON", vehicle.get("lon"));
        row.add("SPEED", vehicle.get("speed"));
        row.addProperty("DATETIME", ReportData.date(ReportData.s(vehicle, "insertedTime")));
        row.add("VEHICLE_NUMBER", vehicle.get("vehicleNumber"));
        row.add("DATA_RECEIVED_TIME", row.get("DATETIME"));
        row.add("TRAVELDURATION", vehicle.get("travelDuration"));
        row.add("TRAVELDISTANCE", vehicle.get("travelDistance"));
        row.add("STOPDURATION", vehicle.get("stopDuration"));
        row.add("SPEEDUNIT", vehicle.get("speedUnit"));
        row.addProperty("DRIVER_INFO", vehicle.get("driverInfo").toString());
        return Replies.successOne(row);
    }
}
