/*
 * Shows and changes the immobilize and security command state of one vehicle. On creation it reads
 * the vehicle from the intent extras, binds views, hides any panel the extras disable, and starts
 * a timer that fires at once and then every ten seconds. Status, history and command requests run
 * off the main thread and deliver results to separate observer classes on the main thread. The
 * immobilize and security status fields hold the latest server state, and both the panel rendering
 * and the command sender read them. The history list lives in a bottom sheet, which the back
 * button collapses before it leaves the screen.
 */
package com.taltator.flitrack.vts.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.common.app.core.network.ApiService;

import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taltator.flitrack.vts.adapters.HistoryAdapter;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.models.StatusCommandBean;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.indiabesttrack.vts.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ImmobilizeActivity extends BaseActivity {

    /**
     * Log tag, used when the outgoing command string is logged.
     */
    static String logTag = "IMB";

    ViewGroup panelHistory;
    BottomSheetBehavior bottomSheetBehavior;

    ImageView imgHistory;
    TextView tvNoData;

    //Status Immobilize
    Button btnImb;
    TextView tvImbInactive;
    TextView tvImmobilize;
    TextView tvImbLastSendCommand;
    TextView tvImbMsg;

    ViewGroup panelImbLastActivity;
    ImageView imgImbHistory;

    //Status Security
    Button btnSec;
    TextView tvSecInactive;
    TextView tvSecurity;
    TextView tvSecLastSendCommand;
    TextView tvSecMsg;

    ViewGroup panelSecLastActivity;
    ImageView imgSecHistory;

    ViewGroup panelIMB;

    ViewGroup panelSEC;

    RecyclerView rvHistory;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared by every instance of the activity and built once, in lenient mode, so loosely formed
     * JSON from the command server still parses.
     */
    private static Gson gson;
    private Retrofit retrofit;

    private String imei;
    private String vehicleId;

    private Context context;

    Disposable disposable;
    /**
     * When true, each status fetch shows the progress indicator first.
     */
    boolean showLoading = true;

    /**
     * Latest status per panel. It stays null until a status response arrives, and both sendCommand
     * and updatePanel stop early on null.
     */
    StatusCommandBean.Status imbStatus, secStatus;

    HistoryAdapter historyAdapter;

    /**
     * Builds the client for the command endpoint on first use and then reuses it. The base URL is
     * taken from the helper address with the fixed port, and it only counts on that first build.
     * Sixty-second read and connect timeouts allow for slow device replies.
     */
    private Retrofit getRetrofit() {
        String baseUrl = "http://" + getHelper().getIpAddress() + ":2131";
        if (retrofit == null) {
            if (gson == null) {
                GsonBuilder builder = new GsonBuilder();
                builder.setLenient();
                gson = builder.create();
            }

            Retrofit.Builder builder1 = new Retrofit.Builder();
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            client.readTimeout(60, TimeUnit.SECONDS);
            client.connectTimeout(60, TimeUnit.SECONDS);
            builder1.baseUrl(baseUrl);
            builder1.addConverterFactory(GsonConverterFactory.create(gson));
            builder1.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder1.client(client.build());
            retrofit = builder1.build();
        }

        return retrofit;
    }

    /**
     * Requests the status of both panels for this user and vehicle. The result goes to
     * ImmobilizeStatusObserver on the main thread. With no connection, no request is made.
     */
    final void fetchCommandStatus() {
        if (showLoading) showProgress(true);

        if (isInternetAvailable())
            getRemoteApi().getCommandStatus("getCommandStatus", getHelper().getUserId(), vehicleId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImmobilizeStatusObserver(this));
    }

    /**
     * interval(0, 10, SECONDS) emits 0 at once, then 1 after ten seconds, and so on. Each tick
     * reaches TimerObserver on the main thread.
     */
    private void startPolling() {
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimerObserver(this));
    }

    /**
     * The type is "I" for immobilize and any other value for security. The status for that type
     * must be loaded first, because it supplies the command value to send.
     */
    private void sendCommand(String type) {
        if ((type.equalsIgnoreCase("I") ? imbStatus : secStatus) != null) {
            showProgress(true);
            String imbCmd = type.equalsIgnoreCase("I") ? imbStatus.sendNewCommandStatus() : secStatus.sendNewCommandStatus();
            // Comma-separated payload of IMEI, type, command, the fixed "M" field and user id. For
            // example, IMEI X, type S, command C and user 7 give "X,S,C,M,7".
            String data = imei + "," + type + "," + imbCmd + ",M," + getHelper().getUserId();
            Log.e(logTag, data);
            getRetrofit().create(ApiService.class).sendCommand(data)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImmobilizeCommandObserver(this, type));
        } else showMessage(getString(R.string.try_again));
    }

    /**
     * Loads the command history of one type ("I" or "S") and passes the result to
     * ImmobilizeHistoryObserver. Unlike the command buttons, this checks the connection itself.
     */
    private void fetchHistory(String type) {
        if (isInternetAvailable()) {
            showProgress(true);
            getRemoteApi().getCommandHistory("getImmobilizeAndSecurityHistory", getHelper().getUserId(), vehicleId, type)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImmobilizeHistoryObserver(this));
        } else showNoInternet();
    }

    /**
     * Renders one panel from its stored status: "I" selects immobilize and every other value
     * selects security. Texts are set first, then visibility follows from the status string,
     * compared without regard to case.
     */
    @SuppressLint("SetTextI18n")
    final void updatePanel(String type) {
        if (type.equals("I")) {
            if (imbStatus == null) return;

            tvImbMsg.setText(getString(R.string.status) + " - " + imbStatus.getMessage());

            tvImmobilize.setText(getString(R.string.immobilize) + " " + AppUtils.translateStatus(context, imbStatus.getCurrentStatus()));

            tvImbLastSendCommand.setText(getString(R.string.command_sent) + " - " + getString(R.string.immobilize) + " "
                    + AppUtils.translateStatus(context, imbStatus.getLastAction()));

            btnImb.setText(getString(R.string.turn) + " " + AppUtils.translateStatus(context, imbStatus.sendNewCommandStatus()) + " " + getString(R.string.immobilize));
            // The server decides through isSwitchEnable whether the toggle can be pressed,
            // whatever its visibility.
            btnImb.setEnabled(imbStatus.isSwitchEnable());

            // An inactive status shows its message in the inactive label in place of the normal
            // message line. None of the branches below match it, so the button keeps its earlier
            // visibility.
            if (imbStatus.getStatus().equalsIgnoreCase("inactive")) {
                tvImbInactive.setVisibility(View.VISIBLE);
                tvImbInactive.setText(imbStatus.getMessage());
                tvImbMsg.setVisibility(View.GONE);
                panelImbLastActivity.setVisibility(View.GONE);
            } else {
                tvImbMsg.setVisibility(View.VISIBLE);
                tvImbInactive.setVisibility(View.GONE);
            }

            // For example, "Fail" matches the second branch, so the last-activity panel, the
            // message and the button are all shown. "--" hides the panel and the message but
            // leaves the button visible.
            if (imbStatus.getStatus().equalsIgnoreCase("ok")) {
                panelImbLastActivity.setVisibility(View.VISIBLE);
                tvImbMsg.setVisibility(View.VISIBLE);
                btnImb.setVisibility(View.GONE);
            } else if (imbStatus.getStatus().equalsIgnoreCase("success")
                    || imbStatus.getStatus().equalsIgnoreCase("fail")
                    || imbStatus.getStatus().equalsIgnoreCase("send")) {
                panelImbLastActivity.setVisibility(View.VISIBLE);
                tvImbMsg.setVisibility(View.VISIBLE);
                btnImb.setVisibility(View.VISIBLE);
            } else if (imbStatus.getStatus().equalsIgnoreCase("--")) {
                panelImbLastActivity.setVisibility(View.GONE);
                tvImbMsg.setVisibility(View.GONE);
                btnImb.setVisibility(View.VISIBLE);
            }

        } else {
            if (secStatus == null) return;

            tvSecMsg.setText(getString(R.string.status) + " - " + secStatus.getMessage());

            tvSecurity.setText(getString(R.string.security) + " " + AppUtils.translateStatus(context, secStatus.getCurrentStatus()));

            tvSecLastSendCommand.setText(getString(R.string.command_sent) + " - " + getString(R.string.security) + " "
                    + AppUtils.translateStatus(context, secStatus.getLastAction()));

            btnSec.setText(getString(R.string.turn) + " " + AppUtils.translateStatus(context, secStatus.sendNewCommandStatus()) + " " + getString(R.string.security));
            btnSec.setEnabled(secStatus.isSwitchEnable());

            if (secStatus.getStatus().equalsIgnoreCase("inactive")) {
                tvSecInactive.setVisibility(View.VISIBLE);
                tvSecInactive.setText(secStatus.getMessage());
                tvSecMsg.setVisibility(View.GONE);
                panelSecLastActivity.setVisibility(View.GONE);
            } else {
                tvSecMsg.setVisibility(View.VISIBLE);
                tvSecInactive.setVisibility(View.GONE);
            }

            if (secStatus.getStatus().equalsIgnoreCase("ok")) {
                panelSecLastActivity.setVisibility(View.VISIBLE);
                tvSecMsg.setVisibility(View.VISIBLE);
                // Unlike the immobilize panel, this uses INVISIBLE, so the security button keeps
                // its layout space while hidden.
                btnSec.setVisibility(View.INVISIBLE);
            } else if (secStatus.getStatus().equalsIgnoreCase("success")
                    || secStatus.getStatus().equalsIgnoreCase("fail")
                    || secStatus.getStatus().equalsIgnoreCase("send")) {
                panelSecLastActivity.setVisibility(View.VISIBLE);
                tvSecMsg.setVisibility(View.VISIBLE);
                btnSec.setVisibility(View.VISIBLE);
            } else if (secStatus.getStatus().equalsIgnoreCase("--")) {
                panelSecLastActivity.setVisibility(View.GONE);
                tvSecMsg.setVisibility(View.GONE);
                btnSec.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An expanded history sheet is collapsed first, and only a second press leaves the screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else super.onBackPressed();
    }

    /**
     * Dispatches clicks on the bound views by id. Ids that are not listed are ignored.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_imb:
                if (isInternetAvailable()) sendCommand("I");
                else showNoInternet();
                break;

            case R.id.btn_sec:
                if (isInternetAvailable()) sendCommand("S");
                else showNoInternet();
                break;

            case R.id.img_imb_history:
                fetchHistory("I");
                break;

            case R.id.img_sec_history:
                fetchHistory("S");
                break;

            case R.id.img_close_history:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_immobilize);
        // Must run before any view field is used, because it assigns them all, including
        // panelHistory, which the bottom sheet needs.
        ButterKnife.bind(this);

        context = this;
        initBaseLayout();
        initBaseActions();

        imei = getIntent().getStringExtra("imeiNo");
        vehicleId = getIntent().getStringExtra("vehicleId");
        String vehicleNumber = getIntent().getStringExtra("vehicleNumber");
        String isImmobilize = getIntent().getStringExtra("isImmobilize");
        String isSecurity = getIntent().getStringExtra("isSecurity");

        // The history panel acts as a bottom sheet, which the history icons and the close icon
        // control.
        bottomSheetBehavior = BottomSheetBehavior.from(panelHistory);

        historyAdapter = new HistoryAdapter(this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The pull-to-refresh spinner stops at once. When showLoading is set, the fetch shows
            // its own progress indicator.
            swipeRefreshLayout.setRefreshing(false);
            fetchCommandStatus();
        });

        setScreenTitle(vehicleNumber);

        // Only the value "FALSE", in any case, hides a panel. Any other value leaves it visible.
        if (isImmobilize.equalsIgnoreCase("FALSE"))
            panelIMB.setVisibility(View.GONE);
        if (isSecurity.equalsIgnoreCase("FALSE"))
            panelSEC.setVisibility(View.GONE);

        // Started last, so the intent values and views are in place before the first tick fires.
        startPolling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the stored subscription, if one is set, once the screen is gone.
        if (disposable != null) disposable.dispose();
    }
}
