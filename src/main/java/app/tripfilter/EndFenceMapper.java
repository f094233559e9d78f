package app.tripfilter;

import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

public final class EndFenceMapper implements TableAdapter.FilterConsumer<GeofenceTripSummaryModel> {

    EndFenceMapper() {
    }

    @Override
    public String apply(GeofenceTripSummaryModel item) {
        d.c.b.j.b(item, "item");
        return item.getEndFence();
    }
}
