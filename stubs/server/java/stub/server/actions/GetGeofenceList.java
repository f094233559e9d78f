package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The user's geofences: id, name, type (1 circle, 2 line, 3 polygon), radius in km, points "lat,lon;lat,lon". */
public class GetGeofenceList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("geofences", "userId", request.get("userId")));
    }
}
