package app.random

/** The upper bitCount bits of value, or 0 when bitCount is 0. */
internal fun takeUpperBits(value: Int, bitCount: Int): Int = value.ushr(32 - bitCount) and (-bitCount).shr(31)
