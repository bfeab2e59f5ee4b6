// Stand-in for Realm (its library is Android-native only): sort order of an in-memory query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
