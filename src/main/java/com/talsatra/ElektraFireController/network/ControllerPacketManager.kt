/*
 * Decodes little-endian frames made of a header, a 2-byte type code, a 2-byte payload length, the
 * payload and a footer. JSON messages (type 1) arrive as numbered chunks. These are stitched
 * together across calls in currentJson, tracked by packet id and last index, and passed to the
 * listener as a NetworkPayload when the last chunk lands. Firmware acknowledgements (types 3 and
 * 5) are decoded within one call and passed on at once.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.logger.Logger
import com.google.gson.Gson

class ControllerPacketManager(val gson: Gson) {

    /**
     * Reassembly state kept between calls; -1 and the empty string mean no message is in progress,
     * as reset restores.
     */
    private var currentJson: String = ""
    private var previousPacketId: Int = -1
    private var previousPacketIndex: Int = -1

    interface PacketListener {
        fun onNewPacket(data: NetworkPayload, receivedPackageId: Int)
        fun onNewFirmwareAck(acknowledgement: NetworkFirmwareMessage)
    }

    /**
     * Frames too short for their fields are logged and dropped; types 1, 3 and 5 need a listener,
     * as a null one fails at the !! below.
     */
    fun parsePacket(packetData: ByteArray, packetListener: PacketListener? = null) {
        if (PacketFactory.HEADER == packetData.take(PacketFactory.HEADER.size)) {
            var cursor = PacketFactory.HEADER.size
            if (packetData.size < cursor + 4) {
                Logger.e("Packet too short")
                return
            }
            val apiCallType = packetData.littleEndianIntAt(cursor)
            cursor += 2
            val payloadLength = packetData.littleEndianIntAt(cursor)
            cursor += 2
            // At least FOOTER.size bytes must follow the payload, so a cut-short frame is rejected
            // before any slicing.
            if (packetData.size - cursor <= payloadLength || packetData.size - cursor - payloadLength < PacketFactory.FOOTER.size) {
                Logger.e("Payload length exceeds packet size")
                return
            }
            // The inclusive range takes payloadLength + 1 bytes; both parsers below drop that
            // final byte.
            val payload = packetData.sliceArray(cursor..cursor + payloadLength)

            when (apiCallType) {
                1 -> {
                    parseJsonPacket(payload, packetListener!!)
                }
                3, 5 -> {
                    parseFirmwarePacket(apiCallType, payloadLength, payload, packetListener!!)
                }
                4 -> parseNewTime(payload)
                else -> {}
            }

            val footer = packetData.copyOfRange(cursor + payloadLength, cursor + payloadLength + PacketFactory.FOOTER.size).toList()

            if (PacketFactory.FOOTER != footer) {
                Logger.e("Footer Check Failure: TODO")
            }

        }


    }

    private fun parseFirmwarePacket(apiCallType: Int, payloadLength: Int, payload: ByteArray, packetListener: PacketListener) {
        if (payloadLength == NetworkFirmwareMessage.ACK_PAYLOAD_LENGTH) {
            val packetSize = NetworkFirmwareMessage.ACK_PAYLOAD_LENGTH

            val firmwareVersion = payload.littleEndianLongAt(0)

            Logger.d("XXXX <- Receiving Packet: ${firmwareVersion}")

            val packetCount = payload.littleEndianIntAt(4)
            val packetIndex = payload.littleEndianIntAt(6)
            val crc = payload.littleEndianLongAt(8)

            val chunkData = payload.slice(packetSize..payload.size - 2)
            // The type maps back by ordinal: code 3 gives values()[2], HEATER_FIRMWARE.
            val newAck = NetworkFirmwareMessage(
                    ApiCallType.values()[apiCallType - 1],
                    payloadLength, firmwareVersion, packetCount, packetIndex, chunkData.toByteArray()
            )

            // A mismatch with the sum over chunkData is only logged; the ack is still delivered.
            if (newAck.crc != crc) {
                Logger.e("Crc Check Failure: TODO")
            }

            packetListener.onNewFirmwareAck(newAck)
        }
    }

    private fun parseJsonPacket(payload: ByteArray, packetListener: PacketListener) {
        if (payload.size < 8) {
            reset()
            return
        }
        val packetId = payload.littleEndianLongAt(0)

        Logger.d("XXXX <- Receiving Packet: ${packetId}")

        val packetCount = payload.littleEndianIntAt(4)
        val packetIndex = payload.littleEndianIntAt(6)
        val packetSize = 8
        val dataSlice = payload.slice(packetSize until payload.size - 1)
        val jsonChunk = String(dataSlice.toByteArray(), Charsets.UTF_8)

        // Only the next index extends a message, e.g. after index 2 only 3 appends; a gap or
        // repeat discards it.
        if (previousPacketId == packetId) {
            if (previousPacketIndex != packetIndex - 1) {
                reset()
                return
            }

            currentJson += jsonChunk
            previousPacketIndex = packetIndex
        } else if (packetIndex == 0) {
            // A new message must open a JSON object, or the exception propagates out of
            // parsePacket.
            if (!jsonChunk.startsWith("{")) {
                throw Exception("Bad : $jsonChunk")
            }

            currentJson = jsonChunk
            previousPacketId = packetId
            previousPacketIndex = packetIndex
        } else {
            reset()
            return
        }

        if (currentJson.isNotEmpty()) {
            // The chunk with index packetCount - 1 completes the message, which Gson then
            // deserialises and delivers.
            if (packetIndex == packetCount - 1) {
                val json = gson.fromJson(currentJson, NetworkPayload::class.java)
                packetListener.onNewPacket(json, packetId)
            }
        }
    }

    private fun parseNewTime(payload: ByteArray) {
        // Not Implemented
    }

    private fun reset() {
        currentJson = ""
        previousPacketId = -1
        previousPacketIndex = -1
    }


}
