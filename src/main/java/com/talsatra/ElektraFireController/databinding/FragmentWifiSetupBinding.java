/*
 * Inflates or wraps the Wi-Fi setup layout and binds its root LinearLayout plus one ListView.
 * inflate always ends in bind, which requires the list to exist. The root is also exposed as
 * mainSettingsContainer. If availableWifiList cannot be found, bind throws a NullPointerException
 * naming that ID, and no binding is returned.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class FragmentWifiSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView availableWifiList;

  /**
   * Refers to the root view itself, not a nested child.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  private FragmentWifiSetupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView availableWifiList, @NonNull LinearLayout mainSettingsContainer) {
    this.rootView = rootView;
    this.availableWifiList = availableWifiList;
    this.mainSettingsContainer = mainSettingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. Attachment happens below only when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_wifi_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiSetupBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    // With a single lookup, a break here always means availableWifiList was missing, and id holds
    // its ID for the message.
    missingId: {
      id = R.id.availableWifiList;
      ListView availableWifiList = ViewBindings.findChildViewById(rootView, id);
      if (availableWifiList == null) {
        break missingId;
      }

      // Cast from the root, so it cannot be missing, but a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      return new FragmentWifiSetupBinding((LinearLayout) rootView, availableWifiList,
          mainSettingsContainer);
    }
    // Converts the numeric ID to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
