/*
 * Supplies each estimated fuel summary row's object number as the text the table filter matches
 * search input against.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;

public final class ObjectNumberExtractor implements TableAdapter.FilterConsumer<EstimatedFuelSummaryModel> {
    ObjectNumberExtractor() {}

    @Override
    public String apply(EstimatedFuelSummaryModel item) {
        return item.getObjectNumber();
    }
}
