/*
 * Non-instantiable holder for a single no-argument callback interface, onSubmit.
 */
package app.core.base.common.dialog;

/** The live-tracking filter panel's submit hook. */
public final class FilterDialog {

    private FilterDialog() {
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
