package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The time zones a device may be set to. */
public class GetTimeZoneData implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.list("timeZones"));
    }
}
