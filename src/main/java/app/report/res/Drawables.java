/*
 * Holds the same two sort-arrow drawable ids as DrawableIds, each copied from the generated R
 * class.
 */
package app.report.res;

import com.taltator.indiabesttrack.vts.R;

public final class Drawables {
    public static final int ic_sort_drop_down_arrow = R.drawable.ic_sort_drop_down_arrow;
    public static final int ic_sort_drop_up_arrow = R.drawable.ic_sort_drop_up_arrow;
}
