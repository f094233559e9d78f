/*
 * Input filter that rejects every edit while the detail fragment's item list is empty and accepts
 * edits unchanged otherwise.
 */
package com.taltator.flitrack.vts.fragments;

import android.text.InputFilter;
import android.text.Spanned;

class EmptyListInputFilter implements InputFilter {
   final DashboardDetailFragment fragment;

   EmptyListInputFilter(DashboardDetailFragment fragment) {
      this.fragment = fragment;
   }

   // Blocks any typing while the list is empty
   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Returning "" replaces the new text with nothing; null keeps the edit as typed.
      return this.fragment.items.size() == 0 ? "" : null;
   }
}
