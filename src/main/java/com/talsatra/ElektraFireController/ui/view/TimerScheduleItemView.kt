/*
 * Row showing one timer schedule entry: its start and end times joined as "start - end" and
 * formatted for the given clock mode, plus a profile label and icon taken from resource ids the
 * caller supplies.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.databinding.TimerScheduleItemBinding
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.TimerScheduleItem

class TimerScheduleItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private lateinit var binding: TimerScheduleItemBinding

    init {
        binding = TimerScheduleItemBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun populate(
        item: TimerScheduleItem,
        clockMode: ClockMode?,
        itemLabelResId: Int,
        itemIconResId: Int
    ) {
        // Both ends use TimerScheduleItem.formatTime with the same clockMode, so the two times
        // always share one format.
        binding.timeDurationView.text = "${TimerScheduleItem.formatTime(item.startTime, clockMode)} - ${
            TimerScheduleItem.formatTime(
                item.endTime,
                clockMode
            )
        }"
        // Label and icon come only from the ids passed in, not from the item itself.
        binding.profileNameView.text = resources.getString(itemLabelResId)
        binding.profileIconView.setImageDrawable(ContextCompat.getDrawable(context, itemIconResId))
    }
}
