/*
 * Gives fragments the same services as BaseActivity, resolved through the host. Preferences and
 * the API come from the host activity, while progress, messages and the toolbar title are handed
 * to the host when it is a BaseActivity and silently skipped otherwise. The host is remembered at
 * attach, so helpers still find an activity after getActivity() has turned null. Subscriptions
 * added through addDisposable are cleared when the fragment is destroyed.
 */
package com.taltator.flitrack.vts.widgets;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.app.core.network.ApiClient;
import com.common.app.core.network.ApiService;
import com.google.gson.Gson;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.indiabesttrack.vts.R;

import app.presenter.LoadView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: the host's preferences, API, network checks, progress and messages.
 */
public class BaseFragment extends Fragment implements LoadView {

    public FragmentActivity activity;
    public FragmentActivity hostActivity;
    public FragmentActivity myContext;
    public Context context;
    public boolean loading;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Only a FragmentActivity host fills the three activity fields. They keep their value
        // after detach and are null before the first attach.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
            hostActivity = activity;
            myContext = activity;
        }
    }

    @Override
    public void onDestroy() {
        // This is tied to the fragment's own destruction, not its view's, so subscriptions survive
        // a view that is rebuilt from the back stack.
        disposables.clear();
        super.onDestroy();
    }

    // ---- host and context

    public BaseActivity getBaseActivity() {
        // Casts without a check, so it needs a BaseActivity host; the callers below test
        // instanceof first.
        return (BaseActivity) getActivity();
    }

    public BaseActivity getHomeActivity() {
        return getBaseActivity();
    }

    public FragmentActivity getHostActivity() {
        // Falls back to the activity stored in onAttach when the fragment is no longer attached.
        // It returns null only if the fragment was never attached to a FragmentActivity.
        return getActivity() != null ? getActivity() : activity;
    }

    public FragmentActivity getParentActivity() {
        return getHostActivity();
    }

    public Context getHostContext() {
        return getHostActivity();
    }

    public Context getAppContext() {
        return getHostActivity();
    }

    public Context getActivityContext() {
        return getHostActivity();
    }

    public Context getFragmentContext() {
        return getHostActivity();
    }

    public Context getSafeContext() {
        return getHostActivity();
    }

    public View rootView() {
        return getView();
    }

    public View findCachedView(int id) {
        // Returns null when the fragment has no view yet, or no longer has one.
        return getView() != null ? getView().findViewById(id) : null;
    }

    public View getCachedView(int id) {
        return findCachedView(id);
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    // ---- preferences

    public AppPreferences getHelper() {
        // Resolved through the host, so this needs an activity that is attached or was attached
        // before.
        return AppPreferences.getInstance(getHostActivity());
    }

    public AppPreferences getPreferences() {
        return getHelper();
    }

    public AppPreferences getSession() {
        return getHelper();
    }

    public AppPreferences getSessionHelper() {
        return getHelper();
    }

    public AppPreferences getPreferenceHelper() {
        return getHelper();
    }

    public String dateFormatPattern() {
        // Joins the stored date and time formats with a newline, so a value formatted with this
        // pattern comes out as the date over the time.
        return getHelper().getDateFormat() + "\n" + getHelper().getTimeFormat();
    }

    // ---- server API

    public ApiService getApiService() {
        // As in BaseActivity, the client is built from the base URL read on each call.
        return ApiClient.create(getHelper().getBaseUrl());
    }

    public ApiService getApi() {
        return getApiService();
    }

    public ApiService getApiClient() {
        return getApiService();
    }

    public Gson getGson() {
        return new Gson();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    // ---- network

    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getHostActivity());
    }

    public boolean isInternetAvailable() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isOnline() {
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public void showNoInternet() {
        // getString needs an activity, so nothing is shown when none is known.
        if (getHostActivity() != null) {
            showMessage(getHostActivity().getString(R.string.internet_connection_not_available));
        }
    }

    public void showNoInternetMessage() {
        showNoInternet();
    }

    public void showNoNetwork() {
        showNoInternet();
    }

    public void showNetworkError() {
        showNoInternet();
    }

    public void showOfflineMessage() {
        showNoInternet();
    }

    // ---- progress

    public void showProgress(boolean show) {
        // The loading flag is set even when no BaseActivity can show the dialog. The dialog itself
        // is the host's single one, so fragments in the same activity share it, and a hide from
        // one hides it for all.
        loading = show;
        if (getActivity() instanceof BaseActivity) {
            getBaseActivity().showProgress(show);
        }
    }

    public void setLoading(boolean show) {
        showProgress(show);
    }

    public void showLoading(boolean show) {
        showProgress(show);
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    // ---- messages

    public void showMessage(String message) {
        // Messages are dropped when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            getBaseActivity().showMessage(message);
        }
    }

    public void showToast(String message) {
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        // Progress is hidden first, as in BaseActivity. A null message becomes the generic
        // server-error text.
        hideProgress();
        if (getHostActivity() != null) {
            showMessage(message != null ? message : getHostActivity().getString(R.string.oops_something_wrong_server));
        }
    }

    public void showErrorMessage() {
        showError(null);
    }

    public void showServerError() {
        showError(null);
    }

    public void showNoDataMessage() {
        if (getHostActivity() != null) {
            showMessage(getHostActivity().getString(R.string.nodata_available));
        }
    }

    // ---- toolbar and keyboard

    public void setToolbarTitle(String title) {
        if (getActivity() instanceof BaseActivity) {
            getBaseActivity().setToolbarTitle(title);
        }
    }

    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    public void hideKeyboard() {
        // Needs both the host and this fragment's view; otherwise it does nothing.
        if (getHostActivity() != null && getView() != null) {
            AppUtils.hideKeyboard(getHostActivity(), getView());
        }
    }
}
