/*
 * Inflates or wraps the timer week layout and binds only its root LinearLayout. That root is
 * exposed both as getRoot and as daysOfWeekContainer, so both name one view. bind performs no
 * child lookups and cannot fail for a missing view.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.ElektraFireController.R;

public final class TimerWeekViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daysOfWeekContainer;

  private TimerWeekViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysOfWeekContainer) {
    this.rootView = rootView;
    this.daysOfWeekContainer = daysOfWeekContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; attaching when requested requires a non-null parent.
    View root = inflater.inflate(R.layout.timer_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerWeekViewBinding bind(@NonNull View rootView) {
    // The only failure check in bind, since no child lookups follow.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of another type throws ClassCastException.
    LinearLayout daysOfWeekContainer = (LinearLayout) rootView;

    return new TimerWeekViewBinding((LinearLayout) rootView, daysOfWeekContainer);
  }
}
