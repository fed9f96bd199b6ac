/*
 * Holds direct references to the button menu layout's root LinearLayout and its four ImageView
 * buttons. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required button by id in a fixed order and fails on the first one that is absent; it can also
 * wrap a tree inflated elsewhere.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class FragmentButtonMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final ImageView menuFireSettingsButton;

  @NonNull
  public final ImageView menuMainScreenButton;

  @NonNull
  public final ImageView menuTimerSettingsButton;

  @NonNull
  public final ImageView menuUserProfilesButton;

  private FragmentButtonMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuContainer, @NonNull ImageView menuFireSettingsButton,
      @NonNull ImageView menuMainScreenButton, @NonNull ImageView menuTimerSettingsButton,
      @NonNull ImageView menuUserProfilesButton) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.menuFireSettingsButton = menuFireSettingsButton;
    this.menuMainScreenButton = menuMainScreenButton;
    this.menuTimerSettingsButton = menuTimerSettingsButton;
    this.menuUserProfilesButton = menuUserProfilesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentButtonMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentButtonMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off here and done by addView below, so root is always the layout's own
    // root, which bind needs. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_button_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentButtonMenuBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    LinearLayout menuContainer = (LinearLayout) rootView;

    // Keeps the id being looked up. A null result leaves the labeled block with id still naming
    // the missing view.
    int id;
    missingId: {
      id = R.id.menuFireSettingsButton;
      ImageView menuFireSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (menuFireSettingsButton == null) {
        break missingId;
      }

      id = R.id.menuMainScreenButton;
      ImageView menuMainScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (menuMainScreenButton == null) {
        break missingId;
      }

      id = R.id.menuTimerSettingsButton;
      ImageView menuTimerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (menuTimerSettingsButton == null) {
        break missingId;
      }

      id = R.id.menuUserProfilesButton;
      ImageView menuUserProfilesButton = ViewBindings.findChildViewById(rootView, id);
      if (menuUserProfilesButton == null) {
        break missingId;
      }

      return new FragmentButtonMenuBinding((LinearLayout) rootView, menuContainer,
          menuFireSettingsButton, menuMainScreenButton, menuTimerSettingsButton,
          menuUserProfilesButton);
    }
    // Example: if only menuTimerSettingsButton is absent, the first two lookups succeed and id
    // stays R.id.menuTimerSettingsButton. The message then ends with that view's full resource
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
