/*
 * Binds the timer settings detail layout and exposes its views as final fields: a LinearLayout
 * root, cancel, delete and save Buttons, a TimerWeekView for days, four ScheduleSettingView rows
 * and a title TextView. inflate may attach the root to a parent and always ends in bind. bind
 * finds each required child by id in a fixed order and reports the first absent one; otherwise it
 * passes everything to the private constructor. The instance only holds references and has no
 * behaviour besides getRoot.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.ScheduleSettingView;
import com.talsatra.ElektraFireController.ui.view.TimerWeekView;

public final class FragmentTimerSettingsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TimerWeekView dayOfWeekView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ScheduleSettingView endTimeView;

  /**
   * Assigned from the root itself in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScheduleSettingView selectedUserProfileView;

  @NonNull
  public final ScheduleSettingView startTimeView;

  @NonNull
  public final ScheduleSettingView targetTemperatureView;

  /**
   * Looked up under the id title_view, which the summary binding also uses for its own title.
   */
  @NonNull
  public final TextView titleView;

  private FragmentTimerSettingsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull TimerWeekView dayOfWeekView,
      @NonNull Button deleteButton, @NonNull ScheduleSettingView endTimeView,
      @NonNull LinearLayout mainSettingsContainer, @NonNull Button saveButton,
      @NonNull ScheduleSettingView selectedUserProfileView,
      @NonNull ScheduleSettingView startTimeView,
      @NonNull ScheduleSettingView targetTemperatureView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dayOfWeekView = dayOfWeekView;
    this.deleteButton = deleteButton;
    this.endTimeView = endTimeView;
    this.mainSettingsContainer = mainSettingsContainer;
    this.saveButton = saveButton;
    this.selectedUserProfileView = selectedUserProfileView;
    this.startTimeView = startTimeView;
    this.targetTemperatureView = targetTemperatureView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment, so no container-derived layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimerSettingsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer_settings_details, parent, false);
    // Attachment is done here by addView rather than by the inflater, so root stays the layout
    // root passed to bind. If parent is null and attachToParent is true, this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerSettingsDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: cancelButton
      // is checked first and title_view last.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dayOfWeekView;
      TimerWeekView dayOfWeekView = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      ScheduleSettingView endTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeView == null) {
        break missingId;
      }

      // The root cast sits between the endTimeView and saveButton lookups. A wrongly typed root
      // therefore fails with ClassCastException only after the first four views are found.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedUserProfileView;
      ScheduleSettingView selectedUserProfileView = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserProfileView == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      ScheduleSettingView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.targetTemperatureView;
      ScheduleSettingView targetTemperatureView = ViewBindings.findChildViewById(rootView, id);
      if (targetTemperatureView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentTimerSettingsDetailsBinding((LinearLayout) rootView, cancelButton,
          dayOfWeekView, deleteButton, endTimeView, mainSettingsContainer, saveButton,
          selectedUserProfileView, startTimeView, targetTemperatureView, titleView);
    }
    // Example: if every view except targetTemperatureView is present, the break happens right
    // after startTimeView and id is R.id.targetTemperatureView. That resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
