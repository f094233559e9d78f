package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Companies of a reseller (all companies when no reseller is given). */
public class GetCompany implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        String resellerId = request.get("resellerId");
        return Replies.success(resellerId == null ? data.list("companies") : data.filter("companies", "RESELLERID", resellerId));
    }
}
