package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Themes of a reseller. */
public class GetVTSTheme implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("themes", "RESELLERID", request.get("resellerId")));
    }
}
