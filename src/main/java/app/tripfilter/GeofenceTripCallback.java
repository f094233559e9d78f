package app.tripfilter;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import app.tracker.client.network.response.ApiResponse;

import com.welratec.report.overview.adapter.TableAdapter;
import com.taltator.flitrack.vts.extra.AppPreferences;
import com.taltator.flitrack.vts.models.GeofenceTripSummaryModel;

import java.util.ArrayList;

public final class GeofenceTripCallback extends BaseCallback<ApiResponse<ArrayList<GeofenceTripSummaryModel>>> {

    final GeofenceTripSummaryFragment fragment;

    GeofenceTripCallback(GeofenceTripSummaryFragment fragment, LoadView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void handleResult(ApiResponse<ArrayList<GeofenceTripSummaryModel>> response) {
        AppPreferences helper = fragment.getHelper();
        d.c.b.j.a(helper, "helper");
        helper.setSubAction("");
        // An active search re-applies the filter instead of replacing the table rows
        if(GeofenceTripSummaryFragment.getSearchText(fragment) != null && !d.h.f_2.b(GeofenceTripSummaryFragment.getSearchText(fragment), "", true)) {
            GeofenceTripSummaryFragment.getMasterAdapter(fragment).getFilter().filter(GeofenceTripSummaryFragment.getSearchText(fragment));
            return;
        }
        TableAdapter adapter = GeofenceTripSummaryFragment.getMasterAdapter(fragment);
        ArrayList<GeofenceTripSummaryModel> list;
        if (response != null) {
            list = response.getData();
        } else {
            list = null;
        }
        if (list == null) {
            d.c.b.j.a();
            throw null;
        }
        adapter.setItems(list);
    }
}
