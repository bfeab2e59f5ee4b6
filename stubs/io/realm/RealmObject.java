// Stand-in for Realm (its library is Android-native only): base class of the objects kept in the in-memory store.
package io.realm;

public abstract class RealmObject {
    public RealmObject() {
    }
}
