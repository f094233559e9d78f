package app.presenter;

public interface LoadView {

    void showProgress();

    void hideProgress();

    void showError(String message);

    void addDisposable(c.b.b.b_2 disposable);
}
