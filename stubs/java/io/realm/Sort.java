/*
 * Stand-in for Realm Java's io.realm.Sort (the Realm library is not served here; see Realm.java).
 */
package io.realm;

/**
 * The order of one sort field in {@link RealmQuery#sort(String[], Sort[])}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
