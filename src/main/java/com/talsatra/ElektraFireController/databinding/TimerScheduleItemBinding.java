/*
 * Inflates or wraps one timer schedule item and binds its RelativeLayout root plus a profile icon,
 * profile name and time duration text. inflate creates the tree and calls bind, which casts the
 * root first and then looks up the three children in order. The root serves as
 * daysOfWeekContainer, so that field and getRoot share one instance. A missing child makes bind
 * throw a NullPointerException naming the first absent ID.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class TimerScheduleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout daysOfWeekContainer;

  @NonNull
  public final ImageView profileIconView;

  @NonNull
  public final TextView profileNameView;

  @NonNull
  public final TextView timeDurationView;

  private TimerScheduleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout daysOfWeekContainer, @NonNull ImageView profileIconView,
      @NonNull TextView profileNameView, @NonNull TextView timeDurationView) {
    this.rootView = rootView;
    this.daysOfWeekContainer = daysOfWeekContainer;
    this.profileIconView = profileIconView;
    this.profileNameView = profileNameView;
    this.timeDurationView = timeDurationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.timer_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TimerScheduleItemBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    missingId: {
      // Done before any id is set: a root that is not a RelativeLayout throws ClassCastException
      // here, never the missing-ID exception.
      RelativeLayout daysOfWeekContainer = (RelativeLayout) rootView;

      // From here each lookup sets id first, so a break leaves id naming the missing view. For
      // example, if profileNameView is absent, the icon lookup succeeds and the message names
      // profileNameView.
      id = R.id.profileIconView;
      ImageView profileIconView = ViewBindings.findChildViewById(rootView, id);
      if (profileIconView == null) {
        break missingId;
      }

      id = R.id.profileNameView;
      TextView profileNameView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameView == null) {
        break missingId;
      }

      id = R.id.timeDurationView;
      TextView timeDurationView = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationView == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views.
      return new TimerScheduleItemBinding((RelativeLayout) rootView, daysOfWeekContainer,
          profileIconView, profileNameView, timeDurationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
