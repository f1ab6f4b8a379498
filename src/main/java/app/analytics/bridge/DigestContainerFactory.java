package app.analytics.bridge;

import com.bumptech.glide.util.pool.FactoryPools;

/** Makes the pooled digests when the pool has none left. */
public final class DigestContainerFactory implements FactoryPools.Factory<DigestContainer> {
    @Override
    public DigestContainer create() {
        return new DigestContainer();
    }
}
