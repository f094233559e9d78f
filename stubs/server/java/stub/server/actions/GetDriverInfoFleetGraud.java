package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The drivers of the user's vehicles (DriverBean). */
public class GetDriverInfoFleetGraud implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("drivers", "userId", request.get("userId")));
    }
}
