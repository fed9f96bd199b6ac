/*
 * Binds the alert_dialog_horizontal layout: a LinearLayout root holding a title, a message and
 * three buttons named positive, negative and other. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * resolves the five children by ID and returns an instance holding non-null references to all of
 * them. If any child is absent, construction fails with a NullPointerException naming the first
 * missing resource, so a partly filled binding is never returned.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class AlertDialogHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView horizontalDialogMessage;

  @NonNull
  public final TextView horizontalDialogTitle;

  @NonNull
  public final Button horizontalNegativeButton;

  @NonNull
  public final Button horizontalOtherButton;

  @NonNull
  public final Button horizontalPositiveButton;

  private AlertDialogHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView horizontalDialogMessage, @NonNull TextView horizontalDialogTitle,
      @NonNull Button horizontalNegativeButton, @NonNull Button horizontalOtherButton,
      @NonNull Button horizontalPositiveButton) {
    this.rootView = rootView;
    this.horizontalDialogMessage = horizontalDialogMessage;
    this.horizontalDialogTitle = horizontalDialogTitle;
    this.horizontalNegativeButton = horizontalNegativeButton;
    this.horizontalOtherButton = horizontalOtherButton;
    this.horizontalPositiveButton = horizontalPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root; attaching, when asked, is done
    // next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.alert_dialog_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run message, title, negative, other, positive; the first null jumps past the
    // constructor with id holding that view's ID, so if both title and positive are missing only
    // the title is reported.
    missingId: {
      id = R.id.horizontalDialogMessage;
      TextView horizontalDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialogMessage == null) {
        break missingId;
      }

      id = R.id.horizontalDialogTitle;
      TextView horizontalDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDialogTitle == null) {
        break missingId;
      }

      id = R.id.horizontalNegativeButton;
      Button horizontalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (horizontalNegativeButton == null) {
        break missingId;
      }

      id = R.id.horizontalOtherButton;
      Button horizontalOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (horizontalOtherButton == null) {
        break missingId;
      }

      id = R.id.horizontalPositiveButton;
      Button horizontalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPositiveButton == null) {
        break missingId;
      }

      return new AlertDialogHorizontalBinding((LinearLayout) rootView, horizontalDialogMessage,
          horizontalDialogTitle, horizontalNegativeButton, horizontalOtherButton,
          horizontalPositiveButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
