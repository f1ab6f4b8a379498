/*
 * Navigation argument holder for one string, pushUpsMode, read from a Bundle by fromBundle.
 * equals, hashCode and toString all depend on that one string, so two holders with the same mode
 * are equal.
 */
package app.coroutines;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class PushUpCountFragmentArgs implements NavArgs {
   public final String pushUpsMode;

    public PushUpCountFragmentArgs(String pushUpsMode) {

        this.pushUpsMode = pushUpsMode;
   }

    public static final PushUpCountFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets this class's loader on the bundle before it reads any of its contents.
        bundle.setClassLoader(PushUpCountFragmentArgs.class.getClassLoader());
        String mode;
        if (bundle.containsKey("push_ups_mode")) {
            String value = bundle.getString("push_ups_mode");
            // A key that is present but holds null is rejected; only a missing key gets the
            // default.
            if (value == null) {
                throw new IllegalArgumentException("Argument \"push_ups_mode\" is marked as non-null but was passed a null value.");
            }

            mode = value;
        } else {
            // Default mode used when the bundle has no "push_ups_mode" key.
            mode = "Set Mode";
        }

        return new PushUpCountFragmentArgs(mode);
   }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof PushUpCountFragmentArgs) {
                PushUpCountFragmentArgs otherArgs = (PushUpCountFragmentArgs)other;
                // areEqual is null-safe, so two null modes count as equal.
                if (Intrinsics.areEqual(pushUpsMode, otherArgs.pushUpsMode)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        } else {
            result = true;
        }

        return result;
   }

    @Override
    public final int hashCode() {
        String mode = pushUpsMode;
        int hash;
        if (mode != null) {
            hash = mode.hashCode();
        } else {
            // A null mode hashes to 0, in line with equals treating two nulls as equal.
            hash = 0;
        }

        return hash;
   }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PushUpCountFragmentArgs(pushUpsMode=");
        builder.append(pushUpsMode);
        builder.append(")");
        return builder.toString();
   }
}
