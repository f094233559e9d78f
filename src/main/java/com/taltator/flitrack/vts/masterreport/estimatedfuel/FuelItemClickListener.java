package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import android.content.Intent;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;

import d.q;

/**
 * Row-click callback taking two arguments: position and row item.
 */
final class FuelItemClickListener extends d.c.b.k implements d.c.a.c_2 {
   FuelItemClickListener(EstimatedFuelFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object a(Object o, Object o1) {
      onItemClick(((Number) o).intValue(), (EstimatedFuelSummaryModel) o1);
      return q.a;
   }

   public final void onItemClick(int position, EstimatedFuelSummaryModel item) {
      // The passed row must be non-null even though the opened row is looked up by position
      // instead.
      d.c.b.j.b(item, "<anonymous parameter 1>");
      EstimatedFuelSummaryModel selected = (EstimatedFuelSummaryModel)EstimatedFuelFragment.getAdapter(this.fragment).getItem(position);
      // Opens the detail screen with the selected row plus the fragment's current from and to
      // bounds, so the detail covers the same period as the summary.
      this.fragment.a(((Intent)((Intent)((Intent)(new Intent(this.fragment.sa(), EstimateFuelDetail.class)).putExtra("data", selected)).putExtra(AppConstants.I, EstimatedFuelFragment.getCalFrom(this.fragment))).putExtra(AppConstants.J, EstimatedFuelFragment.getCalTo(this.fragment))));
   }

   final EstimatedFuelFragment fragment;
}
