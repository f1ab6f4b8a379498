/*
 * Holds four summary values as an immutable object with value-based equality. fromBundle reads
 * each key on its own and defaults a missing key to zero, so a bundle with only some keys still
 * yields an instance. equals, hashCode and toString all use the same four fields, so equal
 * instances also hash alike.
 */
package app.pushups.summary;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

public final class PushUpSummaryFragmentArgs implements NavArgs {
    public final int totalPushUps;
    public final int caloriesBurned;
    public final long timeTaken;
    public final int setCount;

    public PushUpSummaryFragmentArgs(int totalPushUps, int caloriesBurned, long timeTaken, int setCount) {
        this.totalPushUps = totalPushUps;
        this.caloriesBurned = caloriesBurned;
        this.timeTaken = timeTaken;
        this.setCount = setCount;
    }

    public static final PushUpSummaryFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(PushUpSummaryFragmentArgs.class.getClassLoader());
        // The containsKey check lets a missing key fall back to zero. For example, a bundle
        // holding only set_count=3 yields 0, 0, 0L, 3.
        int totalPushUps = bundle.containsKey("total_push_ups") ? bundle.getInt("total_push_ups") : 0;
        int caloriesBurned = bundle.containsKey("calories_burned") ? bundle.getInt("calories_burned") : 0;
        long timeTaken = bundle.containsKey("time_taken") ? bundle.getLong("time_taken") : 0L;
        int setCount = bundle.containsKey("set_count") ? bundle.getInt("set_count") : 0;
        return new PushUpSummaryFragmentArgs(totalPushUps, caloriesBurned, timeTaken, setCount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof is false for null, so a null argument returns false here.
        if (!(other instanceof PushUpSummaryFragmentArgs)) return false;
        PushUpSummaryFragmentArgs that = (PushUpSummaryFragmentArgs)other;

        return totalPushUps == that.totalPushUps &&
                caloriesBurned == that.caloriesBurned &&
                timeTaken == that.timeTaken &&
                setCount == that.setCount;
    }

    @Override
    public final int hashCode() {
        int result = totalPushUps;
        result = 31 * result + caloriesBurned;
        // XOR folds the long's high 32 bits into the low 32 so both halves affect the hash. For
        // example, timeTaken 2^32+5 gives 1 ^ 5 = 4.
        result = 31 * result + (int)(timeTaken ^ (timeTaken >>> 32));
        result = 31 * result + setCount;
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PushUpSummaryFragmentArgs(totalPushUps=").append(totalPushUps)
                .append(", caloriesBurned=").append(caloriesBurned)
                .append(", timeTaken=").append(timeTaken)
                .append(", setCount=").append(setCount)
                .append(")");
        return sb.toString();
    }
}
