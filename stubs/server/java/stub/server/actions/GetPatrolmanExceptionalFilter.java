package stub.server.actions;

import stub.server.Action;
import stub.server.Replies;
import stub.server.Request;
import stub.server.StandInData;

/** The exceptions the petrol-man report can be narrowed to (value, name). */
public class GetPatrolmanExceptionalFilter implements Action {

    @Override
    public Object answer(Request request, StandInData data) {
        return Replies.success(data.list("patrolmanFilters"));
    }
}
