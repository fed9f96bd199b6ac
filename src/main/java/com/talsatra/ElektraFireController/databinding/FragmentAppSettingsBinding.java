/*
 * Binds the fragment_app_settings layout, whose root is a LinearLayout, to typed fields for its
 * child views. These are of the project's ToggleSettingView, SettingView, SettingLabelView and
 * PresetProfileSelectorView types plus TextViews and a nested LinearLayout. inflate expands the
 * layout and hands the root to bind, which looks up nine children by ID in a fixed order and then
 * calls the private constructor. The main settings container is not looked up; bind assigns the
 * root itself to it, so that field and getRoot() return one object. A missing child ends bind with
 * a NullPointerException naming the first absent ID.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.PresetProfileSelectorView;
import com.talsatra.ElektraFireController.ui.view.SettingLabelView;
import com.talsatra.ElektraFireController.ui.view.SettingView;
import com.talsatra.ElektraFireController.ui.view.ToggleSettingView;

public final class FragmentAppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleSettingView clock24HourSelector;

  @NonNull
  public final SettingLabelView factoryResetRow;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to it instead of looking
   * it up by ID.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  @NonNull
  public final SettingView openWindowSelector;

  @NonNull
  public final PresetProfileSelectorView selectedPresetProfileView;

  @NonNull
  public final ToggleSettingView temperatureScaleSelector;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout userProfileDetailsContainer;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final SettingLabelView wifiSetupRow;

  private FragmentAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleSettingView clock24HourSelector, @NonNull SettingLabelView factoryResetRow,
      @NonNull LinearLayout mainSettingsContainer, @NonNull SettingView openWindowSelector,
      @NonNull PresetProfileSelectorView selectedPresetProfileView,
      @NonNull ToggleSettingView temperatureScaleSelector, @NonNull TextView titleView,
      @NonNull LinearLayout userProfileDetailsContainer, @NonNull TextView versionView,
      @NonNull SettingLabelView wifiSetupRow) {
    this.rootView = rootView;
    this.clock24HourSelector = clock24HourSelector;
    this.factoryResetRow = factoryResetRow;
    this.mainSettingsContainer = mainSettingsContainer;
    this.openWindowSelector = openWindowSelector;
    this.selectedPresetProfileView = selectedPresetProfileView;
    this.temperatureScaleSelector = temperatureScaleSelector;
    this.titleView = titleView;
    this.userProfileDetailsContainer = userProfileDetailsContainer;
    this.versionView = versionView;
    this.wifiSetupRow = wifiSetupRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attachToParent is false here; a true flag then adds it to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below run in a fixed order and the first null breaks out with id set to that
    // view; if clock24HourSelector and wifiSetupRow are both missing, only clock24HourSelector is
    // named.
    missingId: {
      id = R.id.clock24HourSelector;
      ToggleSettingView clock24HourSelector = ViewBindings.findChildViewById(rootView, id);
      if (clock24HourSelector == null) {
        break missingId;
      }

      id = R.id.factoryResetRow;
      SettingLabelView factoryResetRow = ViewBindings.findChildViewById(rootView, id);
      if (factoryResetRow == null) {
        break missingId;
      }

      // The root layout itself is the main settings container.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      // The root cast just above throws ClassCastException before this lookup if the root is not a
      // LinearLayout.
      id = R.id.openWindowSelector;
      SettingView openWindowSelector = ViewBindings.findChildViewById(rootView, id);
      if (openWindowSelector == null) {
        break missingId;
      }

      id = R.id.selectedPresetProfileView;
      PresetProfileSelectorView selectedPresetProfileView = ViewBindings.findChildViewById(rootView, id);
      if (selectedPresetProfileView == null) {
        break missingId;
      }

      id = R.id.temperatureScaleSelector;
      ToggleSettingView temperatureScaleSelector = ViewBindings.findChildViewById(rootView, id);
      if (temperatureScaleSelector == null) {
        break missingId;
      }

      // The resource ID is title_view even though the field is titleView, so renaming the ID in
      // the layout must be matched here.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.userProfileDetailsContainer;
      // A nested LinearLayout found by ID, distinct from the root container assigned above.
      LinearLayout userProfileDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileDetailsContainer == null) {
        break missingId;
      }

      id = R.id.versionView;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = R.id.wifiSetupRow;
      SettingLabelView wifiSetupRow = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetupRow == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is passed both as the root and as
      // mainSettingsContainer.
      return new FragmentAppSettingsBinding((LinearLayout) rootView, clock24HourSelector,
          factoryResetRow, mainSettingsContainer, openWindowSelector, selectedPresetProfileView,
          temperatureScaleSelector, titleView, userProfileDetailsContainer, versionView,
          wifiSetupRow);
    }
    // getResourceName yields the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
