/*
 * Connects VehicleServiceInfo's annotated fields to the views under a root view, and undoes that
 * connection. The constructor looks up each required view by id, casts it to the field's type and
 * attaches a VehicleServiceSearchWatcher to the search field. unbind sets those fields to null,
 * removes that watcher and can run only once.
 */
package com.taltator.flitrack.vts.reports;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltator.indiabesttrack.vts.R;

public class VehicleServiceInfo_ViewBinding implements Unbinder
{
  private VehicleServiceInfo target;
  private TextWatcher textWatcher;

  /**
   * Kept so that unbind removes the watcher from the same view it was added to.
   */
  private View sourceView;

  /**
   * Binds the views found under {@code source} to the fields of {@code target}.
   */
  public VehicleServiceInfo_ViewBinding(VehicleServiceInfo target, View source)
  {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names what needed the view in that failure.
    View view = Utils.findRequiredView(source, R.id.edSearch, "field 'edSearch' and method 'onSearch'");
    target.edSearch = Utils.castView(view, R.id.edSearch, "field 'edSearch'", EditText.class);
      sourceView = view;
      textWatcher = new VehicleServiceSearchWatcher(this, target);
      ((TextView) view).addTextChangedListener(textWatcher);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VehicleServiceInfo target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.edSearch = null;
    target.tvNoData = null;
    target.rvView = null;
    target.swipeRefresh = null;

      ((TextView) sourceView).removeTextChangedListener(textWatcher);
      textWatcher = null;
      sourceView = null;
  }
}
