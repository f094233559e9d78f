package com.taltator.flitrack.vts.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.common.app.core.network.ApiClient;
import com.common.app.core.network.ApiService;
import com.google.gson.Gson;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.LocaleHelper;
import com.taltator.flitrack.vts.extra.NetworkUtils;
import com.taltator.indiabesttrack.vts.R;

import app.presenter.LoadView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's screens: preferences, the server API, network checks, progress, messages, toolbar.
 */
public class BaseActivity extends AppCompatActivity implements LoadView {

    public Context context;
    public String language;
    private LoadingDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        language = getHelper().getLanguage();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    // ---- preferences

    public AppPreferences getHelper() {
        return AppPreferences.getInstance(this);
    }

    public AppPreferences getAppPreferences() {
        return getHelper();
    }

    public AppPreferences getSessionHelper() {
        return getHelper();
    }

    public AppPreferences getSession() {
        return getHelper();
    }

    public AppPreferences getSettings() {
        return getHelper();
    }

    public AppPreferences getPreferenceHelper() {
        return getHelper();
    }

    public AppPreferences getSessionManager() {
        return getHelper();
    }

    public AppPreferences getPrefs() {
        return getHelper();
    }

    // ---- server API

    public ApiService getApiService() {
        return ApiClient.create(getHelper().getBaseUrl());
    }

    public ApiService getApi() {
        return getApiService();
    }

    public ApiService getRemoteApi() {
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

    public boolean isInternetAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public boolean isNetworkAvailable() {
        return isInternetAvailable();
    }

    public boolean isOnline() {
        return isInternetAvailable();
    }

    public boolean hasNetwork() {
        return isInternetAvailable();
    }

    public void showNoInternetMessage() {
        showMessage(getString(R.string.internet_connection_not_available));
    }

    public void showNoInternet() {
        showNoInternetMessage();
    }

    public void showNoNetwork() {
        showNoInternetMessage();
    }

    public void showNoInternetDialog() {
        NetworkUtils.showNetworkDialog(this);
    }

    // ---- progress

    public void showProgress(boolean show) {
        if (show) {
            if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
            if (!loadingDialog.isShowing() && !isFinishing()) loadingDialog.show();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(boolean show) {
        showProgress(show);
    }

    public void setLoading(boolean show) {
        showProgress(show);
    }

    public void setProgress(boolean show) {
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void makeToast(String message) {
        showMessage(message);
    }

    @Override
    public void showError(String message) {
        hideProgress();
        showMessage(message != null ? message : getString(R.string.oops_something_wrong_server));
    }

    public void showError() {
        showError(null);
    }

    public void handleError() {
        showError(null);
    }

    public void showServerError() {
        showError(null);
    }

    public void showNoDataMessage() {
        showMessage(getString(R.string.nodata_available));
    }

    // ---- toolbar

    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) setSupportActionBar(toolbar);
    }

    public void setupToolbar() {
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
    }

    public void initToolbar() {
        setupToolbar();
    }

    public void initBaseLayout() {
        setupToolbar();
    }

    public void showBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void enableBackButton() {
        showBackButton();
    }

    public void initBaseActions() {
        showBackButton();
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void setSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setSubtitle(subtitle);
    }

    public void setScreenTitle(String title) {
        setToolbarTitle(title);
    }

    public void setVehicleTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- language and theme

    public void applyLanguage() {
        new LocaleHelper().setLocale(this, language);
    }

    public void initLanguage() {
        language = getHelper().getLanguage();
        applyLanguage();
    }

    public void initTheme() {
        setTheme(R.style.AppTheme);
    }

    // ---- navigation and keyboard

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void navigateTo(Class<?> activity) {
        openActivity(activity);
    }

    public void openAppSettings() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName())));
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        AppUtils.hideKeyboard(this, view != null ? view : getWindow().getDecorView());
    }

    public View getCachedView(int id) {
        return findViewById(id);
    }
}
