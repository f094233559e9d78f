package app;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Robolectric's ShadowAbsSpinner tells the listener of every setSelection(int) at once, even when the
 * selection stays; Android tells it on the next layout and only when the selection changed. The forms' listeners
 * select position 0 again in their own "select" case, which that shadow turns into endless recursion: this one
 * leaves AbsSpinner's own code in place.
 */
@Implements(AbsSpinner.class)
public class SpinnerSelectionShadow extends ShadowAdapterView {
}
