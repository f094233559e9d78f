/*
 * Puts a successful geofence trip report into the fragment's master table adapter. It first clears
 * the stored sub-action. When a search text is active it loads the rows and filters them again;
 * otherwise it simply replaces the rows.
 */
package app.tripfilter;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;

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
        Intrinsics.checkExpressionValueIsNotNull(helper, "helper");
        helper.setSubAction("");
        // An active search re-applies the filter over the new table rows
        if(GeofenceTripSummaryFragment.getSearchText(fragment) != null && !StringsKt.equals(GeofenceTripSummaryFragment.getSearchText(fragment), "", true)) {
            // Rows are set before filtering, so the filter runs over the new data rather than the
            // old rows.
            GeofenceTripSummaryFragment.getMasterAdapter(fragment).setItems(response.getData());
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
        // A null response or a null data list throws a NullPointerException here; the throw that
        // follows is never reached.
        if (list == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        adapter.setItems(list);
    }
}
