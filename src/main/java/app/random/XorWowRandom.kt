package app.random

import java.io.Serializable
import kotlin.random.Random

public class XorWowRandom(
    stateA: Int, stateB: Int, stateC: Int, stateD: Int, stateE: Int, addend: Int
) : Random(), Serializable {
    /**
     * Creates `XorWowRandom` from the two halves of a 64-bit seed.
     *
     * The next 64 ints are calculated to warm up the state.
     *
     * @param firstSeed the first 32 bits of the initial seed.
     * @param secondSeed the last 32 bits of the initial seed.
     */
    public constructor(firstSeed: Int, secondSeed: Int) : this(
        firstSeed, secondSeed,
        0, 0, firstSeed.inv(), (firstSeed shl 10) xor (secondSeed ushr 4)
    )

    @JvmField
    internal var a: Int = stateA
    @JvmField
    internal var b: Int = stateB
    @JvmField
    internal var c: Int = stateC
    @JvmField
    internal var d: Int = stateD
    @JvmField
    internal var e: Int = stateE
    @JvmField
    internal var addend: Int = addend

    init {
        // The xorshift part of an all-zero state stays zero forever, so only the addend counter
        // would reach the output.
        require(a or b or c or d or e != 0) { "Initial state must have at least one non-zero element." }
        // Discards 64 outputs so the first returned values are already mixed from every seed bit.
        repeat(64) { nextInt() }
    }
    override fun nextBits(bitCount: Int): Int =
        takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        val t = a xor (a ushr 2)
        a = b
        b = c
        c = d
        d = e
        e = (e xor (e shl 4)) xor (t xor (t shl 1))
        // The addend grows by 362437 on each call and wraps silently on Int overflow.
        addend += 362437

        return e + addend
    }

    companion object {
        /** For serialization */
        private const val serialVersionUID: Long = 0L
    }
}
