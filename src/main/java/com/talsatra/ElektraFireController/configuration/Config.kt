/*
 * Values kept for the whole app: the address the controller last answered from (or the broadcast
 * address while joining a network) and the preset fire mode last chosen here.
 */
package com.talsatra.ElektraFireController.configuration

import com.talsatra.ElektraFireController.settings.PresetFireMode

object Config {
    var controllerIPAddress: String? = null
    var presetFireMode: PresetFireMode = PresetFireMode.WOOD_BURNING
}
