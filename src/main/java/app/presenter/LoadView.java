package app.presenter;

public interface LoadView {

    void showProgress();

    void hideProgress();

    void showError(String message);

    void addDisposable(io.reactivex.disposables.Disposable disposable);
}
