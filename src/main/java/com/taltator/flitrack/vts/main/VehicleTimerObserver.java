/*
 * Animates a vehicle's route on SingleVehicleActivity's map, one step per timer tick. Each tick
 * takes the point at smoothIndex from the activity's interpolated path, draws a segment from the
 * previous point, redraws the marker turned to the travel heading, and advances smoothIndex. When
 * the path is used up, the observer moves on to the next tooltip item. If more items remain, it
 * builds a new path between the positions at prevIndex and nextIndex and resets the timer. At the
 * last item, it marks playback stopped. All of this state lives on the activity.
 */
package com.taltator.flitrack.vts.main;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.network.FilterViewIds;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.taltator.flitrack.vts.extra.AppUtils;
import com.taltator.flitrack.vts.extra.ImageLoader;
import com.taltator.flitrack.vts.models.TooltipItem;
import com.taltator.flitrack.vts.widgets.map.MapActions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VehicleTimerObserver implements Observer {
    final SingleVehicleActivity activity;
    VehicleTimerObserver(SingleVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Passing the Disposable to the activity lets the activity dispose this timer.
        SingleVehicleActivity.setTimerDisposable(this.activity, d);
    }

    // Moves the vehicle marker one step along the interpolated path; when the path is used up,
    // switches to the next tooltip point or stops at the last one.
    public void onTick(long l) {
        // Stays "RUNNING" unless replaced by the next item's status, which happens only when that
        // status is itself running in any letter case.
        String status = "RUNNING";
        Log.e("TIME", "Call : " + l);
        try {
            // Ticks are skipped when there is no path, the path is finished, or no marker exists
            // yet; this keeps the index reads below within bounds.
            if (SingleVehicleActivity.getDummyLatLngs(this.activity).size() <= 0 || this.activity.getSmoothIndex() >= SingleVehicleActivity.getDummyLatLngs(this.activity).size() || SingleVehicleActivity.getMarkerObject(this.activity) == null) {
                return;
            }

            TextView tvCollectData = (AppCompatTextView) this.activity.getCachedView(FilterViewIds.tvCollectData);
            tvCollectData.setVisibility(View.GONE);
            Log.e("TIME", "Marker");
            // The current position becomes the segment's start; the new step becomes current.
            SingleVehicleActivity.setStartLatLng(this.activity, SingleVehicleActivity.getCurrentLatLng(this.activity));
            SingleVehicleActivity.setCurrentLatLng(this.activity, (LatLng) SingleVehicleActivity.getDummyLatLngs(this.activity).get(this.activity.getSmoothIndex()));
            if (SingleVehicleActivity.getCurrentLatLng(this.activity) != null && SingleVehicleActivity.getStartLatLng(this.activity) != null) {
                // A pending marker and all polylines are removed on the first tick that has both
                // ends; nulling the reference stops this from repeating on later ticks.
                if (SingleVehicleActivity.getPendingMarker(this.activity) != null) {
                    this.activity.removeMarker(SingleVehicleActivity.getPendingMarker(this.activity));
                    this.activity.clearPolyLines();
                    SingleVehicleActivity.clearPendingMarker(this.activity, (Object) null);
                }

                // Caps the trail: with 51 segments held, the next tick clears them all, and its
                // new segment becomes the only one.
                if (this.activity.getPolyLines().size() > 50) {
                    this.activity.clearPolyLines();
                }

                // Each tick draws one short segment; both of its ends go into latLngPath, so every
                // interior point is stored there twice.
                this.activity.getPolyLines().add(MapActions.DefaultImpls.addPolyLine$default(this.activity, SingleVehicleActivity.getStartLatLng(this.activity), SingleVehicleActivity.getCurrentLatLng(this.activity), 0, 0, 12, null));
                this.activity.getLatLngPath().add(SingleVehicleActivity.getStartLatLng(this.activity));
                this.activity.getLatLngPath().add(SingleVehicleActivity.getCurrentLatLng(this.activity));
                SingleVehicleActivity.setCameraTarget(this.activity, SingleVehicleActivity.getCurrentLatLng(this.activity));
                // Heading is recomputed only when the point actually moved, so a repeated point
                // keeps the last direction; stationary vehicle types are forced to 0.
                if (!Intrinsics.areEqual(SingleVehicleActivity.getStartLatLng(this.activity), SingleVehicleActivity.getCurrentLatLng(this.activity))) {
                    SingleVehicleActivity.setHeading(this.activity, SphericalUtil.computeHeading(SingleVehicleActivity.getStartLatLng(this.activity), SingleVehicleActivity.getCurrentLatLng(this.activity)));
                    if (AppUtils.isStationary(SingleVehicleActivity.getVehicleType(this.activity))) {
                        SingleVehicleActivity.setHeading(this.activity, 0.0);
                    }
                }
            }

            // On every 20th tick, the current point goes to moveLatLng if the path has more than
            // 400 points, else to addLatLng. For example, with 300 points, ticks 20, 40 and so on
            // call addLatLng. The counter is not reset between legs.
            SingleVehicleActivity.setCountSmooth(this.activity, SingleVehicleActivity.getCountSmooth(this.activity) + 1);
            if (SingleVehicleActivity.getCountSmooth(this.activity) == 20) {
                SingleVehicleActivity.setCountSmooth(this.activity, 0);
                if (SingleVehicleActivity.getDummyLatLngs(this.activity).size() > 400) {
                    this.activity.moveLatLng((LatLng) SingleVehicleActivity.getDummyLatLngs(this.activity).get(this.activity.getSmoothIndex()));
                } else {
                    this.activity.addLatLng((LatLng) SingleVehicleActivity.getDummyLatLngs(this.activity).get(this.activity.getSmoothIndex()));
                }
            }

            // The icon is always requested for status "RUNNING", whatever the item's own status.
            this.activity.drawMarker(SingleVehicleActivity.getMarkerObject(this.activity));
            LatLng position = (LatLng) SingleVehicleActivity.getDummyLatLngs(this.activity).get(this.activity.getSmoothIndex());
            ImageLoader imageLoader = SingleVehicleActivity.getImageLoader(this.activity);
            TooltipItem selectedTooltip = SingleVehicleActivity.getSelectedTooltip(this.activity);
            String vehicleType = selectedTooltip != null ? selectedTooltip.getVEHICLETYPE() : null;
            int icon = imageLoader.getMarkerIcon(vehicleType, "RUNNING");
            selectedTooltip = SingleVehicleActivity.getSelectedTooltip(this.activity);

            // The marker is anchored at its centre and rotated by the heading, or by 0 for
            // stationary types. If selectedTooltip is null, this throws into the catch,
            // smoothIndex is not advanced, and the next tick retries the same point.
            SingleVehicleActivity.setMarkerObject(this.activity, this.activity.addMarkerAt(position, icon, 0.5F, 0.5F, AppUtils.isStationary(selectedTooltip.getVEHICLETYPE()) ? 0.0F : (float) SingleVehicleActivity.getHeading(this.activity)));
            // Advancing after drawing means smoothIndex equals the list size exactly when the last
            // point has just been shown.
            this.activity.setSmoothIndex(this.activity.getSmoothIndex() + 1);
            Log.d("start", "ListSize Timer" + SingleVehicleActivity.getDummyLatLngs(this.activity).size() + " " + this.activity.getSmoothIndex());
            if (this.activity.getSmoothIndex() == SingleVehicleActivity.getDummyLatLngs(this.activity).size()) {
                // The null check covers only a null element; a nextIndex past the end throws and
                // is caught below.
                if (SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity)) != null) {
                    String nextStatus = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getVEHICLESTATUS();
                    String nextType = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getVEHICLETYPE();
                    SingleVehicleActivity.updateStatus(this.activity, nextStatus, nextType);
                    this.activity.showTooltip((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity)));
                }

                // Emptying the path makes the guard above skip ticks until a new path is set.
                SingleVehicleActivity.getDummyLatLngs(this.activity).clear();
                // Playback stops when nextIndex is the last item. For example, 5 items with
                // nextIndex 4 gives 5 <= 5, so the last item's status and tooltip are shown and
                // nextIndex moves to 5.
                if (SingleVehicleActivity.getTooltipItems(this.activity).size() <= SingleVehicleActivity.getNextIndex(this.activity) + 1) {
                    Log.d("start", "isStop" + SingleVehicleActivity.isStopped(this.activity));
                    SingleVehicleActivity.setStopped(this.activity, true);
                    SingleVehicleActivity.setPrevIndex(this.activity, SingleVehicleActivity.getNextIndex(this.activity));
                    SingleVehicleActivity.setNextIndex(this.activity, SingleVehicleActivity.getNextIndex(this.activity) + 1);
                    int lastIndex = SingleVehicleActivity.getTooltipItems(this.activity).size() - 1;
                    String lastStatus = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(lastIndex)).getVEHICLESTATUS();
                    lastIndex = SingleVehicleActivity.getTooltipItems(this.activity).size() - 1;
                    String lastType = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(lastIndex)).getVEHICLETYPE();
                    SingleVehicleActivity.updateStatus(this.activity, lastStatus, lastType);
                    lastIndex = SingleVehicleActivity.getTooltipItems(this.activity).size() - 1;
                    this.activity.showTooltip((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(lastIndex));
                    this.activity.resetSmoothTimer();
                } else {
                    Log.d("start", "ListSize Timer" + SingleVehicleActivity.getTooltipItems(this.activity).size());
                    // The leg shifts forward one item: for example, prevIndex 1 and nextIndex 2
                    // become 2 and 3.
                    SingleVehicleActivity.setPrevIndex(this.activity, SingleVehicleActivity.getNextIndex(this.activity));
                    SingleVehicleActivity.setNextIndex(this.activity, SingleVehicleActivity.getNextIndex(this.activity) + 1);
                    if (StringsKt.equals(((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getVEHICLESTATUS(), "RUNNING", true)) {
                        status = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getVEHICLESTATUS();
                    }

                    String nextType = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getVEHICLETYPE();
                    SingleVehicleActivity.updateStatus(this.activity, status, nextType);
                    this.activity.showTooltip((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity)));
                    LatLng prevPosition = ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getPrevIndex(this.activity))).getPosition();
                    // The new path runs from the previous item's position to the next item's
                    // position, and smoothIndex restarts at 0 to walk it.
                    ArrayList<LatLng> path = AppUtils.duplicateLatlngs(prevPosition, ((TooltipItem) SingleVehicleActivity.getTooltipItems(this.activity).get(SingleVehicleActivity.getNextIndex(this.activity))).getPosition());
                    SingleVehicleActivity.setPath(this.activity, path);
                    this.activity.resetSmoothTimer();
                    this.activity.setSmoothIndex(0);
                    // The tick interval spreads 30000 over the path's points, so each leg takes
                    // the same total time. For example, 150 points give 200 per tick. With zero
                    // points, the division throws ArithmeticException, which the catch prints.
                    SingleVehicleActivity.setTimerInterval(this.activity, 30000 / SingleVehicleActivity.getDummyLatLngs(this.activity).size());
                    // A tooltip refresh is scheduled with the activity's tooltip delay at the
                    // start of each new leg.
                    SingleVehicleActivity.scheduleTooltip(this.activity, SingleVehicleActivity.getTooltipDelay(this.activity));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(Object value) {
        // The tick value is only logged inside onTick.
        this.onTick(((Number) value).longValue());
    }

    @Override
    public void onError(Throwable e) {
        // Under the RxJava contract no ticks follow onError, so the animation halts here.
        Log.d("start", "ListSize " + e.getMessage());
    }

    @Override
    public void onComplete() {
        Log.e("TIME", "Call : onComplete");
    }
}
