/*
 * Appends the low two or four bytes of an Int, least significant first, to a byte list.
 */
package com.talsatra.ElektraFireController.network

fun MutableList<Byte>.addInt2(value: Int) {
    add(value.littleEndianAt(0))
    add(value.littleEndianAt(1))
}

fun MutableList<Byte>.addInt4(value: Int) {
    add(value.littleEndianAt(0))
    add(value.littleEndianAt(1))
    add(value.littleEndianAt(2))
    add(value.littleEndianAt(3))
}
