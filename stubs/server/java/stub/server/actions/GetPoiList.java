package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Nearby vehicles: the user's points of interest (poiId, poiName, address, lat, lon). */
public class GetPoiList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("pois", "userId", request.get("userId")));
    }
}
