/*
 * Holds typed references to the views of one schedule setting row: an icon, a label, a value text,
 * a ViewSwitcher and up and down ArrowButtons under a RelativeLayout root. Both inflate overloads
 * produce the root view and hand it to bind, which is also the entry point for a root inflated
 * elsewhere. bind succeeds only when all six children are found, so every public field is non-null
 * and final for the binding's lifetime.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.ArrowButton;

public final class ViewScheduleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIconView;

  @NonNull
  public final ArrowButton settingDownButton;

  @NonNull
  public final TextView settingLabelView;

  @NonNull
  public final ArrowButton settingUpButton;

  @NonNull
  public final TextView settingValueView;

  @NonNull
  public final ViewSwitcher valueSwitcherView;

  private ViewScheduleSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIconView, @NonNull ArrowButton settingDownButton,
      @NonNull TextView settingLabelView, @NonNull ArrowButton settingUpButton,
      @NonNull TextView settingValueView, @NonNull ViewSwitcher valueSwitcherView) {
    this.rootView = rootView;
    this.selectedIconView = selectedIconView;
    this.settingDownButton = settingDownButton;
    this.settingLabelView = settingLabelView;
    this.settingUpButton = settingUpButton;
    this.settingValueView = settingValueView;
    this.valueSwitcherView = valueSwitcherView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters are not resolved against any parent at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView, so the same root is
    // returned and bound either way.
    View root = inflater.inflate(R.layout.view_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent view, and id is assigned before
    // each search so the exception below reports that view. Example: with settingValueView
    // missing, the four earlier lookups succeed, id is settingValueView's ID at the break, and
    // valueSwitcherView is never searched.
    missingId: {
      id = R.id.selectedIconView;
      ImageView selectedIconView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconView == null) {
        break missingId;
      }

      id = R.id.settingDownButton;
      ArrowButton settingDownButton = ViewBindings.findChildViewById(rootView, id);
      if (settingDownButton == null) {
        break missingId;
      }

      id = R.id.settingLabelView;
      TextView settingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (settingLabelView == null) {
        break missingId;
      }

      id = R.id.settingUpButton;
      ArrowButton settingUpButton = ViewBindings.findChildViewById(rootView, id);
      if (settingUpButton == null) {
        break missingId;
      }

      id = R.id.settingValueView;
      TextView settingValueView = ViewBindings.findChildViewById(rootView, id);
      if (settingValueView == null) {
        break missingId;
      }

      id = R.id.valueSwitcherView;
      ViewSwitcher valueSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (valueSwitcherView == null) {
        break missingId;
      }

      return new ViewScheduleSettingBinding((RelativeLayout) rootView, selectedIconView,
          settingDownButton, settingLabelView, settingUpButton, settingValueView, valueSwitcherView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    // The failure is raised as a NullPointerException, so code catching that type will also catch
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
