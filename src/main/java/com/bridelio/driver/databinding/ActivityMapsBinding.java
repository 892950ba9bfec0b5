/*
 * Gives typed access to the nine views of the activity_maps layout: a Button, a LinearLayout, an
 * osmdroid MapView with a ProgressBar, two Switch toggles and three TextViews. A caller uses
 * inflate, which inflates the layout and hands the root to bind, or calls bind on a root inflated
 * elsewhere. bind either returns a binding whose fields are all set or throws on the first missing
 * view, so callers never receive a partly filled instance.
 */
package com.bridelio.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridelio.driver.R;

import org.osmdroid.views.MapView;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartRouting;

  @NonNull
  public final LinearLayout lnlRoadInfo;

  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar pbMapLoading;

  /**
   * This is the platform android.widget.Switch, so the layout must declare that class or a
   * subclass under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch swRoadToDischarging;

  @NonNull
  public final Switch swRoadToLoading;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDistanceToDestination;

  @NonNull
  public final TextView txtFromTo;

  private ActivityMapsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartRouting,
      @NonNull LinearLayout lnlRoadInfo, @NonNull MapView map, @NonNull ProgressBar pbMapLoading,
      @NonNull Switch swRoadToDischarging, @NonNull Switch swRoadToLoading,
      @NonNull TextView txtDistance, @NonNull TextView txtDistanceToDestination,
      @NonNull TextView txtFromTo) {
    this.rootView = rootView;
    this.btnStartRouting = btnStartRouting;
    this.lnlRoadInfo = lnlRoadInfo;
    this.map = map;
    this.pbMapLoading = pbMapLoading;
    this.swRoadToDischarging = swRoadToDischarging;
    this.swRoadToLoading = swRoadToLoading;
    this.txtDistance = txtDistance;
    this.txtDistanceToDestination = txtDistanceToDestination;
    this.txtFromTo = txtFromTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of activity_maps. The cast to that type waits until
   * all nine lookups have succeeded.
   */
  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btnStartRouting;
      Button btnStartRouting = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRouting == null) {
        break missingId;
      }

      id = R.id.lnlRoadInfo;
      LinearLayout lnlRoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (lnlRoadInfo == null) {
        break missingId;
      }

      // This R.id.map constant is shared with ActivityLoadInfoBinding. The lookup searches only
      // under this root, so the map views of the two layouts never collide.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pbMapLoading;
      ProgressBar pbMapLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMapLoading == null) {
        break missingId;
      }

      // The discharging switch is looked up before the loading one, so if both are absent, the
      // error names swRoadToDischarging.
      id = R.id.swRoadToDischarging;
      Switch swRoadToDischarging = ViewBindings.findChildViewById(rootView, id);
      if (swRoadToDischarging == null) {
        break missingId;
      }

      id = R.id.swRoadToLoading;
      Switch swRoadToLoading = ViewBindings.findChildViewById(rootView, id);
      if (swRoadToLoading == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtDistanceToDestination;
      TextView txtDistanceToDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceToDestination == null) {
        break missingId;
      }

      id = R.id.txtFromTo;
      TextView txtFromTo = ViewBindings.findChildViewById(rootView, id);
      if (txtFromTo == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. txtDistance,
      // txtDistanceToDestination and txtFromTo are all TextViews, and swapping any two would
      // compile while binding the wrong views.
      return new ActivityMapsBinding((ConstraintLayout) rootView, btnStartRouting, lnlRoadInfo, map,
          pbMapLoading, swRoadToDischarging, swRoadToLoading, txtDistance, txtDistanceToDestination,
          txtFromTo);
    }
    // id is the one whose lookup just failed, reported as a full resource name such as
    // com.bridelio.driver:id/txtFromTo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time, naming the missing id, instead of letting a null field fail later when
    // the map screen first uses it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
