/*
 * Dagger factory that builds EmbedAccessTokenInterceptor through its no-argument constructor.
 * create hands back one shared factory instance, while get and newInstance each construct a new
 * interceptor.
 */
package ath.dontthinkso.patchworkmoviefactory.data.api;

import dagger.internal.Factory;

public final class EmbedAccessTokenInterceptor_Factory implements Factory<EmbedAccessTokenInterceptor> {
    @Override
    public EmbedAccessTokenInterceptor get() {
        return newInstance();
    }

    public static EmbedAccessTokenInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EmbedAccessTokenInterceptor newInstance() {
        return new EmbedAccessTokenInterceptor();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first call to create, without explicit
     * locking.
     */
    private static final class InstanceHolder {
        private static final EmbedAccessTokenInterceptor_Factory INSTANCE = new EmbedAccessTokenInterceptor_Factory();
    }
}
