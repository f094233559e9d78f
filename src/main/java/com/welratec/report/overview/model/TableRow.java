/*
 * The array index of each text is its column index.
 */
package com.welratec.report.overview.model;

/**
 * A row of the report table: one text per column, column 0 also shown in the fixed left column.
 */
public interface TableRow {
    String[] getTableRowData();
}
