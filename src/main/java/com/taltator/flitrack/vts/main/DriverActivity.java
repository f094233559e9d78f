/*
 * Shows one driver's photo, name and mobile number, and dials the number on tap. onCreate binds
 * the views through ButterKnife, parses the JSON string in the "DRIVER_INFO" extra and fills the
 * views. valueOf turns a missing or JSON-null key into an empty string. The number is kept in
 * mobileNumber so onViewClicked, which the view binding wires to the call image, can use it later.
 */
package com.taltator.flitrack.vts.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

/**
 * The driver (soldier) of the selected unit: photo, name, mobile number and a call button. The unit's tooltip
 * hands the details over in the extra "DRIVER_INFO" (a JSON object with NAME, MOBILE and PHOTO).
 */
public class DriverActivity extends BaseActivity {

    ImageView imgDriver;
    ProgressBar pbProgress;
    TextView tvDriverName;
    TextView tvDriverNumber;
    String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        ButterKnife.bind(this);
        initToolbar();
        showBackButton();
        setToolbarTitle(getString(R.string.driver_detail));

        // The extra must hold a JSON object, because getAsJsonObject throws for any other JSON
        // value.
        JsonObject driver = JsonParser.parseString(getIntent().getStringExtra("DRIVER_INFO")).getAsJsonObject();
        tvDriverName.setText(valueOf(driver, "NAME"));
        mobileNumber = valueOf(driver, "MOBILE");
        tvDriverNumber.setText(mobileNumber);
        String photo = valueOf(driver, "PHOTO");
        // With no photo, the bundled image is shown and the spinner is hidden at once, since no
        // load is started that could end it.
        if (photo.isEmpty()) {
            imgDriver.setImageResource(R.drawable.driver_image);
            pbProgress.setVisibility(View.INVISIBLE);
        } else {
            // While Glide loads the photo, the spinner is visible and the placeholder fills the
            // image view. DriverImageLoadListener is given this activity.
            pbProgress.setVisibility(View.VISIBLE);
            Glide.with(this).load(photo).placeholder(R.drawable.driver_image)
                    .listener(new DriverImageLoadListener(this)).into(imgDriver);
        }
    }

    private static String valueOf(JsonObject json, String key) {
        JsonElement element = json.get(key);
        // Primitives come back as text, so a numeric MOBILE of 98 becomes "98". An object or array
        // value makes getAsString throw.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    final void onViewClicked() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // An empty number gives just "tel:".
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileNumber)));
    }
}
