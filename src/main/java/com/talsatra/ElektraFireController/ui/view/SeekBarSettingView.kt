/*
 * Wraps a seek bar between a low and a high icon with a setting label, configured from XML
 * attributes and reporting every progress change to one listener. The constructor inflates the
 * binding, adds its root and reads the styled attributes. setOnChangeListener must be called
 * before the bar can change, and setValue defers the new progress until the next layout pass.
 */
package com.talsatra.ElektraFireController.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.databinding.ViewSeekBarSettingBinding
import com.talsatra.ElektraFireController.settings.SettingType

class SeekBarSettingView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Callback receiving the raw progress, from 0 up to the bar's max.
     */
    interface SliderSettingChangeListener {
        fun onSliderSettingChanged(sliderValue: Int)
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Not nullable, so any progress change before setOnChangeListener runs throws on access.
     */
    private lateinit var listener: SliderSettingChangeListener
    lateinit var binding: ViewSeekBarSettingBinding
    /**
     * Only assigned when the setting_type attribute is present; reading it otherwise throws.
     */
    lateinit var settingType: SettingType

    init {
        binding = ViewSeekBarSettingBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initialiseStyle(attrs)
    }

    private fun initialiseStyle(attrs: AttributeSet?) {
        if (context == null) {
            throw Exception("Null context!")
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SeekBarSettingView
            )
            val lowIconResId = a.getResourceId(R.styleable.SeekBarSettingView_low_icon, 0)
            binding.lowIconView.setImageDrawable(ContextCompat.getDrawable(context, lowIconResId))
            val highIconResId = a.getResourceId(R.styleable.SeekBarSettingView_high_icon, 0)
            binding.highIconView.setImageDrawable(ContextCompat.getDrawable(context, highIconResId))

            // setting_type is an ordinal into SettingType.values(), so a value outside that range
            // throws; the label text comes from the chosen type.
            if (a.hasValue(R.styleable.SeekBarSettingView_setting_type)) {
                val settingTypeIndex = a.getInt(R.styleable.SeekBarSettingView_setting_type, 0)
                settingType = SettingType.values()[settingTypeIndex]
                val label = resources.getString(settingType.labelResId)
                binding.settingLabelView.text = label
            }

            // Without this attribute the bar keeps its existing max.
            if (a.hasValue(R.styleable.SeekBarSettingView_android_max)) {
                val max = a.getInt(R.styleable.SeekBarSettingView_android_max, 100)
                binding.seekBarView.max = max
            }
            a.recycle()
        }

        binding.seekBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and programmatic changes alike, including the progress applied
            // by setValue, since fromUser is not checked.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener.onSliderSettingChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
    }

    fun setOnChangeListener(listener: SliderSettingChangeListener) {
        this.listener = listener
    }

    /**
     * A null value is shown as 0. Each call registers its own one-shot layout listener, which
     * removes itself after applying the value, so the progress is set once and then reported to
     * the change listener.
     */
    fun setValue(value: Int?) {
        val seekBar = binding.seekBarView

        // Apply the progress once the seek bar has been laid out
        seekBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.seekBarView.progress = value ?: 0
                seekBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
