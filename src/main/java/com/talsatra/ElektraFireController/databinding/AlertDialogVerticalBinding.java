/*
 * Follows the same pattern as the horizontal dialog binding, here for the alert_dialog_vertical
 * layout, whose LinearLayout root holds a title, a message and positive, negative and other
 * buttons. inflate expands the layout and always finishes in bind. bind finds the five children by
 * ID and only then calls the private constructor, so every public field is non-null once an
 * instance exists. A layout lacking any of these IDs makes bind throw NullPointerException rather
 * than return.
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

public final class AlertDialogVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView verticalDialogMessage;

  @NonNull
  public final TextView verticalDialogTitle;

  @NonNull
  public final Button verticalNegativeButton;

  @NonNull
  public final Button verticalOtherButton;

  @NonNull
  public final Button verticalPositiveButton;

  private AlertDialogVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView verticalDialogMessage, @NonNull TextView verticalDialogTitle,
      @NonNull Button verticalNegativeButton, @NonNull Button verticalOtherButton,
      @NonNull Button verticalPositiveButton) {
    this.rootView = rootView;
    this.verticalDialogMessage = verticalDialogMessage;
    this.verticalDialogTitle = verticalDialogTitle;
    this.verticalNegativeButton = verticalNegativeButton;
    this.verticalOtherButton = verticalOtherButton;
    this.verticalPositiveButton = verticalPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params from the root's layout attributes,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the new root; when the flag is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.alert_dialog_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id naming the missing view; e.g. a layout lacking
    // verticalOtherButton reaches the throw with id set to R.id.verticalOtherButton after the
    // first three lookups passed.
    missingId: {
      id = R.id.verticalDialogMessage;
      TextView verticalDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (verticalDialogMessage == null) {
        break missingId;
      }

      id = R.id.verticalDialogTitle;
      TextView verticalDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (verticalDialogTitle == null) {
        break missingId;
      }

      id = R.id.verticalNegativeButton;
      Button verticalNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalNegativeButton == null) {
        break missingId;
      }

      id = R.id.verticalOtherButton;
      Button verticalOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalOtherButton == null) {
        break missingId;
      }

      id = R.id.verticalPositiveButton;
      Button verticalPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (verticalPositiveButton == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type.
      return new AlertDialogVerticalBinding((LinearLayout) rootView, verticalDialogMessage,
          verticalDialogTitle, verticalNegativeButton, verticalOtherButton,
          verticalPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
