// Stand-in for Realm (its library is Android-native only): the result list of an in-memory query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes every object of these results from the store (inside a transaction); true if any was removed. */
    public boolean deleteAllFromRealm() {
        realm.delete(clazz, items);
        boolean any = !items.isEmpty();
        items.clear();
        return any;
    }
}
