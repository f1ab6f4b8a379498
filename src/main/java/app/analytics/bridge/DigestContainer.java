/*
 * Wraps one SHA-256 MessageDigest as a Glide pool item, so a digest object is reused across hashes
 * instead of being created for each one. The pool uses the StateVerifier to check the item's
 * recycled state.
 */
package app.analytics.bridge;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A pooled SHA-256 digest, reused for each key that AnalyticsBridge hashes. */
public final class DigestContainer implements FactoryPools.Poolable {
    public final MessageDigest messageDigest;
    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestContainer() {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this only rethrows the checked
            // exception as an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
