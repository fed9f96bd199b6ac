/*
 * Shows a user profile item whose icon is chosen from a styled attribute that indexes the
 * UserProfile enum. The whole item and selectedIcon each take their own click listener, and both
 * pass this item view. Selection is mirrored onto selectedIcon and read back from it.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewUserProfileBinding
import com.talsatra.ElektraFireController.ui.UserProfile

class UserProfileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = ViewUserProfileBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned only when attrs is non-null, so reading it on a view created in code without
     * attributes throws UninitializedPropertyAccessException.
     */
    lateinit var userProfileId: UserProfile

    init {
        addView(binding.root)
        initialiseStyle(attrs)
    }

    /**
     * Called on the [View] initialisation.
     * Apply common styles to the [View]
     * @param attrs the [AttributeSet] to extract the values from.
     */
    private fun initialiseStyle(attrs: AttributeSet?){
        if(context == null) throw Exception("Null context!")
        attrs?.let {
            val styleArray = context.obtainStyledAttributes(it, R.styleable.UserProfileView)

            // User ID
            userProfileId = UserProfile.values()[styleArray.getInt(R.styleable.UserProfileView_profile, 1)]
            styleArray.recycle()
            // Apply profile icon
            binding.userIconView.setImageDrawable(ContextCompat.getDrawable(context, userProfileId.drawableId))
        }
    }

    fun setOnProfileSelected(listener: OnClickListener){
        // Forwards this item rather than the clicked child, so one listener can tell items apart.
        setOnClickListener { listener.onClick(this) }
    }

    fun setOnProfileDetailsSelected(listener: OnClickListener){
        binding.selectedIcon.setOnClickListener { listener.onClick(this) }
    }

    override fun setSelected(selected: Boolean) {
        // Keeps the view's own flag in step, while isSelected reports selectedIcon's state.
        super.setSelected(selected)
        binding.selectedIcon.isSelected = selected
    }

    override fun isSelected() = binding.selectedIcon.isSelected
}
