/*
 * Generated view binding for LoginActivity: the constructor finds the username, password and
 * remember-me views in the inflated layout and stores them in the activity's fields, then attaches
 * click listeners to the login button and the change-server text. unbind reverses every step and
 * may run only once per binding.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

/**
 * Binds LoginActivity's fields and its two buttons (login, change server).
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View viewLogin;
    private View viewChangeServer;

    /**
     * Each findRequired call fails at once if its id is missing from the layout or the view has
     * the wrong type, so a layout change surfaces here and not later as a null field.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", AutoCompleteTextView.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.rememberMe = Utils.findRequiredViewAsType(source, R.id.chkRememberMe, "field 'rememberMe'", CheckBox.class);
        viewLogin = Utils.findRequiredView(source, R.id.btnLogin, "method 'btnLogin'");
        viewLogin.setOnClickListener(new LoginButtonListener(this, target));
        viewChangeServer = Utils.findRequiredView(source, R.id.tvChangeServer, "method 'onClickChangeServer'");
        viewChangeServer.setOnClickListener(new LoginServerClickListener(this, target));
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.edtUserName = null;
        target.edtPassword = null;
        target.rememberMe = null;
        // The listeners hold the activity, so clearing them lets it be collected once unbound.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewChangeServer.setOnClickListener(null);
        viewChangeServer = null;
    }
}
