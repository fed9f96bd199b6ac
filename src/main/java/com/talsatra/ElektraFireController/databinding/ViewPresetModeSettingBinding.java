/*
 * Binds one preset-mode setting row to typed references: a RelativeLayout root holding an icon, a
 * label and two ArrowButtons. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up every required child by ID. It either returns a holder whose final fields are all set, or
 * throws if any child is absent, so a caller never gets a binding with a null field.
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
import com.talsatra.ElektraFireController.ui.view.ArrowButton;

public final class ViewPresetModeSettingBinding implements ViewBinding {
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

  private ViewPresetModeSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedIconView, @NonNull ArrowButton settingDownButton,
      @NonNull TextView settingLabelView, @NonNull ArrowButton settingUpButton) {
    this.rootView = rootView;
    this.selectedIconView = selectedIconView;
    this.settingDownButton = settingDownButton;
    this.settingLabelView = settingLabelView;
    this.settingUpButton = settingUpButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPresetModeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPresetModeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false, so the parent only supplies layout
    // parameters. The addView below does any attaching, which means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_preset_mode_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPresetModeSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block, id
    // names the first missing view. For example, if only settingLabelView is absent, the first two
    // lookups pass and the message names settingLabelView's resource.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, and that error
      // bypasses the missing-ID message below.
      return new ViewPresetModeSettingBinding((RelativeLayout) rootView, selectedIconView,
          settingDownButton, settingLabelView, settingUpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
