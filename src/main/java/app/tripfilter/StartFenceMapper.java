/*
 * Gives the table adapter's filter each trip's start fence text, so searches match on that column;
 * a null item fails the parameter check.
 */
package app.tripfilter;

import kotlin.jvm.internal.Intrinsics;

import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

public final class StartFenceMapper implements TableAdapter.FilterConsumer<GeofenceTripSummaryModel> {

    StartFenceMapper() {
    }

    @Override
    public String apply(GeofenceTripSummaryModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item.getStartFence();
    }
}
