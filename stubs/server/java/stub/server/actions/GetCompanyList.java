package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The companies of the user's reseller, as the live-tracking filter reads them (companyId, companyName). */
public class GetCompanyList implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.filter("companies", "RESELLERID", user.get("reSellerId").getAsString())) {
            JsonObject company = new JsonObject();
            company.add("companyId", element.getAsJsonObject().get("COMPANYID"));
            company.add("companyName", element.getAsJsonObject().get("COMPANYNAME"));
            rows.add(company);
        }
        return Replies.success(rows);
    }
}
