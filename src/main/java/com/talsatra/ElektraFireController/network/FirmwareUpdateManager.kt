package com.talsatra.ElektraFireController.network

class FirmwareUpdateManager(val type: ApiCallType, private val firmwarePackets: List<NetworkFirmwareMessage>) {
    private var currentIndex: Int = 0

    init {
        if (!type.isFirmwareUpdate()) {
            throw Error("Type passed in firmware update manager is not a firmware update type")
        }
    }

    fun getNextPacketForAck(acknowledgment: NetworkFirmwareMessage?): NetworkFirmwareMessage? {
        if (acknowledgment != null) {
            currentIndex = acknowledgment.packetIndex - 1

            if (acknowledgment.packetIndex == firmwarePackets.size) {
                return null // If it's the last packet we don't do anything
            }

            // This is the just ACK and it's the expected ACK so we advance to the next packet
            if (acknowledgment.packetIndex == currentIndex + 1) {
                currentIndex++
                // This is the just ACK and it's NOT the expected ACK so we just send the current packet
            } else if (acknowledgment.packetIndex != currentIndex) {
                return null
            }
        } else {
            currentIndex = 0
        }

        return firmwarePackets[currentIndex]
    }


    val progress: Float
        get() {
            return (currentIndex + 1F) / firmwarePackets.size
        }

    val hasMorePackets: Boolean
        get() {
            return currentIndex < firmwarePackets.size - 1
        }
}
