/*
 * Holds one firmware chunk with its metadata and serialises it into a framed packet for sending,
 * using a CRC computed lazily from the chunk.
 */
package com.talsatra.ElektraFireController.network

class NetworkFirmwareMessage(private val type: ApiCallType, private val payloadLength: Int, private val newFirmwareVersion: Int, private val totalPackets: Int, val packetIndex: Int, private val firmwareChunk: ByteArray) {
    val crc: Int by lazy { calculateCRC(firmwareChunk) }

    fun toByteArray(): ByteArray {
        if (type != ApiCallType.HEATER_FIRMWARE && type != ApiCallType.WIRELESS_CONTROLLER_FIRMWARE) {
            throw Error("Invalid Firmware Update Type")
        }

        val packetArray = mutableListOf<Byte>()
        packetArray.addAll(PacketFactory.HEADER)
        // After the type code (ordinal + 1) and length come version 4, count 2, index 2 and CRC 4
        // bytes, which make up ACK_PAYLOAD_LENGTH's 12.
        packetArray.addInt2(type.ordinal + 1)
        packetArray.addInt2(payloadLength)
        packetArray.addInt4(newFirmwareVersion)
        packetArray.addInt2(totalPackets)
        packetArray.addInt2(packetIndex)
        packetArray.addInt4(crc)
        packetArray.addAll(firmwareChunk.toList())
        packetArray.addAll(PacketFactory.FOOTER)

        return packetArray.toByteArray()
    }

    private fun calculateCRC(chunk: ByteArray): Int {
        // Sum of unsigned byte values, e.g. 0xFF and 0x01 give 256.
        return chunk.map { it.toInt() and 0xFF }.sum()
    }

    companion object {
        const val ACK_PAYLOAD_LENGTH = 12
    }
}
