/*
 * Binds the timer settings summary layout and exposes its views as final fields: a RelativeLayout
 * root, an add ImageButton, a TimerWeekView, a divider View, a LinearLayout for timer entries and
 * a title TextView. Both inflate overloads end in bind, which checks each required child by id.
 * bind stops at the first absent child with an error naming it, and otherwise builds the instance
 * through the private constructor.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.TimerWeekView;

public final class FragmentTimerSettingsSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addTimerSettingButton;

  @NonNull
  public final TimerWeekView dayOfWeekView;

  /**
   * Typed as a plain View, so any view class carrying the id divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  /**
   * Same RelativeLayout as rootView; bind takes it by casting the root instead of by an id lookup.
   */
  @NonNull
  public final RelativeLayout mainSettingsContainer;

  @NonNull
  public final LinearLayout timerSettingsContainer;

  @NonNull
  public final TextView titleView;

  private FragmentTimerSettingsSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addTimerSettingButton, @NonNull TimerWeekView dayOfWeekView,
      @NonNull View dividerView, @NonNull RelativeLayout mainSettingsContainer,
      @NonNull LinearLayout timerSettingsContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.addTimerSettingButton = addTimerSettingButton;
    this.dayOfWeekView = dayOfWeekView;
    this.dividerView = dividerView;
    this.mainSettingsContainer = mainSettingsContainer;
    this.timerSettingsContainer = timerSettingsContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerSettingsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerSettingsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. Attachment stays off, so the view handed to
    // bind is always the layout root.
    View root = inflater.inflate(R.layout.fragment_timer_settings_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerSettingsSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addTimerSettingButton;
      ImageButton addTimerSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimerSettingButton == null) {
        break missingId;
      }

      id = R.id.dayOfWeekView;
      TimerWeekView dayOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Cast after the first three lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only if those children exist.
      RelativeLayout mainSettingsContainer = (RelativeLayout) rootView;

      id = R.id.timerSettingsContainer;
      LinearLayout timerSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerSettingsContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentTimerSettingsSummaryBinding((RelativeLayout) rootView,
          addTimerSettingButton, dayOfWeekView, dividerView, mainSettingsContainer,
          timerSettingsContainer, titleView);
    }
    // Example: if timerSettingsContainer is absent, the lookups stop after divider_view and id is
    // R.id.timerSettingsContainer. getResourceName turns it into the
    // package:id/timerSettingsContainer string used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
