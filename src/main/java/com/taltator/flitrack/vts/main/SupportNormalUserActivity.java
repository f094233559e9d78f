/*
 * Screen that shows the support contact stored in the helper: logo, name, and the email and phone
 * rows only when each value is longer than one character. Tapping the email opens a mail app
 * through a mailto URI, and tapping the phone opens the dialer. All view lookups go through a
 * lazily built cache that maps view ids to views. onCreate sets the layout first, then fills in
 * the details and attaches the click listeners.
 */
package com.taltator.flitrack.vts.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.network.FilterViewIds;

import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.HashMap;

public final class SupportNormalUserActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * This cache is created on the first lookup and keyed by view id.
	 */
	private HashMap<Integer, View> viewCache;

	/**
	 * Loads the logo and name, picks which contact rows are visible, and then fills both value
	 * fields.
	 */
	private void populateSupportDetails() {
		AppCompatImageView ivSupportPersonProfile = (AppCompatImageView) findViewCached(FilterViewIds.ivSupportPersonProfile);
		ImageLoader.loadImage(this, ivSupportPersonProfile, getHelper().getSupportLogo());
		AppCompatTextView tvSupportPersonName = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportPersonName);
		tvSupportPersonName.setText(getHelper().getSupportName());
		// Show only the contact options that have a usable value
		if (getHelper().getSupportCall().length() > 1 && getHelper().getSupportMail().length() > 1) {
			Group groupMobile = (Group) findViewCached(FilterViewIds.groupMobile);
			groupMobile.setVisibility(View.VISIBLE);
			Group groupMail = (Group) findViewCached(FilterViewIds.groupMail);
			groupMail.setVisibility(View.VISIBLE);
			AppCompatTextView tvSupportEmail = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportEmail);
			tvSupportEmail.setVisibility(View.VISIBLE);
			AppCompatTextView tvSupportMobile = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobile);
			tvSupportMobile.setVisibility(View.VISIBLE);
		} else if (getHelper().getSupportCall().length() > 1) {
			Group groupMobile = (Group) findViewCached(FilterViewIds.groupMobile);
			groupMobile.setVisibility(View.VISIBLE);
			Group groupMail = (Group) findViewCached(FilterViewIds.groupMail);
			groupMail.setVisibility(View.GONE);
			AppCompatTextView tvSupportEmail = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportEmail);
			tvSupportEmail.setVisibility(View.GONE);
			AppCompatTextView tvSupportMobile = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobile);
			tvSupportMobile.setVisibility(View.VISIBLE);
		} else if (getHelper().getSupportMail().length() > 1) {
			Group groupMobile = (Group) findViewCached(FilterViewIds.groupMobile);
			groupMobile.setVisibility(View.GONE);
			Group groupMail = (Group) findViewCached(FilterViewIds.groupMail);
			groupMail.setVisibility(View.VISIBLE);
			AppCompatTextView tvSupportEmail = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportEmail);
			tvSupportEmail.setVisibility(View.VISIBLE);
			AppCompatTextView tvSupportMobile = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobile);
			tvSupportMobile.setVisibility(View.GONE);
		} else {
			Group groupMobile = (Group) findViewCached(FilterViewIds.groupMobile);
			groupMobile.setVisibility(View.GONE);
			Group groupMail = (Group) findViewCached(FilterViewIds.groupMail);
			groupMail.setVisibility(View.GONE);
			AppCompatTextView tvSupportEmail = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportEmail);
			tvSupportEmail.setVisibility(View.GONE);
			AppCompatTextView tvSupportMobile = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobile);
			tvSupportMobile.setVisibility(View.GONE);
		}
		// Both values are written even when their rows are hidden.
		AppCompatTextView tvSupportMailValue = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMailValue);
		tvSupportMailValue.setText(getHelper().getSupportMail());
		AppCompatTextView tvSupportMobileValue = (AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobileValue);
		tvSupportMobileValue.setText(getHelper().getSupportCall());
	}

	/**
	 * Returns the cached view, or calls findViewById and stores the result. A null result is
	 * stored too, but since it reads back as null, the next call looks it up again.
	 */
	public View findViewCached(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any cached lookup, or findViewById returns null and the
		// casts and setVisibility calls that follow fail.
		setContentView(R.layout.lay_support_reseller_and_below);
		setupToolbar();
		enableBackButton();
		populateSupportDetails();
		setToolbarTitle(getResources().getString(R.string.contact_support));
		((AppCompatTextView) findViewCached(FilterViewIds.tvSupportEmail)).setOnClickListener(this);
		findViewCached(FilterViewIds.viewMailClick).setOnClickListener(this);
		((AppCompatTextView) findViewCached(FilterViewIds.tvSupportMobile)).setOnClickListener(this);
		findViewCached(FilterViewIds.viewMobileClick).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvSupportEmail:
			case R.id.viewMailClick:
				// setData below clears the type set just before it, so the intent is matched on
				// the mailto scheme alone.
				Intent send = new Intent(Intent.ACTION_SENDTO);
				String uriText;
				send.setType("text/plain");
				uriText = "mailto:" + getHelper().getSupportMail();
				Uri uri = Uri.parse(uriText);
				send.setData(uri);
				send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(send);
				break;
			case R.id.tvSupportMobile:
			case R.id.viewMobileClick:
				Uri mobileUri = Uri.parse("tel:" + getHelper().getSupportCall());
				// ACTION_DIAL only fills in the number in the dialer and does not place the call.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL, mobileUri);
				startActivity(phoneIntent);
				break;
			default:
				break;
		}
	}
}
