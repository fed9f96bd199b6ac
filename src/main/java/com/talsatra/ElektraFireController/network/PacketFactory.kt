/*
 * Builds the byte frames the app sends over the network: chunked settings JSON, an empty JSON
 * frame, a time update, new network credentials, and firmware split into messages. Each builder
 * writes HEADER, a call type, a length, then the payload and FOOTER, and returns a list so single-
 * and multi-frame messages are handled alike. Firmware comes back as NetworkFirmwareMessage
 * objects rather than raw bytes. No state is kept between calls.
 */
package com.talsatra.ElektraFireController.network

import com.talsatra.ElektraFireController.EFireApplication
import com.talsatra.ElektraFireController.R
import com.talsatra.ElektraFireController.logger.Logger
import com.talsatra.ElektraFireController.settings.FireSettings
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.InputStream
import java.util.Date
import kotlin.math.ceil
import kotlin.random.Random

class PacketFactory {
    companion object {

        /**
         * Every frame starts with these four ASCII bytes and ends with FOOTER, the same characters
         * in reverse order.
         */
        val HEADER: ArrayList<Byte> = arrayListOf('$'.toByte(), ':'.toByte(), '<'.toByte(), '<'.toByte())
        val FOOTER: ArrayList<Byte> = arrayListOf('>'.toByte(), '>'.toByte(), ':'.toByte(), '$'.toByte())

        /**
         * Serialises settings to JSON, splits the text into JSON_CHUNK_SIZE-character pieces and
         * frames each; all frames share packetId and carry the piece count and their own index, so
         * 2500 characters give three frames indexed 0 to 2 with count 3.
         */
        fun generateJsonPackets(gson: Gson, settings: FireSettings, packetId: Int): MutableList<ByteArray?> {
            val output = mutableListOf<ByteArray?>()
            val json = gson.toJson(
                NetworkPayload(settings),
                NetworkPayload::class.java
            )
            Logger.d("XXXX -> Sending Packet: packetId = $packetId")
            val packetList = json.chunked(JSON_CHUNK_SIZE)
            packetList.forEachIndexed { index, packetData ->
                val message = arrayListOf<Byte>()
                message.addAll(HEADER)
                // The call type goes out as the enum ordinal plus one, so reordering ApiCallType
                // changes the wire value.
                message.addInt2(ApiCallType.JSON.ordinal + 1)
                // The length counts the payload plus 8 for the id, count and index fields that
                // follow; the empty packet below, with no payload, sends exactly 8.
                message.addInt2(packetData.length + 8)
                message.addInt4(packetId) // This is the packet id.
                message.addInt2(packetList.size)  // This is the total amount of packets that will be sent.
                message.addInt2(index)  // This is the packet index
                message.addAll(packetData.toByteArray().toList())
                message.addAll(FOOTER)  // Footer
                output.add(message.toByteArray())
            }

            return output
        }

        fun generateEmptyPacket(): MutableList<ByteArray?> {
            val output = mutableListOf<ByteArray?>()

            // Seeded with the current time, so each call picks a new packet id.
            val r: Random = Random(Date().time)
            val packetId: Int = r.nextInt()
            val dataMessage: ArrayList<Byte> = arrayListOf()
            dataMessage.addAll(HEADER)
            dataMessage.addInt2(ApiCallType.JSON.ordinal + 1)
            Logger.e("Empty Packet: $packetId")
            dataMessage.addInt2(8)
            dataMessage.addInt4(packetId) // This is the packet id.
            dataMessage.addInt2(1)  // This is the total amount of packets that will be sent.
            dataMessage.addInt2(0)  // This is the packet index
            dataMessage.addAll(FOOTER)  // Footer
            output.add(dataMessage.toByteArray())

            return output
        }

        fun generateNewTimePackets(day: Int, hour: Int, minute: Int): MutableList<ByteArray?> {
            val output = mutableListOf<ByteArray?>()
            val message: ArrayList<Byte> = arrayListOf()
            message.addAll(HEADER)
            message.addInt2(ApiCallType.NEW_TIME.ordinal + 1)
            // Three payload bytes follow: day, hour and minute, each cut to its low byte by
            // toByte.
            message.addInt2(3)
            message.add(day.toByte())
            message.add(hour.toByte())
            message.add(minute.toByte())
            message.addAll(FOOTER)
            Logger.d("XXXX -> Sending time Packet: $day, $hour, $minute")
            output.add(message.toByteArray())

            return output
        }

        fun generateNetworkChangePackets(ssid: String, password: String?): MutableList<ByteArray?> {
            val output = mutableListOf<ByteArray?>()
            val message: ArrayList<Byte> = arrayListOf()
            message.addAll(HEADER)
            message.addInt2(ApiCallType.NETWORK_CHANGE.ordinal + 1)
            // 96 is the 32-byte SSID field plus the 64-byte password field.
            message.addInt2(96)
            message.addAll(getPaddedByteArray(ssid, 32).toList())
            // An open network's null password goes as an empty one, so the length still holds.
            message.addAll(getInverseByteArray(password ?: "", 64).toList())
            message.addAll(FOOTER)
            Logger.d("XXXX -> Sending new network: $ssid")
            output.add(message.toByteArray())
            return output
        }

        /**
         * Zero-fills the string's bytes up to length; a value longer than length gives a negative
         * size and ByteArray throws.
         */
        private fun getPaddedByteArray(value: String, length: Int): ByteArray {
            val byteArray = value.toByteArray()
            return byteArray + ByteArray(length - byteArray.size)
        }


        /**
         * Pads like getPaddedByteArray, then flips every bit, so padding zeros go out as 0xFF and
         * 0x41 as 0xBE.
         */
        private fun getInverseByteArray(value: String, length: Int): ByteArray {
            return getPaddedByteArray(value, length).map {
                it.toInt().inv().toByte()
            }.toByteArray()
        }


        /**
         * Reads and closes the whole stream, then splits it into 976-byte messages tagged with the
         * version resource for the target; 2000 bytes give three messages of 976, 976 and 48
         * bytes, and an empty stream gives an empty list.
         */
        fun generateFirmwareUpdatePackets(fileInputStream: InputStream, type: ApiCallType): MutableList<NetworkFirmwareMessage?> {
            if (!type.isFirmwareUpdate()) {
                throw Error("Type passed in firmware packet factory is not a valid type")
            }

            val chunk = 976
            val data = fileInputStream.use { it.readBytes() }
            val packetCount = ceil(data.size.toDouble() / chunk).toInt()
            var startIndex = 0
            var endIndex = 0
            val output = mutableListOf<NetworkFirmwareMessage?>()
            val versionNumber = if (type == ApiCallType.WIRELESS_CONTROLLER_FIRMWARE) {
                EFireApplication.context.resources.getInteger(R.integer.firmware_wireless_version)
            } else {
                EFireApplication.context.resources.getInteger(R.integer.firmware_heater_version)
            }
            for(i in 0 until packetCount) {
                // The last piece stops at data.size instead of running past it.
                if (endIndex + chunk < data.size) {
                    endIndex += chunk
                } else {
                    endIndex = data.size
                }

                output.add(NetworkFirmwareMessage(
                    type,
                    endIndex - startIndex + 12, // size of this chunk's data plus 12
                    versionNumber,
                    packetCount,
                    i,
                    data.copyOfRange(
                        startIndex,
                        endIndex
                    )
                ))

                startIndex = endIndex
            }

            return output
        }

        /**
         * Lazily reads up to chunk bytes per element; the buffer is reused, so each element is a
         * copy trimmed to the bytes read, and the stream closes at its end, so the sequence can be
         * iterated only once.
         */
        fun InputStream.dividedIntoByteArray(chunk: Int): Sequence<ByteArray> {
            val input = if (this is BufferedInputStream) this else BufferedInputStream(this, DEFAULT_BUFFER_SIZE)
            val buffer = ByteArray(chunk) // the buffer by which we will chomp the stream, in chunk-sized pieces
            return generateSequence {
                val value = input.read(buffer)
                if (value >= 0) {
                    buffer.copyOf(value) // return a copy of the bytes read
                } else {
                    input.close()
                    null
                }
            }
        }



        private const val JSON_CHUNK_SIZE = 1000
    }
}
