package app.tripfilter;

import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

public final class StartFenceMapper implements TableAdapter.FilterConsumer<GeofenceTripSummaryModel> {

    StartFenceMapper() {
    }

    @Override
    public String apply(GeofenceTripSummaryModel item) {
        d.c.b.j.b(item, "item");
        return item.getStartFence();
    }
}
