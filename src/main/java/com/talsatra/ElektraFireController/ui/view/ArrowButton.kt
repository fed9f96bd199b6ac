/*
 * An image view that tints its drawable with the primary colour when enabled and a disabled menu
 * colour when not.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.talsatra.ElektraFireController.R

class ArrowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setEnabled(enabled: Boolean) {
        val tintId = if (enabled) R.color.colorPrimary else R.color.menu_item_disabled
        // Only the drawable present now is tinted, so an image set later keeps its own tint until
        // setEnabled runs again.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, tintId))

        super.setEnabled(enabled)
    }

}
