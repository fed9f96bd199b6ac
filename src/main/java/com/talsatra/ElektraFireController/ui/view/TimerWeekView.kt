/*
 * Builds a row of day-of-week text views that acts as a single-choice picker. During init, each
 * text view in the days container is tagged with its index, and selection is then resolved by
 * comparing tags. setCurrentDay highlights the day whose tag matches. The click handlers call
 * setCurrentDay and then notify the listener.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.talsatra.ElektraFireController.databinding.TimerWeekViewBinding
import com.talsatra.ElektraFireController.ui.getTextViews

class TimerWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = TimerWeekViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Starts at 0, so a tap on the view tagged 0 is ignored until setCurrentDay selects another
     * day.
     */
    private var selectedDayOfWeek = 0

    interface OnDayOfWeekListener {
        fun onDayOfWeekSelected(dayOfWeek: Int)
    }

    init {
        addView(binding.root)
        // Each day view is tagged with its position in the week
        binding.daysOfWeekContainer.getTextViews().withIndex().forEach {
            it.value.tag = it.index
        }
    }

    fun setCurrentDay(dayOfWeek: Int) {
        selectedDayOfWeek = dayOfWeek
        binding.daysOfWeekContainer.getTextViews().forEach {
            it.isSelected = it.tag as Int == dayOfWeek
        }
    }

    fun setOnDayOfWeekSelected(listener: OnDayOfWeekListener) {
        binding.daysOfWeekContainer.getTextViews().forEach { view ->
            view.setOnClickListener {
                val dayOfWeek = view.tag as Int
                // Tapping the day that is already current does nothing. On any other day,
                // selection is updated before the listener runs, so the listener sees the new
                // state.
                if (dayOfWeek != selectedDayOfWeek) {
                    setCurrentDay(dayOfWeek)
                    listener.onDayOfWeekSelected(dayOfWeek)
                }
            }
        }
    }
}
