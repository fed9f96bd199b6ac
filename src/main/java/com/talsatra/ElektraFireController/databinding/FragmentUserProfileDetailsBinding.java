/*
 * Inflates or wraps the user profile details layout and resolves fourteen child views into final
 * fields. These are the save and cancel buttons, three ColourSettingView entries, three
 * SeekBarSettingView sliders, three SettingView surround light entries, the user indicator and an
 * inner details container. inflate builds the tree and always ends in bind, which looks up each
 * child by ID in a fixed order. It returns a binding only if every child exists. The root
 * LinearLayout is stored twice, as rootView and as mainSettingsContainer, while
 * userProfileDetailsContainer is a separate child found by lookup. The first missing child aborts
 * binding with a NullPointerException carrying its resource name.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.ColourSettingView;
import com.talsatra.ElektraFireController.ui.view.SeekBarSettingView;
import com.talsatra.ElektraFireController.ui.view.SettingView;

public final class FragmentUserProfileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ColourSettingView downLightsFuelBedColourView;

  @NonNull
  public final SeekBarSettingView exteriorSideLightsSlider;

  @NonNull
  public final ColourSettingView glowingEmbersColourView;

  /**
   * Same instance as the root, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  @NonNull
  public final ColourSettingView rearFlameColourView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SettingView surroundOrangeLightOnView;

  @NonNull
  public final SettingView surroundWhiteLightOnView;

  @NonNull
  public final SettingView surroundYellowLightOnView;

  @NonNull
  public final SeekBarSettingView surroundingLightsBrightnessView;

  @NonNull
  public final ImageView userIndicatorView;

  /**
   * Unlike mainSettingsContainer, this is a real child found by ID, so it can be absent and make
   * bind fail.
   */
  @NonNull
  public final LinearLayout userProfileDetailsContainer;

  @NonNull
  public final SeekBarSettingView volumeSlider;

  private FragmentUserProfileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull ColourSettingView downLightsFuelBedColourView,
      @NonNull SeekBarSettingView exteriorSideLightsSlider,
      @NonNull ColourSettingView glowingEmbersColourView,
      @NonNull LinearLayout mainSettingsContainer,
      @NonNull ColourSettingView rearFlameColourView, @NonNull Button saveButton,
      @NonNull SettingView surroundOrangeLightOnView,
      @NonNull SettingView surroundWhiteLightOnView,
      @NonNull SettingView surroundYellowLightOnView,
      @NonNull SeekBarSettingView surroundingLightsBrightnessView,
      @NonNull ImageView userIndicatorView, @NonNull LinearLayout userProfileDetailsContainer,
      @NonNull SeekBarSettingView volumeSlider) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.downLightsFuelBedColourView = downLightsFuelBedColourView;
    this.exteriorSideLightsSlider = exteriorSideLightsSlider;
    this.glowingEmbersColourView = glowingEmbersColourView;
    this.mainSettingsContainer = mainSettingsContainer;
    this.rearFlameColourView = rearFlameColourView;
    this.saveButton = saveButton;
    this.surroundOrangeLightOnView = surroundOrangeLightOnView;
    this.surroundWhiteLightOnView = surroundWhiteLightOnView;
    this.surroundYellowLightOnView = surroundYellowLightOnView;
    this.surroundingLightsBrightnessView = surroundingLightsBrightnessView;
    this.userIndicatorView = userIndicatorView;
    this.userProfileDetailsContainer = userProfileDetailsContainer;
    this.volumeSlider = volumeSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. Attachment, if requested, happens next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed bind here throws after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileDetailsBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its ID left in id.
    int id;
    // id is reassigned before every lookup so that, on break, it still holds the ID of the view
    // that was not found. Only the first missing ID in this order is reported.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.downLightsFuelBedColourView;
      // The lookup's generic result takes the declared type at assignment. If a view with this ID
      // exists but is not a ColourSettingView, a ClassCastException is thrown rather than the
      // missing-ID exception.
      ColourSettingView downLightsFuelBedColourView = ViewBindings.findChildViewById(rootView, id);
      if (downLightsFuelBedColourView == null) {
        break missingId;
      }

      id = R.id.exteriorSideLightsSlider;
      SeekBarSettingView exteriorSideLightsSlider = ViewBindings.findChildViewById(rootView, id);
      if (exteriorSideLightsSlider == null) {
        break missingId;
      }

      id = R.id.glowingEmbersColourView;
      ColourSettingView glowingEmbersColourView = ViewBindings.findChildViewById(rootView, id);
      if (glowingEmbersColourView == null) {
        break missingId;
      }

      // The root cast needs no null check, but a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      id = R.id.rearFlameColourView;
      ColourSettingView rearFlameColourView = ViewBindings.findChildViewById(rootView, id);
      if (rearFlameColourView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.surroundOrangeLightOnView;
      SettingView surroundOrangeLightOnView = ViewBindings.findChildViewById(rootView, id);
      if (surroundOrangeLightOnView == null) {
        break missingId;
      }

      id = R.id.surroundWhiteLightOnView;
      SettingView surroundWhiteLightOnView = ViewBindings.findChildViewById(rootView, id);
      if (surroundWhiteLightOnView == null) {
        break missingId;
      }

      id = R.id.surroundYellowLightOnView;
      SettingView surroundYellowLightOnView = ViewBindings.findChildViewById(rootView, id);
      if (surroundYellowLightOnView == null) {
        break missingId;
      }

      id = R.id.surroundingLightsBrightnessView;
      SeekBarSettingView surroundingLightsBrightnessView = ViewBindings.findChildViewById(rootView, id);
      if (surroundingLightsBrightnessView == null) {
        break missingId;
      }

      id = R.id.userIndicatorView;
      ImageView userIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (userIndicatorView == null) {
        break missingId;
      }

      id = R.id.userProfileDetailsContainer;
      LinearLayout userProfileDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userProfileDetailsContainer == null) {
        break missingId;
      }

      id = R.id.volumeSlider;
      SeekBarSettingView volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups succeed, so no field is ever null.
      return new FragmentUserProfileDetailsBinding((LinearLayout) rootView, cancelButton,
          downLightsFuelBedColourView, exteriorSideLightsSlider, glowingEmbersColourView,
          mainSettingsContainer, rearFlameColourView, saveButton, surroundOrangeLightOnView,
          surroundWhiteLightOnView, surroundYellowLightOnView, surroundingLightsBrightnessView,
          userIndicatorView, userProfileDetailsContainer, volumeSlider);
    }
    // Turns the int ID into its resource name for the message. For example, a layout without
    // volumeSlider yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
