/*
 * Lists the timer schedule entries for the selected weekday and rebuilds that list every time the
 * fire settings LiveData emits. Tapping an entry, or the add button, opens the details screen with
 * an item and the time window it may occupy, bounded by the neighbouring entries. The observer
 * also records where a new entry would start, and it hides the add button once the day is full.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.talsatra.ElektraFireController.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talsatra.ElektraFireController.databinding.FragmentTimerSettingsSummaryBinding
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import com.talsatra.ElektraFireController.ui.UserProfile
import com.talsatra.ElektraFireController.ui.view.TimerScheduleItemView
import com.talsatra.ElektraFireController.ui.view.TimerWeekView
import java.util.UUID
import kotlin.math.min

class TimerSettingsSummaryFragment : BaseFragment() {
    private var _binding: FragmentTimerSettingsSummaryBinding? = null

    /**
     * Throws if used outside the view's lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Holds the end time of the last entry for the shown day, or 0 when the day has none. The
     * settings observer sets it and the add button reads it.
     */
    private var newStartTime = 0

    companion object {
        private const val DEFAULT_TEMPERATURE = 23
        private const val DEFAULT_DURATION = 2 * 60
        private const val MAX_ITEMS_PER_DAY = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTimerSettingsSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializeControls()
    }

    private fun initializeControls() {
        binding.dayOfWeekView.also {
            it.setCurrentDay(fireControlViewModel.selectedScheduleDayOfWeek)
            it.setOnDayOfWeekSelected(object : TimerWeekView.OnDayOfWeekListener {
                override fun onDayOfWeekSelected(dayOfWeek: Int) {
                    // Only the stored day changes and the list is emptied here; entries for the
                    // new day appear only when the settings observer runs again.
                    fireControlViewModel.setCurrentDayOfWeek(dayOfWeek)
                    binding.timerSettingsContainer.removeAllViews()
                }

            })
        }
        binding.addTimerSettingButton.setOnClickListener {
            // A new entry lasts DEFAULT_DURATION but is capped at MAX_TIME. For example, a start of
            // 1380 gives 1380 + 120 = 1500, which is capped to 1440.
            val endTime = min(newStartTime + DEFAULT_DURATION, TimerScheduleItem.MAX_TIME)
            val selectedDay = fireControlViewModel.selectedScheduleDayOfWeek
            val startTime = newStartTime
            // Temperature is passed scaled by 100, so the default 23 becomes 2300. The profile
            // falls back to USER_PROFILE_1 while the settings have no value.
            val defaultTimerScheduleItem = TimerScheduleItem(
                UUID.randomUUID(),
                selectedDay,
                startTime,
                endTime,
                DEFAULT_TEMPERATURE * 100,
                fireControlViewModel.fireSettings.value?.userProfile ?: UserProfile.USER_PROFILE_1,
            )
            // The new entry's window runs from newStartTime to the end of the day at MAX_TIME.
            findNavController().navigate(TimerSettingsSummaryFragmentDirections
                .actionScheduleDetails(newStartTime, TimerScheduleItem.MAX_TIME, defaultTimerScheduleItem))
        }

        fireControlViewModel.fireSettings.observe(viewLifecycleOwner) {
            binding.timerSettingsContainer.removeAllViews()
            // Sorting by start time puts the list in the day's order, which the neighbour bounds
            // below depend on.
            val profileItems = it.timerSettings.filter { item ->
                item.dayOfWeek == fireControlViewModel.selectedScheduleDayOfWeek
            }.sortedBy { item ->
                item.startTime
            }
            profileItems.forEachIndexed { index, item ->
                val itemView =  TimerScheduleItemView(requireContext()).also {
                    it.populate(item,
                        fireControlViewModel.fireSettings.value?.clockMode,
                        getProfileLabelResId(item.userProfile.labelResId),
                        getProfileDrawableResId(item.userProfile.drawableId))
                }

                // Each entry is bounded by the previous entry's end and the next entry's start.
                // With entries 60-180, 300-420 and 600-720, the first gets 0 and 300, the middle
                // gets 180 and 600, and the last gets 420 and 1440.
                val minTime = if (index > 0) {
                    profileItems[index - 1].endTime
                } else {
                    0
                }
                val maxTime = if (index < (profileItems.size - 1)) {
                    profileItems[index + 1].startTime
                } else {
                    TimerScheduleItem.MAX_TIME
                }
                itemView.setOnClickListener {
                    findNavController().navigate(TimerSettingsSummaryFragmentDirections
                        .actionScheduleDetails(minTime, maxTime, item.deepCopy()))
                }
                binding.timerSettingsContainer.addView(itemView)
            }
            // Computed after the loop, so the add button always uses the end of the latest entry
            // from the most recent emission.
            newStartTime = if (profileItems.isEmpty()) {
                0
            } else {
                profileItems.last().endTime
            }
            // Adding stays possible only while the day has fewer than MAX_ITEMS_PER_DAY entries
            // and the last one ends before MAX_TIME. For example, a single entry ending at 1440
            // hides the button.
            binding.addTimerSettingButton.visibility = if (profileItems.size < MAX_ITEMS_PER_DAY
                    && newStartTime < TimerScheduleItem.MAX_TIME) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
