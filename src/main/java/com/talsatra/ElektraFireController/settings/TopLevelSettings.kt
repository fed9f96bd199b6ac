package com.talsatra.ElektraFireController.settings

/**
 * This class represents a very simplified view of [FireSettings] in which commonly used settings are reachable
 * in a much simpler data structure.
 */
class TopLevelSettings(var powerSwitch: Boolean = true, var targetTemperature: Int = 20, var roomTemperature: Int = 10)
