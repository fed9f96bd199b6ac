/*
 * Inflates or wraps the main setting layout and binds its RelativeLayout root plus two image
 * views, selectedIcon and settingIcon. inflate builds the tree and calls bind, which looks the two
 * children up in order. It returns a binding only if both exist; otherwise it throws a
 * NullPointerException with the first missing ID's resource name.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class ViewMainSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView settingIcon;

  private ViewMainSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIcon, @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, leaving attachment to the step below, which needs a non-null parent when
    // requested.
    View root = inflater.inflate(R.layout.view_main_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failing bind leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ViewMainSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    // Each lookup assigns id first, so a break leaves id pointing at the missing view.
    // selectedIcon is checked before settingIcon and is reported if both are absent.
    missingId: {
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new ViewMainSettingBinding((RelativeLayout) rootView, selectedIcon, settingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
