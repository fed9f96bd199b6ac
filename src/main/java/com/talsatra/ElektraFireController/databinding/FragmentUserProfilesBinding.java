/*
 * Inflates or wraps the user profiles layout, whose root LinearLayout is the only view bound. That
 * root is exposed both through getRoot and as userProfileItemContainer, so both refer to one
 * object. bind does no child lookups, so it never fails for a missing view.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talsatra.ElektraFireController.R;

public final class FragmentUserProfilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userProfileItemContainer;

  private FragmentUserProfilesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userProfileItemContainer) {
    this.rootView = rootView;
    this.userProfileItemContainer = userProfileItemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfilesBinding bind(@NonNull View rootView) {
    // With no lookups below to fail, this is the only guard that rejects a null view, and it names
    // the parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout userProfileItemContainer = (LinearLayout) rootView;

    return new FragmentUserProfilesBinding((LinearLayout) rootView, userProfileItemContainer);
  }
}
