/*
 * Only holds SectionHeaderProvider; the private constructor keeps the class from being
 * instantiated.
 */
package com.taltator.flitrack.vts.widgets;

/** Sections of a date-grouped list, for the header decoration (CustomDividerItemDecoration). */
public final class SectionItemDecoration {

    private SectionItemDecoration() {
    }

    public interface SectionHeaderProvider {

        boolean isNewDateAt(int index);

        CharSequence getDateLabel(int index);
    }
}
