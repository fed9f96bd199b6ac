/*
 * Binds the main screen layout: a LinearLayout root holding two TemperatureControlView instances
 * and three ImageView indicators or buttons, all exposed as final fields. Inflation follows one
 * path: the one-argument inflate delegates with no parent, and the three-argument one inflates and
 * optionally attaches. Both end in bind, which performs every lookup and is the only caller of the
 * private constructor.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.TemperatureControlView;

public final class FragmentMainScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemperatureControlView actualTemperatureView;

  @NonNull
  public final ImageView nextPageButton;

  @NonNull
  public final ImageView powerIndicatorView;

  @NonNull
  public final TemperatureControlView targetTemperatureView;

  @NonNull
  public final ImageView userIndicatorView;

  private FragmentMainScreenBinding(@NonNull LinearLayout rootView,
      @NonNull TemperatureControlView actualTemperatureView, @NonNull ImageView nextPageButton,
      @NonNull ImageView powerIndicatorView, @NonNull TemperatureControlView targetTemperatureView,
      @NonNull ImageView userIndicatorView) {
    this.rootView = rootView;
    this.actualTemperatureView = actualTemperatureView;
    this.nextPageButton = nextPageButton;
    this.powerIndicatorView = powerIndicatorView;
    this.targetTemperatureView = targetTemperatureView;
    this.userIndicatorView = userIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed while attachment is off, so the inflater can use it to build the
    // root's layout parameters. Attaching happens afterwards, only when asked.
    View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null, so only the first missing view is
    // reported even when several are absent.
    missingId: {
      id = R.id.actualTemperatureView;
      TemperatureControlView actualTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (actualTemperatureView == null) {
        break missingId;
      }

      id = R.id.nextPageButton;
      ImageView nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }

      id = R.id.powerIndicatorView;
      ImageView powerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (powerIndicatorView == null) {
        break missingId;
      }

      id = R.id.targetTemperatureView;
      TemperatureControlView targetTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (targetTemperatureView == null) {
        break missingId;
      }

      id = R.id.userIndicatorView;
      ImageView userIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (userIndicatorView == null) {
        break missingId;
      }

      // Unlike the button menu binding, the root is cast only here, after all five lookups
      // succeed. A root that is not a LinearLayout therefore surfaces as ClassCastException only
      // once every child is found.
      return new FragmentMainScreenBinding((LinearLayout) rootView, actualTemperatureView,
          nextPageButton, powerIndicatorView, targetTemperatureView, userIndicatorView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name. An id unknown
    // to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
