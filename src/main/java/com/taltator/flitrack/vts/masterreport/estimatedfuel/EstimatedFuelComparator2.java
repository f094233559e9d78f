/*
 * Orders estimated-fuel summary rows by one table column fixed at construction, and serves as the
 * comparator that FuelSortHeaderListener passes to the adapter. Text columns compare
 * case-insensitively through Kotlin's StringsKt.compareTo with ignoreCase set to true, and numeric
 * columns use Double.compare.
 */
package com.taltator.flitrack.vts.masterreport.estimatedfuel;

import kotlin.text.StringsKt;

import com.taltator.flitrack.vts.models.EstimatedFuelSummaryModel;

import java.util.Comparator;

final class EstimatedFuelComparator2<T> implements Comparator<EstimatedFuelSummaryModel> {
   EstimatedFuelComparator2(int column) {
      this.column = column;
   }

   public final int compare(EstimatedFuelSummaryModel first, EstimatedFuelSummaryModel second) {
      int result;
      // Columns 0 to 7 are object number, company, branch, distance, working duration, average
      // fuel, based-on and fuel consumption. Working duration compares as text, so a value
      // starting with "10" sorts before one starting with "9".
      switch(this.column) {
      case 0:
         result = StringsKt.compareTo(first.getObjectNumber(), second.getObjectNumber(), true);
         return result;
      case 1:
         result = StringsKt.compareTo(first.getCompany(), second.getCompany(), true);
         return result;
      case 2:
         result = StringsKt.compareTo(first.getBranch(), second.getBranch(), true);
         return result;
      case 3:
         return Double.compare(first.getDistance(), second.getDistance());
      case 4:
         result = StringsKt.compareTo(first.getWorkingDuration(), second.getWorkingDuration(), true);
         return result;
      case 5:
         return Double.compare(first.getAvgFuel(), second.getAvgFuel());
      case 6:
         result = StringsKt.compareTo(first.getBasedOn(), second.getBasedOn(), true);
         return result;
      case 7:
         return Double.compare(first.getFuelConsumption(), second.getFuelConsumption());
      default:
         return -1;
      }
   }

   final int column;
}
