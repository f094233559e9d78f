/*
 * Robolectric tests for the GPS device list and its edit screen, driven through the Screens helper
 * and the stub. setUp opens the list from the drawer and waits for the user's two devices. Each
 * test then either filters the list through the search box, or opens EditGpsDevice from the first
 * row, changes a field or a port assignment and saves. The result is checked in the reloaded list
 * or in the stub's stored data via AddDeviceActivityTest.devices.
 */
package com.taltator.flitrack.vts.main;

import static com.taltator.flitrack.vts.main.AddDeviceActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.taltator.flitrack.vts.models.GpsDeviceItem;
import com.taltator.indiabesttrack.vts.R;

import app.SpinnerSelectionShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpinnerSelectionShadow.class)
public class GpsDeviceOverviewTest {

    private Screens screens;
    private ExpandableListAdapter list;

    @Before
    public void setUp() {
        screens = Screens.loggedIn().drawer("GPS Device");
        list = ((ExpandableListView) screens.view("expandable_list_view")).getExpandableListAdapter();
        // The adapter fills asynchronously, so every test starts only once both groups are
        // present.
        await(() -> list.getGroupCount() == 2);
    }

    @Test
    public void theListShowsTheUsersDevicesAndTheSearchFiltersThem() {
        assertEquals("MH12AB1234", ((GpsDeviceItem) list.getGroup(0)).getVehicleNumber());
        EditText search = screens.current.findViewById(R.id.edSearch);
        TextView noMatch = screens.current.findViewById(R.id.tvNoDataAvailableDevice);

        // The assertion below expects lower-case "dl01" to match DL01CD5678, so the filter must
        // ignore case.
        search.setText("dl01");
        await(() -> list.getGroupCount() == 1);
        assertEquals("DL01CD5678", ((GpsDeviceItem) list.getGroup(0)).getVehicleNumber());

        search.setText("zz");
        await(() -> noMatch.getVisibility() == View.VISIBLE);
        // The no-match text is the resource string followed by a space and the query.
        assertEquals(screens.current.getString(R.string.no_match_found_for) + " zz", noMatch.getText().toString());
    }

    /** Opens the first device's edit screen from its row and waits for its ports and time zones. */
    private EditGpsDevice editFirstDevice() {
        // Builds the first child row of group 0 straight from the adapter, with the list as
        // parent, so the group need not be expanded first.
        View child = list.getChildView(0, 0, true, null, screens.current.findViewById(R.id.expandable_list_view));
        child.findViewById(R.id.btn_edit_device).performClick();
        Intent next = shadowOf(screens.current).getNextStartedActivity();
        // The edit screen is built from the exact intent that the row's button started.
        EditGpsDevice edit = Robolectric.buildActivity(EditGpsDevice.class, next).setup().get();
        await(() -> edit.portList.size() == 2 && edit.timeZoneAdapter.getCount() == 3);
        return edit;
    }

    @Test
    public void editingADeviceShowsItsValuesAndSavesTheNewSimNumber() throws Exception {
        EditGpsDevice edit = editFirstDevice();

        assertEquals("MH12AB1234", edit.edVehicleNumber.getText().toString());
        assertEquals("(GMT+05:30) India", edit.timeZoneAdapter.getItem(edit.spTimeZone.getSelectedItemPosition()).getName());
        assertTrue(edit.portList.get(0).isChecked());
        assertEquals("DIN1", edit.portList.get(0).getSelectedPortName());

        edit.edSimNumber.setText("9000011111");
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);
        // The list screen is paused and resumed so it reloads from the stub, and the wait for two
        // groups covers that reload.
        screens.pauseAndResume();
        await(() -> list.getGroupCount() == 2);
        assertEquals("9000011111", ((GpsDeviceItem) list.getGroup(0)).getSimNumber());
    }

    @Test
    public void unassigningAPortAndAssigningAnotherSavesBothChanges() throws Exception {
        EditGpsDevice edit = editFirstDevice();
        RecyclerView ports = edit.findViewById(R.id.rv_port_allocation);
        // Rows exist only once the RecyclerView has bound them, hence the wait for position 1
        // before reading both holders.
        await(() -> ports.findViewHolderForAdapterPosition(1) != null);
        View ignition = ports.findViewHolderForAdapterPosition(0).itemView;
        View fuel = ports.findViewHolderForAdapterPosition(1).itemView;

        ((CheckBox) fuel.findViewById(R.id.ch_property_name)).setChecked(true);
        ((Spinner) fuel.findViewById(R.id.sp_port)).setSelection(1);
        ((CheckBox) ignition.findViewById(R.id.ch_property_name)).setChecked(false);
        // Waits until the adapter's port JSON reflects both edits before the save reads it.
        await(() -> edit.portAdapter.getPortDataJson().contains("\"D\"") && edit.portAdapter.getPortDataJson().contains("AIN1"));
        assertEquals(1, edit.portAdapter.countPendingChanges());
        edit.findViewById(R.id.btn_save).performClick();
        await(edit::isFinishing);

        // After the save only one port entry is stored: Fuel on AIN1, with the unchecked ignition
        // assignment gone.
        JsonArray saved = AddDeviceActivityTest.devices().get(0).getAsJsonArray("PORTSPECIFICATION");
        assertEquals(1, saved.size());
        assertEquals("Fuel", saved.get(0).getAsJsonObject().get("PROPERTYNAME").getAsString());
        assertEquals("AIN1", saved.get(0).getAsJsonObject().get("PORTNAME").getAsString());
    }
}
