/*
 * Binds a setting label made of an icon and a text view inside a LinearLayout root. Both inflate
 * overloads inflate the layout without attaching and end in bind. bind fetches the two children by
 * ID and throws if either one is absent.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class ViewSettingLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView settingIcon;

  private ViewSettingLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView labelView,
      @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView does the attaching instead of the inflater, so the root handed to bind is always
    // this layout's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_setting_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingLabelBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is labelView, then settingIcon. Because id tracks the current search, a
    // break leaves it on the view that was not found, and the message below names that view.
    missingId: {
      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      return new ViewSettingLabelBinding((LinearLayout) rootView, labelView, settingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
