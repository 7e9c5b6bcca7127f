package math

import com.jalrirex.util.MathBase

/**
 * Rounding helpers that reject NaN and clamp to the Int range.
 */
open class RoundingUtils : MathBase() {
    companion object {
        /**
         * Returns the value of this the Double as a Int, possibly reducing precision.
         *
         * The Double value is converted to an Int by rounding it to the nearest integer value and
         * converting that value to `Int`.
         *
         * If this Double [isNaN] then an [IllegalArgumentException] is thrown. If this value is greater
         * than `Int.MAX_VALUE` or less than `Int.MIN_VALUE` then `Int.MAX_VALUE` or `Int.MIN_VALUE` is
         * respectively returned.
         *
         */
        @JvmStatic
        fun Double.roundToInt(): Int {
            // Checked first, because NaN fails both range comparisons and would otherwise reach
            // Math.round.
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // The clamping comes before Math.round, which returns a Long that toInt would
            // otherwise truncate. Halves round up: 2.5 gives 3, -2.5 gives -2.
            return if (this > Int.MAX_VALUE) return Int.MAX_VALUE else if (this < Int.MIN_VALUE) return Int.MIN_VALUE else Math.round(this).toInt()
        }

        /**
         * Returns the value of this float as a Int, possibly reducing precision.
         *
         * The float value is converted to an Int by rounding it to the nearest integer value and
         * converting that value to `Int`.
         *
         * If this Float [isNaN] then an [IllegalArgumentException] is thrown. If this value is greater
         * than `Int.MAX_VALUE` or less than `Int.MIN_VALUE` then `Int.MAX_VALUE` or `Int.MIN_VALUE` is
         * respectively returned.
         */
        @JvmStatic
        fun Float.roundToInt(): Int {
            if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Float) already returns an Int saturated to the Int range, so no explicit
            // clamp is needed here.
            return Math.round(this)
        }
    }
}
