package stub.server.actions;

import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Add-device form data: resellers, vehicle models, and the device models and companies of the user's reseller. */
public class GetGpsDeviceResellerDeviceModelVehicleModel implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String resellerId = request.get("resellerId");
        JsonObject form = new JsonObject();
        form.add("DEVICEMODELDATA", data.filter("deviceModels", "RESELLERID", resellerId));
        form.add("RESELLERDATA", data.list("resellers"));
        form.add("VEHICLEMODELDATA", data.list("vehicleModels"));
        form.add("COMPANYDATA", data.filter("companies", "RESELLERID", resellerId));
        return Replies.successOne(form);
    }
}
