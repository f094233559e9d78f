/*
 * Handles a tap on an estimated-fuel row by opening EstimateFuelDetail with three extras: the row,
 * and the fragment's from and to dates. Its Kotlin Lambda base with arity 2 lets it be passed
 * where a two-argument function is expected; invoke unboxes the position and the item and returns
 * Unit.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.taltator.flitrack.vts.extra.AppConstants;
import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;

import kotlin.Unit;

final class FuelItemClickListener extends Lambda implements Function2 {
   FuelItemClickListener(EstimatedFuelFragment fragment) {
      super(2);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o, Object o1) {
      onItemClick(((Number) o).intValue(), (EstimatedFuelSummaryModel) o1);
      return Unit.INSTANCE;
   }

   public final void onItemClick(int position, EstimatedFuelSummaryModel item) {
      Intrinsics.checkParameterIsNotNull(item, "<anonymous parameter 1>");
      // The row that opens is read from the adapter at position rather than taken from the item
      // argument, which is only checked for null.
      EstimatedFuelSummaryModel selected = (EstimatedFuelSummaryModel)EstimatedFuelFragment.getAdapter(this.fragment).getItem(position);
      this.fragment.startActivity(((Intent)((Intent)((Intent)(new Intent(this.fragment.requireActivity(), EstimateFuelDetail.class)).putExtra("data", selected)).putExtra(AppConstants.FROM_DATE, EstimatedFuelFragment.getCalFrom(this.fragment))).putExtra(AppConstants.TO_DATE, EstimatedFuelFragment.getCalTo(this.fragment))));
   }

   final EstimatedFuelFragment fragment;
}
