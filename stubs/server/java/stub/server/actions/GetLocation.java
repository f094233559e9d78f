package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Branches (locations) of a company. */
public class GetLocation implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("locations", "COMPANYID", request.get("companyId")));
    }
}
