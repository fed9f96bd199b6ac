/*
 * Gives typed access to the three child views of the activity_main layout and to its
 * RelativeLayout root. Both inflate overloads expand the layout and pass the result to bind. bind
 * looks up each child by ID in a fixed order and builds the instance only if every lookup
 * succeeds. The first missing view stops the search and raises a NullPointerException naming that
 * ID.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView bottomMenuFragment;

  @NonNull
  public final View menuDivider;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView bottomMenuFragment, @NonNull View menuDivider,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.bottomMenuFragment = bottomMenuFragment;
    this.menuDivider = menuDivider;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so its layout params apply while the inflated
    // root, not the parent, is returned; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view it missed;
    // e.g. a missing divider leaves id equal to R.id.menu_divider for the message below.
    missingId: {
      id = R.id.bottomMenuFragment;
      FragmentContainerView bottomMenuFragment = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuFragment == null) {
        break missingId;
      }

      id = R.id.menu_divider;
      View menuDivider = ViewBindings.findChildViewById(rootView, id);
      if (menuDivider == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomMenuFragment, menuDivider,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
