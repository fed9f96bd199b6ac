/*
 * Inflates or wraps the colour selector layout and resolves its twelve child views once into final
 * fields. Callers can then reach the colour picker, the red, green, blue and alpha text views, the
 * save and cancel buttons and the indicator images without repeated lookups. inflate creates the
 * view tree and hands it to bind, which checks each required child in a fixed order and builds the
 * binding only when all are present. The root LinearLayout also serves as mainSettingsContainer. A
 * missing child stops binding with a NullPointerException naming the first absent ID.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.skydoves.colorpickerview.ColorPickerView;

public final class FragmentUserProfileColourSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alphaView;

  @NonNull
  public final TextView blueView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ColorPickerView colourSelector;

  @NonNull
  public final TextView greenView;

  /**
   * Not a separate child: bind stores the root view itself here, so this is the same instance
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  @NonNull
  public final TextView redView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView selectedIconView;

  @NonNull
  public final ImageView settingIndicatorView;

  @NonNull
  public final TextView settingNameView;

  @NonNull
  public final ImageView userIndicatorView;

  private FragmentUserProfileColourSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alphaView, @NonNull TextView blueView, @NonNull Button cancelButton,
      @NonNull ColorPickerView colourSelector, @NonNull TextView greenView,
      @NonNull LinearLayout mainSettingsContainer, @NonNull TextView redView,
      @NonNull Button saveButton, @NonNull ImageView selectedIconView,
      @NonNull ImageView settingIndicatorView, @NonNull TextView settingNameView,
      @NonNull ImageView userIndicatorView) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.blueView = blueView;
    this.cancelButton = cancelButton;
    this.colourSelector = colourSelector;
    this.greenView = greenView;
    this.mainSettingsContainer = mainSettingsContainer;
    this.redView = redView;
    this.saveButton = saveButton;
    this.selectedIconView = selectedIconView;
    this.settingIndicatorView = settingIndicatorView;
    this.settingNameView = settingNameView;
    this.userIndicatorView = userIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, which is the same LinearLayout as mainSettingsContainer.
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileColourSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and the
    // view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileColourSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params and attaching is done
    // separately below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_profile_colour_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileColourSelectorBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view just found
    // missing. Lookups run in this order and stop at the first failure. For example, with both
    // redView and saveButton absent, only redView is reported.
    missingId: {
      id = R.id.alphaView;
      TextView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.blueView;
      TextView blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colourSelector;
      ColorPickerView colourSelector = ViewBindings.findChildViewById(rootView, id);
      if (colourSelector == null) {
        break missingId;
      }

      id = R.id.greenView;
      TextView greenView = ViewBindings.findChildViewById(rootView, id);
      if (greenView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no null check. A root that
      // is not a LinearLayout throws ClassCastException here instead of reaching the missing-ID
      // path.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      id = R.id.redView;
      TextView redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedIconView;
      ImageView selectedIconView = ViewBindings.findChildViewById(rootView, id);
      if (selectedIconView == null) {
        break missingId;
      }

      id = R.id.settingIndicatorView;
      ImageView settingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (settingIndicatorView == null) {
        break missingId;
      }

      id = R.id.settingNameView;
      TextView settingNameView = ViewBindings.findChildViewById(rootView, id);
      if (settingNameView == null) {
        break missingId;
      }

      id = R.id.userIndicatorView;
      ImageView userIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (userIndicatorView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, which keeps every @NonNull
      // field filled.
      return new FragmentUserProfileColourSelectorBinding((LinearLayout) rootView, alphaView,
          blueView, cancelButton, colourSelector, greenView, mainSettingsContainer, redView,
          saveButton, selectedIconView, settingIndicatorView, settingNameView, userIndicatorView);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
