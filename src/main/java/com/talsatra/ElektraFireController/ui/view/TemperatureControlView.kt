/*
 * Displays a temperature with a label and, when the editable attribute is set, up and down buttons
 * that step a target value by one within a min and max. populate seeds the value and bounds and
 * wires the buttons. Each press notifies the listener, updates which buttons are enabled and
 * redraws the value in the updated colour. setDisplayedValue can also be called from outside to
 * show a value in the normal grey.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewTemperatureDisplayBinding
import com.talsatra.ElektraFireController.settings.TemperatureScale

class TemperatureControlView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private lateinit var binding: ViewTemperatureDisplayBinding
    private var minValue: Int = 0
    private var maxValue: Int = 0
    /**
     * Target that the buttons step; setDisplayedValue only changes the text and leaves this
     * unchanged.
     */
    private var currentValue: Int = 0

    private var editable: Boolean = false
    private var changeListener: ScheduleSettingView.SettingChangedListener? = null
    /**
     * Remembered from the last setDisplayedValue call so button presses redraw in the same scale.
     */
    private var currentScale: TemperatureScale = TemperatureScale.CENTIGRADE

    init {
        binding = ViewTemperatureDisplayBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initialiseStyle(attrs)
    }

    private fun setMinValue(value: Int) {
        minValue = value
        refreshButtons()
    }
    private fun setMaxValue(value: Int) {
        maxValue = value
        refreshButtons()
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        if (context == null) {
            throw Exception("Null context!")
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(it,
                R.styleable.TemperatureControlView
            )
            editable = a.getBoolean(R.styleable.TemperatureControlView_editable, false)
            binding.labelView.text = a.getString(R.styleable.TemperatureControlView_label)
            a.recycle()
            // INVISIBLE rather than GONE keeps the buttons' space in the layout when not editable.
            val visibility = if (editable) VISIBLE else INVISIBLE
            binding.temperatureUpButton.visibility = visibility
            binding.temperatureDownButton.visibility = visibility
        }
    }

    /**
     * currentValue is assigned before the bounds so that the refreshButtons calls inside
     * setMinValue and setMaxValue compare against the new value.
     */
    fun populate(targetTemperature: Int, minValue: Int, maxValue: Int, listener: ScheduleSettingView.SettingChangedListener) {
        currentValue = targetTemperature
        setMinValue(minValue)
        setMaxValue(maxValue)
        changeListener = listener

        binding.temperatureDownButton.setOnClickListener {
            // Pre-decrement: the listener gets the value after the step, e.g. 20 becomes 19.
            listener.onValueChanged(--currentValue)
            refreshButtons()
            setDisplayedValue(temperature = currentValue, temperatureScale = currentScale, localUpdate = true)
        }
        binding.temperatureUpButton.setOnClickListener {
            listener.onValueChanged(++currentValue)
            refreshButtons()
            setDisplayedValue(temperature = currentValue, temperatureScale = currentScale, localUpdate = true)
        }
    }

    fun setDisplayedValue(temperature: Int, temperatureScale: TemperatureScale, localUpdate: Boolean = false) {
        currentScale = temperatureScale
        binding.temperatureView.text = "$temperature $temperatureScale"
        val textColorResId = if (localUpdate) R.color.updated_text else R.color.text_grey
        binding.temperatureView.setTextColor(ContextCompat.getColor(context, textColorResId))
    }

    private fun refreshButtons() {
        // With min 16 and max 30, a value of 16 disables only the down button and 30 only the up
        // button; the strict comparisons stop a press from stepping beyond a bound once it is
        // reached.
        binding.temperatureDownButton.isEnabled = currentValue > minValue
        binding.temperatureUpButton.isEnabled = currentValue < maxValue
    }


}
