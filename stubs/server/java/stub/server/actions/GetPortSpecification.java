package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The port specification of a device model: one row per property with the ports it may use. */
public class GetPortSpecification implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("portSpecifications", "DEVICEMODELID", request.get("deviceModelId")));
    }
}
