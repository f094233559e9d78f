/*
 * Re-sorts the estimated-fuel table when a header is tapped, passing the tapped column and a new
 * EstimatedFuelComparator2 for that column to the fragment's adapter. As a Kotlin Function3 it
 * takes the column, title and header view; invoke unboxes them and returns Unit.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import kotlin.Unit;

final class FuelSortHeaderListener extends Lambda implements Function3 {
   FuelSortHeaderListener(EstimatedFuelFragment fragment) {
      super(3);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object o, Object o1, Object o2) {
      onHeaderClick(((Number) o).intValue(), (String) o1, (TextView) o2);
      return Unit.INSTANCE;
   }

   public final void onHeaderClick(int column, String title, TextView view) {
      Intrinsics.checkParameterIsNotNull(title, "<anonymous parameter 1>");
      EstimatedFuelFragment.getAdapter(this.fragment).sortByColumn(column, new EstimatedFuelComparator2(column));
   }

   final EstimatedFuelFragment fragment;
}
