/*
 * Lists vehicle service records in a RecyclerView with search and pull-to-refresh. onCreateView
 * binds the views, sets up VehicleServiceAdapter and starts a load. When online, each load clears
 * the search box and the adapter, shows the progress bar and subscribes a VehicleServiceCallback
 * to the getVehicleService call, running the work on the io scheduler and delivering results on
 * the main thread. Text typed in edSearch reaches onSearch through the watcher attached by the
 * view binding; onSearch filters the adapter and toggles tvNoData.
 */
package com.taltator.flitrack.vts.reports;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltator.flitrack.vts.adapters.VehicleServiceAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VehicleServiceInfo extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.edSearch)
    EditText edSearch;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    VehicleServiceAdapter adapter;
    Disposable disposable;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView. After unbind the bound view
     * fields are null, so they must not be used after the view is destroyed.
     */
    Unbinder unbinder;

    private void loadVehicleServices()
    {
        // Offline, the current list, search text and progress bar are left as they are, and only
        // the no-internet notice is shown.
        if (isOnline()) {

            edSearch.setText(null);
            adapter.clear();
            progressBar.setVisibility(View.VISIBLE);

            getApiClient()
                    .callService("getVehicleService", getSession().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new VehicleServiceCallback(this));

        } else {
            showNoInternet();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null and removes the search watcher. A second
        // unbind throws.
        unbinder.unbind();
        if (disposable != null) disposable.dispose();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.vehicle_service_info,container,false);
        // Binding must come first, because the adapter, layout manager, title and swipe listener
        // below all use bound fields.
        unbinder = ButterKnife.bind(this,v);

        adapter = new VehicleServiceAdapter(getHostActivity());
        rvView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        rvView.setAdapter(adapter);

        setToolbarTitle(getHostActivity().getString(R.string.vehicle_info));
        swipeRefresh.setOnRefreshListener(this);

        loadVehicleServices();

        return v;
    }

    @Override
    public void onRefresh()
    {
        // The keyboard is hidden and the swipe spinner stopped at once; the reload then shows its
        // progress through progressBar.
        AppUtils.hideKeyboard(getHostActivity(), edSearch);
        swipeRefresh.setRefreshing(false);
        loadVehicleServices();
    }

    void onSearch(CharSequence text)
    {
        Log.e("Search", "" + text);
        adapter.getFilter().filter(text, count ->
        {
            // count is the number of matching items. Unlike DailyTravelListFragment, an empty
            // query that matches nothing also shows tvNoData. Any match scrolls the list back to
            // its first row.
            if (count == 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
                rvView.scrollToPosition(0);
            }
        });
    }
}
