/*
 * Lists three runtime permissions with their current grant state and sends the user to the app's
 * system settings page when an item is tapped. The list is created in onCreate and refilled on
 * every onResume, so grant changes made in settings appear when the user returns. The same list
 * object is handed to the adapter each time.
 */
package com.taltator.flitrack.vts.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.flitrack.vts.adapters.PermissionAdapter;
import com.taltator.flitrack.vts.models.PermissionItem;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

public class PermissionActivity extends BaseActivity implements PermissionAdapter.PermissionClickListener {

    @BindView(R.id.rv_permission_list)
    RecyclerView rvPermissionList;

    public PermissionAdapter adapter;
    /**
     * Owned by this activity; loadPermissionItems changes it in place.
     */
    ArrayList<PermissionItem> permissionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must follow setContentView so that rvPermissionList can be found.
        ButterKnife.bind(this);
        this.initToolbar();
        this.showBackButton();


        permissionList = new ArrayList<>();
        adapter = new PermissionAdapter(this);
        rvPermissionList.setLayoutManager(new LinearLayoutManager(this));
        rvPermissionList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored language is reapplied on each resume, before the title string is read, so a
        // language change made elsewhere shows up in the title.
        language=getSessionManager().getLanguage();
        this.applyLanguage();
        Log.e("lng:",getSessionManager().getLanguage());
        this.setToolbarTitle(getResources().getString(R.string.permission));
        // Must run before setPermissions so that the adapter receives the refreshed entries.
        loadPermissionItems(permissionList);
        adapter.setPermissions(permissionList);
    }


    @Override
    public void onItemClick(int position) {
        // Every row opens the same settings page; position is not used.
        openAppSettings();
    }

    public void loadPermissionItems(ArrayList<PermissionItem> list) {
        // Clearing first keeps repeated resumes from appending duplicates, so the list ends with
        // exactly three entries.
        if (list.size() > 0) {
            list.clear();
        }
        // Each entry stores the result of checkSelfPermission, either PERMISSION_GRANTED (0) or
        // PERMISSION_DENIED (-1).
        list.add(new PermissionItem(getResources().getString(R.string.read_phone_state), ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE"), getResources().getString(R.string.read_phone_short_description)));
        list.add(new PermissionItem(getResources().getString(R.string.location), ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION"), getResources().getString(R.string.access_fine_location_short_description)));
        list.add(new PermissionItem(getResources().getString(R.string.storge), ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE"), getResources().getString(R.string.access_storage_short_description)));
    }

    @Override
    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The package: URI selects this app's own details screen.
        intent.setData(Uri.parse("package:" +
                this.getPackageName()));
        // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS together run settings in a separate task
        // that is dropped once the user leaves it and is kept out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this.startActivity(intent);
    }
}
