/*
 * Tints image views and buttons, either from a colour resource or from a packed RGB int.
 */
package com.talsatra.ElektraFireController.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageButton
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.ImageViewCompat

/**
 * mutate is called first so the tint does not spread to other views sharing the same drawable
 * state.
 */
fun ImageView.tint(@ColorRes colorResId: Int) {
    drawable.mutate().let {
        DrawableCompat.setTint(it, ContextCompat.getColor(context, colorResId))
    }
}

fun ImageView.tintFromRGB(rgb: Int) {
    // Only red, green and blue are kept, so the tint is always opaque. For example, 0x80FF0000
    // tints fully opaque red.
    ColorStateList.valueOf(
        Color.rgb(
            Color.red(rgb),
            Color.green(rgb),
            Color.blue(rgb)
        )
    ).also {
        ImageViewCompat.setImageTintList(this, it)
    }
}

fun ImageButton.setTint(@ColorRes colourResId: Int) {
    // Unlike tint, this wraps the drawable through DrawableCompat rather than mutating it.
    drawable.let { drawable ->
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(context, colourResId))
    }
}
