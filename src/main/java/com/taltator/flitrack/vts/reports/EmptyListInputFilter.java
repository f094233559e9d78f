/*
 * Blocks all typing into the DashboardDetailFragment search field while the fragment's items list
 * is empty. Returning "" drops the typed input, and returning null keeps it unchanged.
 */
package com.taltator.flitrack.vts.reports;

import android.text.InputFilter;
import android.text.Spanned;

class EmptyListInputFilter implements InputFilter
{
    final DashboardDetailFragment fragment;

    EmptyListInputFilter(DashboardDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        if (fragment.items.size() == 0)
            return "";
        else return null;
    }
}
