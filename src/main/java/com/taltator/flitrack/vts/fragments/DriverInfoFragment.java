/*
 * Shows the driver list in a RecyclerView with swipe-to-refresh, a search box that filters the
 * adapter, and a call action. onCreateView binds the views and starts the first load.
 * loadDriverInfo checks the network and clears the adapter, then fetchDriverInfo resets the search
 * and subscribes a DriverCallback to the API on the io scheduler, delivering on the main thread.
 * The adapter reaches callDriver through ClearListener. The activity field is set in onAttach and
 * is needed by the keyboard and call helpers.
 */
package com.taltator.flitrack.vts.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltator.flitrack.vts.adapters.DriverInfoAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.DriverBean;
import com.taltator.flitrack.vts.widgets.BaseFragment;
import com.taltator.indiabesttrack.vts.R;

public class DriverInfoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TextWatcher,
        DriverInfoAdapter.ClearListener {

    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    DriverInfoAdapter adapter;
    private FragmentActivity activity;
    private TextView noDataText;
    private EditText searchEdit;
    private DriverBean driverBean;
    io.reactivex.disposables.Disposable disposable;
    private int userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.driver_info_fragment, container, false);
        adapter = new DriverInfoAdapter(getFragmentContext(), this);
        RecyclerView rvList = rootView.findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);

        // parseInt throws NumberFormatException if the stored user id is not a plain integer, so
        // the view is never created in that case.
        userId = Integer.parseInt(getHelper().getUserId());
        progressBar = rootView.findViewById(R.id.pbList);
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.blue, R.color.green, R.color.yellow, R.color.red);
        swipeRefresh.setOnRefreshListener(this);
        searchEdit = rootView.findViewById(R.id.edSearch);
        noDataText = rootView.findViewById(R.id.tv_no_data);
        searchEdit.addTextChangedListener(this);
        setToolbarTitle(getString(R.string.driver_info));
        // The load runs only after every view is bound, because fetchDriverInfo touches
        // searchEdit, progressBar and swipeRefresh.
        loadDriverInfo();
        return rootView;
    }


    private void loadDriverInfo() {
        if (isNetworkAvailable()) {

            // Old rows are cleared before the request, so the new response never mixes with stale
            // entries.
            adapter.clearData();
            AppUtils.hideKeyboard(activity, searchEdit);
            fetchDriverInfo();
        } else {
            showNetworkError();
            // Without network no callback will stop the swipe spinner, so it is stopped here.
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * Retries the pending call once the permission has been granted
     */

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1: {

                // Only the first grant result is checked. An empty result array, as when the
                // request is interrupted, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (driverBean != null) {
                        callDriver(driverBean);
                    }

                } else {

                    showMessage(getFragmentContext().getString(R.string.permission_application));
                }

                return;
            }


        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be a FragmentActivity, or this cast throws ClassCastException. The field
        // is stored before super so it is available from then on.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }


    /**
     * Call driver number
     *
     * @param driverBean Driver bean
     */

    @Override
    public void callDriver(DriverBean driverBean) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        String contactNo1 = driverBean.getContactNo1();


        // An empty string and "--" both mean no number. A null number would throw here, because
        // equals is called on it.
        if (!contactNo1.equals("") && !contactNo1.equals("--"))
            AppUtils.makeCall(activity, driverBean.getContactNo1());
        else {
            showMessage(getString(R.string.no_number_found));
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }


    @Override
    public void onRefresh() {

        // The no-match message is hidden so that it does not stay on screen over the reloaded
        // list.
        if (noDataText.getVisibility() == View.VISIBLE) {
            noDataText.setVisibility(View.INVISIBLE);
        }

        if (activity != null) {
            loadDriverInfo();
        }

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Filtering runs asynchronously, and the listener receives the number of matching rows
        // once it finishes.
        adapter.getFilter().filter(charSequence.toString(), count -> {
            if (count == 0 && !charSequence.toString().equals("")) {
                String message = "No match found for " + searchEdit.getText().toString();
                // Offset 19 is the length of "No match found for ", so the red bold span covers
                // exactly the typed text. Searching "abc" highlights positions 19 to 22.
                showHighlightedMessage(message, 19, searchEdit.getText().length()+19);

                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.INVISIBLE);
            }
        });
    }




    public void fetchDriverInfo() {

        // Clearing the text fires onTextChanged with an empty string, which re-runs the filter and
        // hides the no-match label.
        if (searchEdit.getText().length() > 0) {
            searchEdit.setText("");
            searchEdit.clearFocus();
            noDataText.setVisibility(View.INVISIBLE);
        }
        // The progress bar appears only when the swipe spinner is not already showing, so two
        // indicators never show at once.
        if (!swipeRefresh.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Log.e("driver", "getDriverInfoFleetGraud\t" + userId + true);
        getApiService().getDriverInfo("getDriverInfoFleetGraud", userId, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DriverCallback(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disposable is disposed only if one was assigned, to stop pending work after the
        // views are gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }



    private void showHighlightedMessage(String msg, int startPos, int endPos) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(msg);


        StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);

        // setSpan throws IndexOutOfBoundsException if endPos passes the message length. Colour is
        // exclusive and bold inclusive at the span edges.
        spannable.setSpan(fcsRed, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(bss, startPos, endPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noDataText.setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
