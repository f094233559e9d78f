package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The live-tracking map: the user's vehicles (position, status, location) of the chosen companies, branches, groups, vehicles. */
public class GetLiveTrackingVehicles implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        if (data.find("users", "userId", request.get("userId")) == null) return Replies.fail("Unknown user");
        return Replies.success(Vehicles.ofUser(data, request.get("userId"), request.get("companyIds"),
                request.get("branchIds"), request.get("groupIds"), request.get("vehicleIds")));
    }
}
