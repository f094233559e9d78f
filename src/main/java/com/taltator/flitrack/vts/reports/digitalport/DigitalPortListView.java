/*
 * One row of the digital port detail list. The constructor inflates the row layout into this
 * LinearLayout and binds its views. show fills the port name, the on and off times and the on
 * duration from the item, and shows the closed time that the activity worked out from the next
 * item.
 */
package com.taltator.flitrack.vts.reports.digitalport;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.taltator.flitrack.vts.models.DigitalPortDetailItemNew;
import com.taltator.indiabesttrack.vts.R;

/**
 * One switching of a digital port in the detail list: when it opened and closed, how long it stayed open and
 * how long it then stayed closed.
 */
public class DigitalPortListView extends LinearLayout {

    AppCompatTextView tvPortName;
    ImageView imgArrow;
    TextView tvOpen;
    TextView tvClose;
    TextView tvOpenDuration;
    TextView tvCloseDuration;
    ImageView ivPort;

    public DigitalPortListView(Context context) {
        super(context);
        inflate(context, R.layout.lay_digital_port_list_view, this);
        // Binding runs after inflate so that the row's child views already exist when they are
        // looked up.
        ButterKnife.bind(this);
    }

    void show(DigitalPortDetailItemNew item, String closedFor) {
        tvPortName.setText(item.getPortName());
        tvOpen.setText(item.getOnTime());
        tvClose.setText(item.getOffTime());
        tvOpenDuration.setText(item.getDuration());
        // The closed time is not part of the item; the caller passes it in, and it is "--" for the
        // last row.
        tvCloseDuration.setText(closedFor);
    }
}
