/*
 * Runs the activation screen, where the user supplies a server name before reaching login.
 * onCreate picks a layout by package name, binds views, applies the system language and records
 * the package name. With internet, an already activated app goes straight to LoginActivity;
 * otherwise the session is reset. A button click reads the server name, trims it and checks it is
 * not empty. The name is then passed through submitActivation to checkConnectStatus, whose reply
 * is handled by ActivationServerCallback.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.network.api.data.common.SessionHelper;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.Glide;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.LocaleHelper;
import com.taltator.flitrack.vts.remote.DashboardResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.PasswordEditText;
import com.taltator.indiabesttrack.vts.R;

public class Activation extends BaseActivity implements View.OnClickListener {
    @SuppressLint({"StaticFieldLeak"})
    static Activation instance;
    String serverName;
    int startUpIndex;
    ImageView imgLogo;
    private PasswordEditText passwordInput;
    ViewGroup panelServerName;
    RadioGroup rgStartUp;

    public Activation() {
        this.startUpIndex = 0;
    }

    final void checkConnectStatus(String serverName) {
        try {
            showProgress(true);
            // Any request error is turned into DashboardResponse.errorResponse(), so
            // ActivationServerCallback always gets a response value and never an error signal. The
            // call runs on the io scheduler and the result is delivered on the main thread.
            getApiService().getConnectStatus("getToConnectStatus", serverName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn(input -> {
                return DashboardResponse.errorResponse();
            }).subscribe(new ActivationServerCallback(this, serverName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitActivation() {
        try {
            // Posted to the UI thread because it hides the keyboard and shows the progress view.
            runOnUiThread(() -> {
                AppUtils.hideKeyboard(Activation.instance, this.passwordInput);
                if (isInternetAvailable()) {
                    showProgress(true);
                    this.checkConnectStatus(this.serverName);
                } else {
                    showNoInternet();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // For this one package, the server name is the text of the checked radio button; for every
        // other package it is the text typed in the input field.
        if (getPackageName().equalsIgnoreCase("com.taltator.ans.vts")) {
            this.serverName = ((RadioButton) this.rgStartUp.findViewById(this.rgStartUp.getCheckedRadioButtonId())).getText().toString();
        } else {
            this.serverName = this.passwordInput.getText().toString();
        }
        // Trimming first means whitespace-only input such as "   " becomes empty and shows the
        // prompt instead of being submitted.
        this.serverName = this.serverName.trim();
        if (TextUtils.isEmpty(this.serverName)) {
            showMessage(getString(R.string.please_enter_server_name));
        } else {
            this.submitActivation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = this.getPackageName();
        this.setContentView(packageName.equals("com.taltator.tcsgps.vts") ? R.layout.activation_page_tcsgps : R.layout.activation_page);
        // Fills panelServerName, imgLogo and rgStartUp through Activation_ViewBinding; imgLogo is
        // used further down, so this must come first.
        ButterKnife.bind(this);
        instance = this;
        try {
            String locale = Resources.getSystem().getConfiguration().locale.getLanguage();
            new LocaleHelper().setLocale(this, locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.getAppPreferences().setPackageName(this.getPackageName());
        this.passwordInput = this.findViewById(R.id.edActivationKey);
        ((Button) this.findViewById(R.id.btnActive)).setOnClickListener(this);
        // Without internet the screen shows a message and closes. finish() does not end onCreate,
        // so the logo code below still runs in every branch.
        if (this.isInternetAvailable()) {
            if (this.getAppPreferences().isActivated()) {
                this.finish();
                this.openActivity(LoginActivity.class);
            } else {
                SessionHelper.reset(instance);
            }
        } else {
            this.showMessage(this.getString(R.string.please_turn_on_internet));
            this.finish();
        }

        if(packageName.equalsIgnoreCase("com.taltator.strax.vts")) {
            this.imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(Integer.valueOf(R.raw.strax_logo)).into(this.imgLogo);
        }

    }
}
