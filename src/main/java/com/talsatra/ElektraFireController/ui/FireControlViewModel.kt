/*
 * Keeps the fire's latest settings, received over UDP, and turns UI actions into updates sent back
 * through the same client. Construction subscribes to the settings and firmware-progress streams
 * and then asks for the current state, so fireSettings stays empty until the first reply is
 * posted. Most setters change the FireSettings object held in the LiveData in place and send the
 * whole object, so observers are not notified by the change itself. Profile edits are staged in
 * userProfileDetails, and schedule items are expected to pass validateScheduleItem before they are
 * stored.
 */
package com.talsatra.ElektraFireController.ui

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.configuration.Config
import com.talsatra.ElektraFireController.network.UdpClient
import com.talsatra.ElektraFireController.settings.ClockMode
import com.talsatra.ElektraFireController.settings.FireSettings
import com.talsatra.ElektraFireController.settings.PresetFireMode
import com.talsatra.ElektraFireController.settings.SettingType
import com.talsatra.ElektraFireController.settings.SwitchType
import com.talsatra.ElektraFireController.settings.TemperatureScale
import com.talsatra.ElektraFireController.settings.TimerScheduleItem
import com.talsatra.ElektraFireController.settings.UserProfileDetails
import com.talsatra.ElektraFireController.utils.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.UUID

class FireControlViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * Upper limit in minutes that changeTimerDuration allows for fireTimer; the lower limit is
         * 1.
         */
        private const val MAX_DURATION_MINUTES = 120
    }

    /**
     * Used to build the UDP client and to load the error strings returned by validateScheduleItem.
     */
    private val context = getApplication<Application>().baseContext
    private val udpClient = UdpClient(context)

    var currentMenuItem = MutableLiveData<MenuItem>()
    /**
     * Day chosen through setCurrentDayOfWeek, starting at 0.
     */
    var selectedScheduleDayOfWeek = 0
    /**
     * This class only ever clears the flag, in storeUserProfile and initialiseUserProfileDetails.
     */
    var isDirty = false
    var isEditingTimeSettings = false
        set(shouldEditTimeSettings) {
            // The client is told before the field changes, so both always hold the same value
            // after a set.
            udpClient.isEditingTimeSettings = shouldEditTimeSettings
            field = shouldEditTimeSettings
        }

    private val _fireSettings = MutableLiveData<FireSettings>()
    val fireSettings: LiveData<FireSettings> = _fireSettings

    /**
     * Each Event carries the progress as a float together with the error reported alongside it.
     */
    private val _firmwareUpdateProgress = MutableLiveData<Event<Pair<Float, Error?>>>()
    val firmwareUpdateProgress: LiveData<Event<Pair<Float, Error?>>> = _firmwareUpdateProgress

    /**
     * Working copy of one profile's settings: initialiseUserProfileDetails fills it and
     * storeUserProfile writes it back.
     */
    val userProfileDetails = UserProfileDetails()

    /**
     * The subscriptions are made before the status request goes out.
     */
    init {
        startReceivingUpdates()
        requestStatus()
    }

    fun requestStatus() {
        udpClient.requestCurrentState()
        udpClient.sendNewTimeSettings()
    }

    fun updateNetworkChange(ssid: String, password: String?) {
        udpClient.sendNetworkChange(ssid, password)
    }

    fun setTemperatureScale(value: TemperatureScale) {
        // Like the other setters, this does nothing until a settings value has been received.
        fireSettings.value?.run {
            temperatureScale = value
            udpClient.sendUpdate(this)
        }
    }

    fun setOpenWindowFunction(value: Boolean) {
        fireSettings.value?.run {
            openWindowFunction = value
            udpClient.sendUpdate(this)
        }
    }

    fun setClockMode(value: ClockMode) {
        fireSettings.value?.run {
            clockMode = value
            udpClient.sendUpdate(this)
        }
    }

    fun setPresetMode(value: PresetFireMode) {
        fireSettings.value?.run {
            // Kept in Config as well, because every received update copies Config.presetFireMode
            // back into presetMode unless the active profile is PRESET_PROFILE.
            Config.presetFireMode = value
            presetMode = value
            udpClient.sendUpdate(this)
        }
    }

    fun setTargetTemperature(temperature: Int) {
        fireSettings.value?.run {
            targetTemperature = temperature
            udpClient.sendUpdate(this)
        }
    }

    fun setPowerOn(isOn: Boolean) {
        fireSettings.value?.run {
            powerOn = isOn
            udpClient.sendUpdate(this)
        }
    }

    fun storeSwitchSetting(
        switchType: SwitchType,
        isSelected: Boolean
    ) {
        // The switch map is reached by reading the LiveData again, but it is the same object as
        // the lambda parameter, so the change is included in what is sent.
        fireSettings.value?.let { fireSettings ->
            this.fireSettings.value?.switchSetting?.set(switchType, isSelected)
            udpClient.sendUpdate(fireSettings)
        }
    }

    fun changeTimerDuration(timerDuration: Int) {
        fireSettings.value?.run {
            // The new total must stay within 1 to 120, otherwise nothing is changed or sent. For
            // example, 110 + 15 = 125 is rejected, and 10 - 10 = 0 is rejected too.
            if ((fireTimer + timerDuration) in 1..MAX_DURATION_MINUTES) {
                fireTimer += timerDuration
                udpClient.sendUpdate(this)
            }
        }
    }

    fun setSelectedUserProfile(value: UserProfile) {
        fireSettings.value?.run {
            userProfile = value
            udpClient.sendUpdate(this)
        }
    }

    fun storeUserProfile(
        userProfile: UserProfile,
        userProfileDetails: UserProfileDetails
    ) {
        _fireSettings.value?.run {
            // Profiles are looked up by ordinal, so profiles needs an entry at that index. The
            // stored map is cleared and refilled from the staged details.
            with(profiles[userProfile.ordinal]) {
                setting.let {
                    it.clear()
                    it.putAll(userProfileDetails.setting)
                }
            }
            isDirty = false
            udpClient.sendUpdate(this)
        }
    }

    fun initialiseUserProfileDetails(userProfile: UserProfile) {
        val profileIndex = userProfile.ordinal
        val numberOfProfiles = _fireSettings.value?.profiles?.size ?: 0
        // When there is no entry for this ordinal, the staged details and isDirty are left as they
        // were.
        if (numberOfProfiles > profileIndex) {
            isDirty = false
            userProfileDetails.setting.clear()
            userProfileDetails.setting.putAll(
                _fireSettings.value?.profiles?.get(profileIndex)?.setting
                    ?: UserProfileDetails().setting
            )
        }
    }

    fun storeScheduleItem(item: TimerScheduleItem) {
        fireSettings.value?.let {
            with(it.timerSettings) {
                // An item with the same uuid is updated in place with copy; otherwise the item is
                // added as a new one. Either way, the full settings are sent.
                val scheduleItemInstance =
                    find { timerScheduleItem -> timerScheduleItem.uuid == item.uuid }
                if (scheduleItemInstance != null) {
                    scheduleItemInstance.copy(item)
                } else {
                    add(item)
                }
            }
            udpClient.sendUpdate(it)
        }
    }

    fun removeItem(uuid: UUID) {
        fireSettings.value?.let {
            // Removes every item with this uuid. If none match, the list is unchanged but an
            // update is still sent.
            it.timerSettings.removeAll { scheduleItem -> scheduleItem.uuid == uuid }
            udpClient.sendUpdate(it)
        }
    }

    fun setCurrentDayOfWeek(dayOfWeek: Int) {
        selectedScheduleDayOfWeek = dayOfWeek
        // Re-requests the state so the newly chosen day is shown with fresh data.
        udpClient.requestCurrentState()
    }

    /**
     * Returns null when the item fits, or when no settings are loaded. Otherwise it returns an
     * Exception with a localised message. The item is checked against the other items on the same
     * day, leaving out any item with its own uuid, so an edited item never clashes with its older
     * copy.
     */
    fun validateScheduleItem(scheduleItem: TimerScheduleItem): Exception? {
        fireSettings.value?.timerSettings?.let {
            val timerSettings = it.filter { timerScheduleItem ->
                timerScheduleItem.uuid != scheduleItem.uuid
            }.filter { timerScheduleItem ->
                timerScheduleItem.dayOfWeek == scheduleItem.dayOfWeek
            }.toMutableList()
            timerSettings.add(scheduleItem)
            // Sorted by start time so that only neighbours need comparing. For example, with
            // 60–120 and a new 100–180, the new item starts before the previous one ends at 120,
            // so it overlaps. Items 60–120 and 120–180 pass, because the comparison is strict.
            timerSettings.sortBy { timerScheduleItem ->
                timerScheduleItem.startTime
            }

            timerSettings.forEachIndexed { index, timerScheduleItem ->
                if (timerScheduleItem.endTime <= timerScheduleItem.startTime) {
                    return Exception(context.getString(R.string.error_end_date_before_start_date))
                }
                val previousItem = timerSettings.getOrNull(index - 1)
                val nextItem = timerSettings.getOrNull(index + 1)
                // The first item is compared against 0 and the last against MAX_TIME = 1440
                // minutes, so an item cannot run past the end of the day.
                if ((previousItem?.endTime ?: 0) > timerScheduleItem.startTime ||
                    timerScheduleItem.endTime > (nextItem?.startTime ?: TimerScheduleItem.MAX_TIME)
                ) {
                    return Exception(context.getString(R.string.error_time_overlap))
                }
            }
        }
        return null
    }

    private fun startReceivingUpdates() {
        // Work runs on a new thread and results arrive on the main thread, where postValue stores
        // each converted payload.
        udpClient.stoveSettingsObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { payload ->
                with(payload.toSettings()) {
                    // In any profile other than PRESET_PROFILE, presetMode is replaced with the
                    // mode last chosen locally.
                    if (userProfile != UserProfile.PRESET_PROFILE) {
                        presetMode = Config.presetFireMode
                    }
                    _fireSettings.postValue(this)
                }
            }

        udpClient.firmwareProgressObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (progress, error) ->
                _firmwareUpdateProgress.postValue(
                    Event(
                        Pair(
                            progress,
                            error
                        )
                    )
                )
            }
    }
}
