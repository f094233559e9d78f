/*
 * Reacts to a port choice in one row's spinner by updating the adapter's portMappings map, keyed
 * by the row item's property name. Picking a real port builds a mapping with mode "U" when the
 * item is checked and "I" when it is not. Picking the "select" placeholder on a checked item
 * stores mode "D", and on an unchecked item removes the entry. It reads the adapter's context and
 * portMappings fields directly.
 */
package com.taltator.flitrack.vts.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.PortAllocationItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;

class PortSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PortAllocationAdapter adapter;
    final PortSpinnerAdapter spinnerAdapter;
    final PortAllocationAdapter.PortHolder holder;
    final PortAllocationItem item;

    PortSpinnerListener(PortAllocationAdapter portAllocationAdapter, PortSpinnerAdapter addDeviceSpinnerAdapter, PortAllocationAdapter.PortHolder portHolder, PortAllocationItem portAllocationItem) {
        this.adapter = portAllocationAdapter;
        this.spinnerAdapter = addDeviceSpinnerAdapter;
        this.holder = portHolder;
        this.item = portAllocationItem;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        PortAllocationAdapter.PortMapping portMapping;
        // The selected item comes from the spinner's current selection through the holder, not
        // from the position argument.
        AddDeviceSpinnerItem selectedItem = this.spinnerAdapter.getItem(this.holder.spPort.getSelectedItemPosition());
        String name = selectedItem.getName();
        ArrayList<String> arrayList = new ArrayList<>(this.adapter.portMappings.keySet());
        // The placeholder is recognised by comparing the name with the R.string.select resource
        // text.
        if (!name.equals(this.adapter.context.getResources().getString(R.string.select))) {
            int index = 0;
            // Scans the existing mappings for one with the same port name; on a hit the spinner
            // goes back to index 0 and a toast is shown.
            while (index < this.adapter.portMappings.size()) {
                if (((PortAllocationAdapter.PortMapping) this.adapter.portMappings.get(arrayList.get(index))).getPortItem().getName().equals(name)) {
                    this.holder.spPort.setSelection(0);
                    AppUtils.showToast(this.adapter.context, "This port already selected");
                    break;
                }
                index++;
            }
            // Creating the inner PortMapping needs the enclosing adapter instance, hence
            // adapter.new.
            portMapping = this.adapter.new PortMapping(this.item, selectedItem);
            portMapping.setMode(this.item.isChecked() ? "U" : "I");
        } else if (this.item.isChecked()) {
            portMapping = this.adapter.new PortMapping(this.item, selectedItem);
            portMapping.setMode("D");
        } else {
            // An unchecked item left on the placeholder has no mapping, and returning skips the
            // put below.
            this.adapter.portMappings.remove(this.item.getPropertyName());
            return;
        }
        this.adapter.portMappings.put(this.item.getPropertyName(), portMapping);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
