package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Keeps a remark on a vehicle with its date (list "remarks"). */
public class SaveRemark implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        if (data.find("vehicles", "vehicleId", request.get("vehicleId")) == null) return Replies.fail("Unknown vehicle");
        String remark = request.get("remark", "");
        if (remark.trim().isEmpty()) return Replies.fail("Remark is empty");
        JsonObject row = new JsonObject();
        row.addProperty("vehicleId", request.get("vehicleId"));
        row.addProperty("userId", request.get("userId"));
        row.addProperty("remark", remark);
        row.addProperty("remarkDate", request.get("remarkDate"));
        data.list("remarks").add(row);
        return Replies.success(new JsonArray());
    }
}
