package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The user's companies (companyId, companyName) for the live-tracking filter. */
public class GetCompanyList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.filter("companies", "userId", request.get("userId")));
    }
}
