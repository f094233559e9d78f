/*
 * Debounced click listener that forwards each accepted click on the login button to
 * LoginActivity.btnLogin. The Butter Knife base class drops clicks that come in too quickly after
 * one another.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginButtonListener extends DebouncingOnClickListener {
    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    LoginButtonListener(LoginActivity_ViewBinding target, LoginActivity activity) {
        this.binding = target;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.btnLogin();
    }
}
