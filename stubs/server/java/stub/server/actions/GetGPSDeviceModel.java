package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Device models of a reseller. */
public class GetGPSDeviceModel implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("deviceModels", "RESELLERID", request.get("resellerId")));
    }
}
