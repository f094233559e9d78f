/*
 * Debounced Butter Knife click listener that passes each accepted click to
 * ImmobilizeActivity.onClick; the held binding is not read here.
 */
package com.taltator.flitrack.vts.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImmobilizeClickAction2 extends DebouncingOnClickListener {
	final ImmobilizeActivity_ViewBinding binding;
	final ImmobilizeActivity activity;

	ImmobilizeClickAction2(ImmobilizeActivity_ViewBinding binding, ImmobilizeActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		// The activity decides what to do based on the clicked view.
		activity.onClick(view);
	}
}
