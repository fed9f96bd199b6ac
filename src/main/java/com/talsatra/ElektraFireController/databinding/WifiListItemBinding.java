/*
 * Binds the views of the wifi_list_item layout to typed fields, so callers reach its check icon,
 * click absorber, content container and SSID label without repeated lookups. Both inflate methods
 * build the view tree and pass its root to bind. bind either returns a complete binding or throws
 * an exception naming the first missing view ID.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class WifiListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View clickAbsorber;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView ssidLabel;

  private WifiListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkIcon,
      @NonNull View clickAbsorber, @NonNull RelativeLayout contentContainer,
      @NonNull TextView ssidLabel) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.clickAbsorber = clickAbsorber;
    this.contentContainer = contentContainer;
    this.ssidLabel = ssidLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned item is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards because inflating with attach set to true
    // would return the parent rather than the item root that bind expects. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wifi_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.clickAbsorber;
      View clickAbsorber = ViewBindings.findChildViewById(rootView, id);
      if (clickAbsorber == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ssidLabel;
      TextView ssidLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssidLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new WifiListItemBinding((FrameLayout) rootView, checkIcon, clickAbsorber,
          contentContainer, ssidLabel);
    }
    // id still holds the last ID tried. For example, if checkIcon and clickAbsorber are found but
    // contentContainer is not, this resolves R.id.contentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
