/*
 * Finds the user by userId. It fails for an unknown user or a wrong old password, and otherwise
 * replaces the password in the data held in memory.
 */
package stub.server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** Settings: a new password for the user, when the old one is right. */
public class ChangePassword implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        JsonObject user = data.find("users", "userId", request.get("userId"));
        if (user == null) return Replies.fail("Unknown user");
        // The password must match exactly, including case, while the userId lookup ignores case. A
        // request without oldPassword gets null here and always fails.
        if (!user.get("password").getAsString().equals(request.get("oldPassword"))) {
            return Replies.fail("The old password is wrong");
        }
        // The new password lasts only until the next reset reloads the file.
        user.addProperty("password", request.get("newPassword"));
        return Replies.success(new JsonArray());
    }
}
