/*
 * Orders estimated fuel detail rows by one column chosen at construction. The header binder uses
 * it to sort the table when a header is tapped.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import com.taltator.flitrack.vts.models.EstimatedFuelDetailModel;

import kotlin.text.StringsKt;

import java.util.Comparator;

final class EstimatedFuelComparator<T> implements Comparator<EstimatedFuelDetailModel> {
    final int column;

    @Override
    public final int compare(EstimatedFuelDetailModel objectFuelModel, EstimatedFuelDetailModel t) {
        // Columns 0 to 4 and 6 compare text ignoring case, so "abc" sorts before "ABD". Columns 5
        // and 7 compare the numeric distance and fuel values, so 2.5 sorts before 10.0.
        switch(this.column) {
            case 0:
                return StringsKt.compareTo(objectFuelModel.getDate(), t.getDate(), true);
            case 1:
                return StringsKt.compareTo(objectFuelModel.getStartTime(), t.getStartTime(), true);
            case 2:
                return StringsKt.compareTo(objectFuelModel.getStartLocation(), t.getStartLocation(), true);
            case 3:
                return StringsKt.compareTo(objectFuelModel.getEndTime(), t.getEndTime(), true);
            case 4:
                return StringsKt.compareTo(objectFuelModel.getEndLocation(), t.getEndLocation(), true);
            case 5:
                return   Double.compare(objectFuelModel.getDistance(), t.getDistance());
            case 6:
                return StringsKt.compareTo(objectFuelModel.getWorkingDuration(), t.getWorkingDuration(), true);
            case 7:
                return  Double.compare(objectFuelModel.getFuelConsumption(), t.getFuelConsumption());
            default:
                // Any other column index returns -1 whatever rows are compared.
                return -1;
        }
    }

    EstimatedFuelComparator(int column) {
        this.column = column;
    }
}
