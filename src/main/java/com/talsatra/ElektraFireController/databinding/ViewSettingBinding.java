/*
 * Binds the basic setting row, a RelativeLayout holding a SettingLabelView and a toggle ImageView.
 * The inflate overloads create the root and pass it to bind, which finds both children and throws
 * if either is missing.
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
import com.talsatra.ElektraFireController.ui.view.SettingLabelView;

public final class ViewSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingLabelView settingLabelView;

  @NonNull
  public final ImageView toggleView;

  private ViewSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingLabelView settingLabelView, @NonNull ImageView toggleView) {
    this.rootView = rootView;
    this.settingLabelView = settingLabelView;
    this.toggleView = toggleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout's own root. A
    // true attachToParent then adds that root through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception reports the first absent view. If
    // settingLabelView is missing, toggleView is never looked up.
    missingId: {
      id = R.id.settingLabelView;
      SettingLabelView settingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (settingLabelView == null) {
        break missingId;
      }

      id = R.id.toggleView;
      ImageView toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a root of
      // another type.
      return new ViewSettingBinding((RelativeLayout) rootView, settingLabelView, toggleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
