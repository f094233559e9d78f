/*
 * Adapts an RxJava Observer to a LoadView. Each subscription is handed to the view, and progress
 * is hidden on every result or error. Only successful responses reach the subclass's handleResult;
 * failed responses and errors are shown through showError.
 */
package app.presenter;

import android.util.Log;

import com.taltator.flitrack.vts.remote.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseCallback<T extends ApiResponse> implements Observer<T> {

    private LoadView view;

    protected BaseCallback(LoadView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        Log.e("onCom", "");
    }

    @Override
    public void onNext(T response) {
        view.hideProgress();
        // A null response shows no error; it only hides progress again.
        if (response != null) {
            if (response.isSuccess()) {
                handleResult(response);
            } else {
                view.showError(response.getMessage());
            }
        } else {
            view.hideProgress();
        }
    }

    public abstract void handleResult(T response);


    @Override
    public void onSubscribe(Disposable disposable) {
        view.addDisposable(disposable);
    }

    @Override
    public void onError(Throwable e) {
        view.hideProgress();
        view.showError(e.getMessage());
    }
}
