/*
 * Binds the splash layout, whose root is a RelativeLayout, and exposes two loading TextViews and a
 * logo ImageView as final fields. inflate builds the tree and optionally adds it to a parent. bind
 * then checks each required child in turn and constructs the instance.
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

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDotsView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView splashLogo;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingDotsView, @NonNull TextView loadingText,
      @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.loadingDotsView = loadingDotsView;
    this.loadingText = loadingText;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the optional addView below keeps the returned root the
    // splash RelativeLayout itself.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order, and a null at any step breaks out with id naming that
    // view. For example, if both texts are found but splashLogo is missing, the error reports
    // splashLogo.
    missingId: {
      id = R.id.loadingDotsView;
      TextView loadingDotsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotsView == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only type check on the root, and it happens after all
      // children are found.
      return new FragmentSplashBinding((RelativeLayout) rootView, loadingDotsView, loadingText,
          splashLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
