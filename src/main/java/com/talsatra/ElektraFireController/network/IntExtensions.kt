/*
 * Little-endian helpers: the readers assemble an Int from 2 or 4 bytes at pos, and the writers
 * extract byte pos of a number.
 */
package com.talsatra.ElektraFireController.network

fun ByteArray.littleEndianIntAt(pos: Int): Int {
    var result = 0
    // Masking with 0xff stops sign extension, so bytes 0x34, 0xFF read as 0xFF34.
    for (i in 0 until 2) result = result or (this[pos + i].toInt() and 0xff shl 8 * i)
    return result
}

fun ByteArray.littleEndianLongAt(pos: Int): Int {
    var result = 0
    for (i in 0 until 4) result = result or (this[pos + i].toInt() and 0xff shl 8 * i)
    return result
}

fun Int.toHex(): String = String.format("%08x", this)

fun Int.littleEndianAt(pos: Int): Byte = (this shr (8 * pos) and 0xff).toByte()
fun Long.littleEndianAt(pos: Int): Byte = (this shr (8 * pos) and 0xffL).toByte()
