package durations

import time.DurationUnit

object DurationConversions {
    // Saturates at Long.MIN_VALUE and Long.MAX_VALUE, as TimeUnit.convert does.
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}
