/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the proxy classes that
 * Realm's annotation processor generates (neither the library nor the processor is served here).
 */
package io.realm.internal;

/**
 * Implemented only by generated proxies. The in-memory stand-in makes none, so model/HomeFavourite's
 * {@code this instanceof RealmObjectProxy} is always false.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
