package stub.server;

/** One action of the tracking server's stand-in; the class stub.server.actions.<Action> answers it. */
public interface Action {

    /** The reply (serialised with Gson): usually Replies.success(data) or Replies.fail(message). */
    Object answer(Request request, StandInData data);
}
