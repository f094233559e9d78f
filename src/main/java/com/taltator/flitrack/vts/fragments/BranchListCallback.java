/*
 * Turns a branch-list response into the fragment's parallel branch id and name lists and shows
 * them as a multi-select list, or shows a toast when the response has no branches. handleResult
 * empties both lists and puts an "All" entry with id "0" at index 0. It then adds one name and one
 * id per branch, so list positions match, and rebuilds the adapter over the names list. It
 * restores any earlier selection and ticks row 0 when every other row is checked. onComplete hides
 * the filter progress bar once the request ends.
 */
package com.taltator.flitrack.vts.fragments;

import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.network.FilterViewIds;
import com.taltator.flitrack.vts.models.BranchItem;
import app.presenter.BaseCallback;
import app.presenter.LoadView;
import com.taltator.flitrack.vts.remote.ApiResponse;
import com.taltator.indiabesttrack.vts.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.Gravity;

public final class BranchListCallback extends BaseCallback<ApiResponse<ArrayList<BranchItem>>> {
   /**
    * Fragment whose branch lists, adapter and cached views this callback reads and changes.
    */
   final LiveTrackingFragment fragment;

   BranchListCallback(LiveTrackingFragment fragment, LoadView loadView) {
      super(loadView);
      this.fragment = fragment;
   }

   @Override
   public void onComplete() {
      // The base class runs first; then the progress bar is removed from layout entirely with
      // GONE.
      super.onComplete();
      ProgressBar progressBar = (ProgressBar)this.fragment.findCachedViewById(FilterViewIds.pbFilter);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbFilter");
      progressBar.setVisibility(View.GONE);
   }

   @Override
   public void handleResult(ApiResponse<ArrayList<BranchItem>> response) {
      // Both lists are cleared first, so a repeat load rebuilds them instead of adding to old
      // entries.
      LiveTrackingFragment.getBranchIds(this.fragment).clear();
      LiveTrackingFragment.getBranchNames(this.fragment).clear();
      Integer count;
      if (response != null) {
         ArrayList<BranchItem> list = response.getData();
         if (list != null) {
            count = list.size();
         } else {
            count = null;
         }
      } else {
         count = null;
      }

      // A null response or null data leaves count null, which throws NullPointerException; an
      // empty list takes the toast branch instead.
      if (count == null) {
         Intrinsics.throwNpe();
         throw null;
      } else if (count > 0) {
         // Index 0 is always "All" with id "0", so branch k of the response sits at list index k+1
         // in both lists.
         LiveTrackingFragment.getBranchIds(this.fragment).add("0");
         LiveTrackingFragment.getBranchNames(this.fragment).add("All");
         ListView listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvCompany);
         Intrinsics.checkExpressionValueIsNotNull(listView, "lvCompany");
         // The company and group lists are hidden so the branch list is the only one open.
         listView.setVisibility(View.GONE);
         listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvGroup);
         Intrinsics.checkExpressionValueIsNotNull(listView, "lvGroup");
         listView.setVisibility(View.GONE);
         listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
         Intrinsics.checkExpressionValueIsNotNull(listView, "lvBranch");
         listView.setVisibility(View.VISIBLE);
         ((Button)this.fragment.findCachedViewById(FilterViewIds.btnBranch)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rotatedrawable, 0);
         ArrayList<BranchItem> branches = response.getData();
         if (branches == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         Iterator<BranchItem> iterator = branches.iterator();

         while(iterator.hasNext()) {
            BranchItem item = iterator.next();
            String branchName = item.getBranchName();
            // A name already in the list gets one trailing space, e.g. two "North" branches become
            // "North" and "North ", so adapter rows stay distinct.
            if (LiveTrackingFragment.getBranchNames(this.fragment).contains(branchName)) {
               StringBuilder builder = new StringBuilder();
               builder.append(branchName);
               builder.append(" ");
               branchName = builder.toString();
            }

            LiveTrackingFragment.getBranchNames(this.fragment).add(branchName);
            // The id is added in the same step as its name, which keeps both lists at the same
            // positions.
            LiveTrackingFragment.getBranchIds(this.fragment).add(String.valueOf(item.getBranchId()));
         }

         // The adapter wraps the fragment's own names list, so the rows come from the entries just
         // built.
         LiveTrackingFragment.setBranchAdapter(this.fragment, new ArrayAdapter(LiveTrackingFragment.getContextOf(this.fragment), R.layout.lay_live_track_filter, android.R.id.text1, LiveTrackingFragment.getBranchNames(this.fragment)));
         listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
         Intrinsics.checkExpressionValueIsNotNull(listView, "lvBranch");
         listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
         listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
         Intrinsics.checkExpressionValueIsNotNull(listView, "lvBranch");
         listView.setAdapter(LiveTrackingFragment.getBranchAdapter(this.fragment));
         // A selection is restored only when the fragment already holds selected branches; its
         // selected ids must then be non-null, or a NullPointerException is thrown.
         if (LiveTrackingFragment.getSelectedBranches(this.fragment) != null) {
            String selectedIds = LiveTrackingFragment.getSelectedBranchIds(this.fragment);
            if (selectedIds == null) {
               Intrinsics.throwNpe();
               throw null;
            }

            ListView branchList = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
            Intrinsics.checkExpressionValueIsNotNull(branchList, "lvBranch");
            this.fragment.restoreSelection(selectedIds, branchList);
         }

         listView = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
         ListView checkedList = (ListView)this.fragment.findCachedViewById(FilterViewIds.lvBranch);
         Intrinsics.checkExpressionValueIsNotNull(checkedList, "lvBranch");
         // Row 0 ("All") is checked exactly when areAllChecked reports that every branch row is
         // checked.
         listView.setItemChecked(0, this.fragment.areAllChecked(checkedList, LiveTrackingFragment.getBranchNames(this.fragment)));
      } else {
         // No branches: a toast is shown and the button gets the down arrow back, and the list
         // views keep their current state.
         Toast toast = Toast.makeText(LiveTrackingFragment.getContextOf(this.fragment), LiveTrackingFragment.getContextOf(this.fragment).getString(R.string.no_branch_available), Toast.LENGTH_SHORT);
         // The toast sits at the end edge with a 50 pixel x offset.
         toast.setGravity(Gravity.END, 50, 0);
         toast.show();
         ((Button)this.fragment.findCachedViewById(FilterViewIds.btnBranch)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
      }

   }
}
