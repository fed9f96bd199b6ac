/*
 * Inflates or wraps one colour setting row and binds its RelativeLayout root plus two image views
 * and a label. inflate always finishes with bind, which looks up selectedIconView, settingIcon and
 * settingLabelView in that order. It builds the binding only when all three are present. The first
 * missing child produces a NullPointerException that carries its resource name.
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

public final class ViewColourSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIconView;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView settingLabelView;

  private ViewColourSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIconView, @NonNull ImageView settingIcon,
      @NonNull TextView settingLabelView) {
    this.rootView = rootView;
    this.selectedIconView = selectedIconView;
    this.settingIcon = settingIcon;
    this.settingLabelView = settingLabelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, cast to RelativeLayout when the binding was built.
    return rootView;
  }

  @NonNull
  public static ViewColourSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColourSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. If attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.view_colour_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A bind failure here happens after any attach has already taken place.
    return bind(root);
  }

  @NonNull
  public static ViewColourSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    // id is set before each lookup, so on break it names the view that was not found. If both
    // settingIcon and settingLabelView are absent, only settingIcon is reported.
    missingId: {
      id = R.id.selectedIconView;
      ImageView selectedIconView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconView == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.settingLabelView;
      TextView settingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (settingLabelView == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups succeed. A root with all three children
      // but not a RelativeLayout throws ClassCastException at this point.
      return new ViewColourSettingBinding((RelativeLayout) rootView, selectedIconView, settingIcon,
          settingLabelView);
    }
    // Maps the int ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
