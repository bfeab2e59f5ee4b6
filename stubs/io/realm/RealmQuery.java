// Stand-in for Realm (its library is Android-native only): a query over one class of the in-memory store, by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public final class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = Realm.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(Realm.read(field, o), value));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Realm.field(clazz, fieldName);
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<E> ascending = Comparator.comparing(o -> (Comparable) Realm.read(field, o),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    /**
     * Matches are gathered once, here, into a fixed list that later writes don't change; Realm's
     * findAll gives live results that follow later writes.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : realm.allOf(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(object))) {
                matches.add(object);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return new RealmResults<>(realm, clazz, matches);
    }

    /** The first match, or null when nothing matches. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
