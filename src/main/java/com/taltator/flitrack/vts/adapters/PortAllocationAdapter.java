/*
 * Lets the user choose a device port for each property row, with a checkbox enabling that row's
 * spinner. Each bind gives the row a fresh PortSpinnerAdapter over the item's ports, optionally
 * preselects the saved port name, and passes the holder and item to PortSpinnerListener. Choices
 * are held in portMappings, keyed by property name. getPortDataJson turns those mappings into a
 * port_data array, countPendingChanges counts the ones not marked "D", and setItems empties the
 * mappings whenever a new list arrives.
 */
package com.taltator.flitrack.vts.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.models.AddDeviceSpinnerItem;
import com.taltator.flitrack.vts.models.PortAllocationItem;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortAllocationAdapter extends RecyclerView.Adapter<PortAllocationAdapter.PortHolder> {


    private ArrayList<PortAllocationItem> items;
    /**
     * When true, bind selects the port whose name equals the item's saved port name.
     */
    private boolean restoreSelection;
    Context context;
    /**
     * Holds one mapping per property name, so a second put for the same name replaces the first;
     * getPortDataJson and countPendingChanges read it.
     */
    Hashtable<String, PortMapping> portMappings = new Hashtable<>();

    public PortAllocationAdapter(Context context, boolean restoreSelection) {
        this.restoreSelection = restoreSelection;
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public PortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lay_port_allocation, parent, false);
        return new PortHolder(view);
    }

    class PortHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox chProperty;
        AppCompatSpinner spPort;
        RelativeLayout spinnnerLayout;

        PortHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PortHolder holder, int position) {

        // The spinner starts disabled and the checkbox listener is dropped, so a recycled holder's
        // earlier state and the setChecked calls below do not trigger the previous row's handler.
        holder.spPort.setEnabled(false);
        holder.chProperty.setOnCheckedChangeListener(null);

        PortAllocationItem item = items.get(position);
        holder.chProperty.setText(item.getPropertyName());
        PortSpinnerAdapter portSpinnerAdapter = new PortSpinnerAdapter(context);

        ArrayList<AddDeviceSpinnerItem> alPortData=item.getAlPortData();
        portSpinnerAdapter.setItems(alPortData);
        holder.spPort.setAdapter(portSpinnerAdapter);
        // Taps on the surrounding layout open the spinner; the layout is clickable only while the
        // item is checked.
        holder.spinnnerLayout.setOnClickListener(view->{
            holder.spPort.performClick();
        });


        if (restoreSelection) {
            Log.e("SELECTEDPORT_NAME",item.getSelectedPortName());
            // Stops at the first port whose name matches; if none matches, the spinner keeps its
            // default selection.
            for (int i = 0; i < alPortData.size(); i++) {
                AddDeviceSpinnerItem addDeviceSpinnerItem = alPortData.get(i);

                if(item.getSelectedPortName().equals(addDeviceSpinnerItem.getName())){
                    holder.spPort.setSelection(i);
                    break;
                }
            }
        }

        holder.spPort.setOnItemSelectedListener(new PortSpinnerListener(this,portSpinnerAdapter,holder,item));
        if (item.isChecked()) {
            holder.chProperty.setChecked(true);
            holder.spPort.setEnabled(true);
            holder.spinnnerLayout.setClickable(true);

        } else {
            // The spinner stays disabled from the start of bind.
            holder.chProperty.setChecked(false);
            holder.spinnnerLayout.setClickable(false);
        }

        // Calling setChecked with the state just reached does not fire this listener again.
        holder.chProperty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                holder.spPort.setEnabled(true);
                holder.chProperty.setChecked(true);
            } else {
                holder.chProperty.setChecked(false);
                holder.spPort.setEnabled(false);

                // Unchecking reads the selected port first and then looks up the row's entry in
                // portMappings by property name.
                AddDeviceSpinnerItem prevSelected = portSpinnerAdapter.getItem(holder.spPort.getSelectedItemPosition());
                String portName = prevSelected.getName();
                if (portMappings.containsKey(item.getPropertyName())) {
                    // This tests the item's stored checked flag, not the checkbox that was just
                    // cleared. With the flag set, the entry is replaced by a mapping for the
                    // current port marked "D"; otherwise the entry is removed. If there is no
                    // entry for the property, nothing changes.
                    if(item.isChecked()) {

                        AddDeviceSpinnerItem selPort = portSpinnerAdapter.getItem(holder.spPort.getSelectedItemPosition());
                        PortMapping portMapping = new PortMapping(item,selPort);
                        portMapping.setMode("D");
                        portMappings.put(item.getPropertyName(), portMapping);

                    }else{
                        portMappings.remove(item.getPropertyName());
                    }

                }

                // Once the mapping is settled, the spinner goes back to its first port.
                holder.spPort.setSelection(0);

            }
        });
    }

    /**
     * The pending mappings belong to the old rows, so they are dropped before the new list is
     * shown.
     */
    public void setItems(ArrayList<PortAllocationItem> items) {
        portMappings.clear();
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object in place, which after setItems is the caller's own list.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds {"port_data":[...]} with one object per mapping, in the Hashtable's iteration order
     * rather than row order. If a put throws, the error is printed and an object without
     * port_data, "{}", is returned.
     */
    public String getPortDataJson() {
        JSONArray portDataArray = new JSONArray();
        ArrayList<PortMapping> mapped = new ArrayList<>(portMappings.values());
        JSONObject joPortData = new JSONObject();
        try {
            for (int i = 0; i < mapped.size(); i++) {
                JSONObject joportAllocation = new JSONObject();
                PortMapping portMapping = mapped.get(i);
                PortAllocationItem propertyItem = portMapping.getPropertyItem();
                AddDeviceSpinnerItem portItem = portMapping.getPortItem();
//              PROPERTYCATEGORY, PROPERTYNAME, DEVICEPORTSPECIFICATIONID, MODELPORTSPECIFICATIONID, PORTALLOCATIONID, PORTNAME
                joportAllocation.put("MODELPORTSPECIFICATIONID", propertyItem.getPropertyId());
                joportAllocation.put("PROPERTYCATEGORY", propertyItem.getPropertyCategory());
                joportAllocation.put("PROPERTYNAME", propertyItem.getPropertyName());
                joportAllocation.put("DEVICEPORTSPECIFICATIONID", propertyItem.getDevicePortSpeciId());
                joportAllocation.put("MODE", portMapping.getMode());
                joportAllocation.put("PORTALLOCATIONID", portItem.getId());
                joportAllocation.put("PORTNAME", portItem.getName());
                portDataArray.put(joportAllocation);
            }
            joPortData.put("port_data", portDataArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joPortData.toString();
    }


    /**
     * Pairs a property with its chosen port. The constructor leaves mode unset; only setMode
     * assigns it, and this file calls setMode with "D".
     */
    class PortMapping {
        private PortAllocationItem propertyItem;
        private AddDeviceSpinnerItem portItem;
        private String mode;// "D" marks a deallocation


        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        PortMapping(PortAllocationItem propertyItem, AddDeviceSpinnerItem portItem) {
            this.propertyItem = propertyItem;
            this.portItem = portItem;
        }

        PortAllocationItem getPropertyItem() {
            return propertyItem;
        }

        AddDeviceSpinnerItem getPortItem() {
            return portItem;
        }
    }

    /**
     * Counts the mappings whose mode is not "D"; for example, two allocations and one "D" entry
     * give 2.
     */
    public int countPendingChanges() {
        int count = 0;
        ArrayList<PortMapping> mapping = new ArrayList<>(portMappings.values());
        for (int i = 0; i < mapping.size(); i++) {
            if (!mapping.get(i).getMode().equals("D"))
                count++;

        }
        return count;
    }

}
