/*
 * Forces a BottomSheetDialog open at full height as soon as it is shown, by finding its
 * design_bottom_sheet frame and setting that frame's behavior to expanded instead of the default
 * collapsed peek.
 */
package com.taltator.flitrack.vts.fragments

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltator.indiabesttrack.vts.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // The cast throws if this listener is attached to any dialog that is not a
        // BottomSheetDialog.
        val dialogInterface = dialog as BottomSheetDialog
        val bottomSheet =
            dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
