/*
 * Callback that reports which port was picked and at what list position.
 */
package app.callback;

import com.taltator.flitrack.vts.models.DigitalPortSummaryItem;

public interface PortSelectionListener {

    void onPortSelected(int position, DigitalPortSummaryItem.Ports ports);
}
