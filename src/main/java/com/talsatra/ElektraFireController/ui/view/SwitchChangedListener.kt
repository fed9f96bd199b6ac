/*
 * Callback reporting a switch's new on/off state together with its SwitchType.
 */
package com.talsatra.ElektraFireController.ui.view

import com.talsatra.ElektraFireController.settings.SwitchType

interface SwitchChangedListener {
    fun onSwitchChanged(switchType: SwitchType, isSelected: Boolean)
}
