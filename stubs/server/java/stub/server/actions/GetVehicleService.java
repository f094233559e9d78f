package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The service records of the user's vehicles (VehicleServiceBean). */
public class GetVehicleService implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("vehicleServices", "userId", request.get("userId")));
    }
}
