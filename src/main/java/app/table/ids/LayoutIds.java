/*
 * Copies three generated layout ids into constants, so callers can reference them through this
 * class.
 */
package app.table.ids;

import com.taltator.indiabesttrack.vts.R;

public final class LayoutIds {
    public static final int item_table = R.layout.item_table;
    public static final int item_table_title = R.layout.item_table_title;
    public static final int table_checkbox = R.layout.table_checkbox;
}
