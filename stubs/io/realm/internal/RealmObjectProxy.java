// Stand-in for Realm's RealmObjectProxy: the interface of the proxies Realm's processor generates; no model here implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
