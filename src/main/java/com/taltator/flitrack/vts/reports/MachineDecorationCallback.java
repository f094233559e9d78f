/*
 * Gives the machine report its per-day divider headers by handing the report unchanged to
 * MachineReportDateHeaders.
 */
package com.taltator.flitrack.vts.reports;

/**
 * The machine report's divider sections: a header per day, as MachineReportDateHeaders works them out.
 */
class MachineDecorationCallback extends MachineReportDateHeaders {

    MachineDecorationCallback(MachineReport report) {
        super(report);
    }
}
