/*
 * Binds a two-option toggle row: a SettingLabelView, a LinearLayout container and two option
 * TextViews under a RelativeLayout root. inflate produces the root from its layout and passes it
 * to bind. bind resolves all four children or throws, naming the first one not found, so the
 * returned fields are never null.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.SettingLabelView;

public final class ViewToggleSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView option1View;

  @NonNull
  public final TextView option2View;

  @NonNull
  public final SettingLabelView settingLabelView;

  /**
   * A child LinearLayout found by ID, separate from the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout toggleContainer;

  private ViewToggleSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView option1View,
      @NonNull TextView option2View, @NonNull SettingLabelView settingLabelView,
      @NonNull LinearLayout toggleContainer) {
    this.rootView = rootView;
    this.option1View = option1View;
    this.option2View = option2View;
    this.settingLabelView = settingLabelView;
    this.toggleContainer = toggleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToggleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToggleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. When attachToParent is true, the root is added with
    // addView, which needs a non-null parent, and that same root is then bound.
    View root = inflater.inflate(R.layout.view_toggle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToggleSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go option1View, option2View, settingLabelView, then toggleContainer, and id is
    // updated before each one. If option2View is absent, the message names it and the last two
    // views are never searched.
    missingId: {
      id = R.id.option1View;
      TextView option1View = ViewBindings.findChildViewById(rootView, id);
      if (option1View == null) {
        break missingId;
      }

      id = R.id.option2View;
      TextView option2View = ViewBindings.findChildViewById(rootView, id);
      if (option2View == null) {
        break missingId;
      }

      id = R.id.settingLabelView;
      SettingLabelView settingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (settingLabelView == null) {
        break missingId;
      }

      id = R.id.toggleContainer;
      LinearLayout toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException.
      return new ViewToggleSettingBinding((RelativeLayout) rootView, option1View, option2View,
          settingLabelView, toggleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
