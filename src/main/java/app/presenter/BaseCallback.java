package app.presenter;

import android.util.Log;

import app.tracker.client.network.response.ApiResponse;

import c.b.m;

public abstract class BaseCallback<T extends ApiResponse> implements m<T> {

    private LoadView view;

    protected BaseCallback(LoadView view) {
        this.view = view;
    }

    @Override
    public void a() {
        Log.e("onCom", "");
    }

    @Override
    public void a(T response) {
        view.showProgress();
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
    public void a(c.b.b.b_2 disposable) {
        view.addDisposable(disposable);
    }

    @Override
    public void a(Throwable e) {
        view.showProgress();
        view.showError(e.getMessage());
    }
}
