/*
 * Stand-in for Realm Java's io.realm.RealmObject (the Realm library is not served here; see Realm.java).
 */
package io.realm;

/**
 * Base class of the app's model classes. The in-memory Realm stand-in reads and writes their declared
 * fields by name, so nothing is needed here.
 */
public abstract class RealmObject {
}
