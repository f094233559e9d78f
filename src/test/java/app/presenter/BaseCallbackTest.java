/*
 * Drives a BaseCallback subclass with two replies and one error, and records in one log string
 * which LoadView calls and which result handler each event reaches. The expected log shows that
 * every event hides the progress first. A successful reply then goes to handleResult, while a
 * failed reply's message and a thrown error's message both go to showError.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;

import com.taltator.flitrack.vts.remote.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

    private final StringBuilder log = new StringBuilder();

    private final LoadView view = new LoadView() {
        @Override public void showProgress() { log.append("show;"); }
        @Override public void hideProgress() { log.append("hide;"); }
        @Override public void showError(String message) { log.append("error:").append(message).append(';'); }
        @Override public void addDisposable(Disposable disposable) { }
    };

    private final BaseCallback<ApiResponse<String>> callback = new BaseCallback<ApiResponse<String>>(view) {
        @Override public void handleResult(ApiResponse<String> response) { log.append("result:").append(response.getData()).append(';'); }
    };

    /**
     * Fills the public fields of an ApiResponse directly, so a test can build any reply without a
     * network call.
     */
    private static ApiResponse<String> reply(String status, String message, String data) {
        ApiResponse<String> response = new ApiResponse<>();
        response.status = status;
        response.message = message;
        response.data = data;
        return response;
    }

    @Test
    public void aReplyHidesTheProgressAndGoesToTheResultOrTheMessage() {
        callback.onNext(reply("SUCCESS", "", "rows"));
        callback.onNext(reply("FAIL", "No data", null));
        callback.onError(new RuntimeException("timeout"));

        assertEquals("hide;result:rows;hide;error:No data;hide;error:timeout;", log.toString());
    }
}
