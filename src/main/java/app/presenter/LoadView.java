/*
 * Screen contract for progress, error messages and tracking active subscriptions.
 */
package app.presenter;

import io.reactivex.disposables.Disposable;

public interface LoadView {

    void showProgress();

    void hideProgress();

    void showError(String message);

    void addDisposable(Disposable disposable);
}
