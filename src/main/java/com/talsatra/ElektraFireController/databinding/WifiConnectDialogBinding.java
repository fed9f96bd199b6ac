/*
 * Binds the Wi-Fi connect dialog layout: a title, a failure warning text, password and
 * confirm-password EditTexts and an OK button under a RelativeLayout root. The inflate overloads
 * create the root and call bind. bind fetches all five children by ID and returns a binding only
 * when every one exists; otherwise it throws with the resource name of the first missing view.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class WifiConnectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectDialogTitle;

  @NonNull
  public final TextView networkFailureWarningMessage;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText textConfirmPassword;

  @NonNull
  public final EditText textPassword;

  private WifiConnectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectDialogTitle, @NonNull TextView networkFailureWarningMessage,
      @NonNull Button okButton, @NonNull EditText textConfirmPassword,
      @NonNull EditText textPassword) {
    this.rootView = rootView;
    this.connectDialogTitle = connectDialogTitle;
    this.networkFailureWarningMessage = networkFailureWarningMessage;
    this.okButton = okButton;
    this.textConfirmPassword = textConfirmPassword;
    this.textPassword = textPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and does not attach, so the caller must place getRoot into
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView attaches the root when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_connect_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiConnectDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so it names the view that ended the block. With
    // textConfirmPassword absent, the first three lookups succeed and textPassword is never
    // searched.
    missingId: {
      id = R.id.connectDialogTitle;
      TextView connectDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectDialogTitle == null) {
        break missingId;
      }

      id = R.id.networkFailureWarningMessage;
      TextView networkFailureWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (networkFailureWarningMessage == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.textConfirmPassword;
      EditText textConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textPassword;
      EditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      return new WifiConnectDialogBinding((RelativeLayout) rootView, connectDialogTitle,
          networkFailureWarningMessage, okButton, textConfirmPassword, textPassword);
    }
    // getResourceName maps the integer ID to its package:type/name string, and the error is raised
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
