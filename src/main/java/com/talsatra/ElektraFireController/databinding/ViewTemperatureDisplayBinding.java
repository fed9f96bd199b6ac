/*
 * Binds the temperature display: a thermometer icon, a label, the temperature text and up and down
 * ArrowButtons, all inside a LinearLayout root that is also exposed as tempContainer. inflate
 * builds the root and calls bind. bind collects the five children by ID and returns a binding only
 * when all of them are present; otherwise it throws, naming the first missing one.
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

public final class ViewTemperatureDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actualThermometer;

  @NonNull
  public final TextView labelView;

  /**
   * Refers to the same LinearLayout instance that getRoot returns.
   */
  @NonNull
  public final LinearLayout tempContainer;

  @NonNull
  public final ArrowButton temperatureDownButton;

  @NonNull
  public final ArrowButton temperatureUpButton;

  @NonNull
  public final TextView temperatureView;

  private ViewTemperatureDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actualThermometer, @NonNull TextView labelView,
      @NonNull LinearLayout tempContainer, @NonNull ArrowButton temperatureDownButton,
      @NonNull ArrowButton temperatureUpButton, @NonNull TextView temperatureView) {
    this.rootView = rootView;
    this.actualThermometer = actualThermometer;
    this.labelView = labelView;
    this.tempContainer = tempContainer;
    this.temperatureDownButton = temperatureDownButton;
    this.temperatureUpButton = temperatureUpButton;
    this.temperatureView = temperatureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemperatureDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemperatureDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root goes to bind as-is. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_temperature_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemperatureDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each search first assigns its ID to id, so leaving the block through a break reports exactly
    // the absent view. For example, if temperatureUpButton is missing, the earlier lookups pass
    // and the message names temperatureUpButton.
    missingId: {
      id = R.id.actualThermometer;
      ImageView actualThermometer = ViewBindings.findChildViewById(rootView, id);
      if (actualThermometer == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // tempContainer is the root itself, so it is obtained by a cast rather than searched for
      // among the children. id is not changed here, so a root of the wrong type fails with
      // ClassCastException instead of the missing-ID message.
      LinearLayout tempContainer = (LinearLayout) rootView;

      id = R.id.temperatureDownButton;
      ArrowButton temperatureDownButton = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDownButton == null) {
        break missingId;
      }

      id = R.id.temperatureUpButton;
      ArrowButton temperatureUpButton = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUpButton == null) {
        break missingId;
      }

      id = R.id.temperatureView;
      TextView temperatureView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureView == null) {
        break missingId;
      }

      return new ViewTemperatureDisplayBinding((LinearLayout) rootView, actualThermometer,
          labelView, tempContainer, temperatureDownButton, temperatureUpButton, temperatureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
