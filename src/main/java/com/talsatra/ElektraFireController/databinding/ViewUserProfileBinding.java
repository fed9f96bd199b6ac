/*
 * Binds a user profile tile: two ImageViews, the user icon and a selection marker, inside a
 * RelativeLayout root. inflate creates the root and passes it to bind. bind returns a binding only
 * when both images are found and otherwise throws, naming the missing one.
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

public final class ViewUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView userIconView;

  private ViewUserProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectedIcon,
      @NonNull ImageView userIconView) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.userIconView = userIconView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that when asked, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever ID is being searched, starting with selectedIcon, so a break leaves it on
    // the view that was not found.
    missingId: {
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.userIconView;
      ImageView userIconView = ViewBindings.findChildViewById(rootView, id);
      if (userIconView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ViewUserProfileBinding((RelativeLayout) rootView, selectedIcon, userIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
