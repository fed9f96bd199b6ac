/*
 * Wraps a seek-bar setting row laid out in a LinearLayout: a label, a SeekBar and the low and high
 * icons around it. inflate creates the row from its layout and delegates to bind. bind resolves
 * the four children by ID and either returns a binding whose fields all point at live views or
 * throws, naming the first one it could not find.
 */
package com.talsatra.ElektraFireController.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsatra.ElektraFireController.R;

public final class ViewSeekBarSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView highIconView;

  @NonNull
  public final ImageView lowIconView;

  @NonNull
  public final SeekBar seekBarView;

  @NonNull
  public final TextView settingLabelView;

  private ViewSeekBarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView highIconView, @NonNull ImageView lowIconView,
      @NonNull SeekBar seekBarView, @NonNull TextView settingLabelView) {
    this.rootView = rootView;
    this.highIconView = highIconView;
    this.lowIconView = lowIconView;
    this.seekBarView = seekBarView;
    this.settingLabelView = settingLabelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeekBarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeekBarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout parameters. addView attaches the root
    // afterwards if attachToParent is true, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_seek_bar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeekBarSettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break out of this block leaves it on the missing
    // view. With lowIconView absent, the message names lowIconView's resource and the SeekBar is
    // never looked up.
    missingId: {
      id = R.id.highIconView;
      ImageView highIconView = ViewBindings.findChildViewById(rootView, id);
      if (highIconView == null) {
        break missingId;
      }

      id = R.id.lowIconView;
      ImageView lowIconView = ViewBindings.findChildViewById(rootView, id);
      if (lowIconView == null) {
        break missingId;
      }

      id = R.id.seekBarView;
      SeekBar seekBarView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarView == null) {
        break missingId;
      }

      id = R.id.settingLabelView;
      TextView settingLabelView = ViewBindings.findChildViewById(rootView, id);
      if (settingLabelView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view error.
      return new ViewSeekBarSettingBinding((LinearLayout) rootView, highIconView, lowIconView,
          seekBarView, settingLabelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
