/*
 * Binds the main screen details layout and exposes its views as final fields: five MainSettingView
 * switches, the timer's up and down ArrowButton controls, its TextView readouts, a back button and
 * a user indicator. Either inflate overload produces the root and calls bind, which resolves all
 * required children by id and then builds the instance. The object keeps no state beyond these
 * references into one view tree.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;
import com.talsatra.ElektraFireController.ui.view.ArrowButton;
import com.talsatra.ElektraFireController.ui.view.MainSettingView;

public final class FragmentMainScreenDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainSettingView fanSwitch;

  @NonNull
  public final MainSettingView fireSwitch;

  @NonNull
  public final MainSettingView fireTimerSwitch;

  @NonNull
  public final MainSettingView lampSwitch;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainSettingsContainer;

  /**
   * Backed by the id minutes_label; the field name is the camelCase form of that id.
   */
  @NonNull
  public final TextView minutesLabel;

  @NonNull
  public final ImageView previousPageButton;

  @NonNull
  public final MainSettingView soundSwitch;

  @NonNull
  public final ArrowButton timerDownButton;

  @NonNull
  public final ArrowButton timerUpButton;

  @NonNull
  public final TextView timerView;

  @NonNull
  public final ImageView userIndicatorView;

  private FragmentMainScreenDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MainSettingView fanSwitch, @NonNull MainSettingView fireSwitch,
      @NonNull MainSettingView fireTimerSwitch, @NonNull MainSettingView lampSwitch,
      @NonNull LinearLayout mainSettingsContainer, @NonNull TextView minutesLabel,
      @NonNull ImageView previousPageButton, @NonNull MainSettingView soundSwitch,
      @NonNull ArrowButton timerDownButton, @NonNull ArrowButton timerUpButton,
      @NonNull TextView timerView, @NonNull ImageView userIndicatorView) {
    this.rootView = rootView;
    this.fanSwitch = fanSwitch;
    this.fireSwitch = fireSwitch;
    this.fireTimerSwitch = fireTimerSwitch;
    this.lampSwitch = lampSwitch;
    this.mainSettingsContainer = mainSettingsContainer;
    this.minutesLabel = minutesLabel;
    this.previousPageButton = previousPageButton;
    this.soundSwitch = soundSwitch;
    this.timerDownButton = timerDownButton;
    this.timerUpButton = timerUpButton;
    this.timerView = timerView;
    this.userIndicatorView = userIndicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainScreenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, which leaves the caller to add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScreenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the inflater size the root for that container. The
    // returned view stays the layout root that bind requires.
    View root = inflater.inflate(R.layout.fragment_main_screen_details, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainScreenDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below writes id first. When any result is null, the break leaves id naming
    // exactly that view for the error after the block.
    missingId: {
      id = R.id.fanSwitch;
      MainSettingView fanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fanSwitch == null) {
        break missingId;
      }

      id = R.id.fireSwitch;
      MainSettingView fireSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fireSwitch == null) {
        break missingId;
      }

      id = R.id.fireTimerSwitch;
      MainSettingView fireTimerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fireTimerSwitch == null) {
        break missingId;
      }

      id = R.id.lampSwitch;
      MainSettingView lampSwitch = ViewBindings.findChildViewById(rootView, id);
      if (lampSwitch == null) {
        break missingId;
      }

      // The container comes from casting the root, not from a lookup, so it never triggers the
      // missing-view path. A root of another type throws ClassCastException here, after the first
      // four switches have been found.
      LinearLayout mainSettingsContainer = (LinearLayout) rootView;

      // Example: if fanSwitch through lampSwitch are present but minutes_label is absent, the
      // break leaves id at R.id.minutes_label. The message then ends in the
      // package:id/minutes_label resource name.
      id = R.id.minutes_label;
      TextView minutesLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesLabel == null) {
        break missingId;
      }

      id = R.id.previousPageButton;
      ImageView previousPageButton = ViewBindings.findChildViewById(rootView, id);
      if (previousPageButton == null) {
        break missingId;
      }

      id = R.id.soundSwitch;
      MainSettingView soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.timerDownButton;
      ArrowButton timerDownButton = ViewBindings.findChildViewById(rootView, id);
      if (timerDownButton == null) {
        break missingId;
      }

      id = R.id.timerUpButton;
      ArrowButton timerUpButton = ViewBindings.findChildViewById(rootView, id);
      if (timerUpButton == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.userIndicatorView;
      ImageView userIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (userIndicatorView == null) {
        break missingId;
      }

      // The root is cast twice, here and for mainSettingsContainer, and both casts yield the same
      // instance.
      return new FragmentMainScreenDetailsBinding((LinearLayout) rootView, fanSwitch, fireSwitch,
          fireTimerSwitch, lampSwitch, mainSettingsContainer, minutesLabel, previousPageButton,
          soundSwitch, timerDownButton, timerUpButton, timerView, userIndicatorView);
    }
    // Reached only through a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
