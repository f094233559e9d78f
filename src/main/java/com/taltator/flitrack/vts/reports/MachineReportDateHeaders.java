/*
 * Tells SectionItemDecoration where MachineReport's list needs a date header and what text that
 * header shows, comparing each item's date with the item before it.
 */
package com.taltator.flitrack.vts.reports;

import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.widgets.SectionItemDecoration;

class MachineReportDateHeaders implements SectionItemDecoration.SectionHeaderProvider
{

    final MachineReport report;


    MachineReportDateHeaders(MachineReport reportFragment) {
        report = reportFragment;
    }

    @Override
    public boolean isNewDateAt(int index)
    {
        // Dates are compared as yyyyMMdd strings, so items from the same calendar day share one
        // header. Index 0 always opens a section, which also keeps index - 1 from going negative.
        return index == 0 ||
                !AppUtils.formatDate("yyyyMMdd", report.machineAdapter.getItem(index).getDateMillies())
                        .equals(AppUtils.formatDate("yyyyMMdd", report.machineAdapter.getItem(index - 1).getDateMillies()));
    }

    @Override
    public CharSequence getDateLabel(int index)
    {
        return AppUtils.formatDate(" dd MMM yyyy", report.machineAdapter.getItem(index).getDateMillies());
    }
}
