/*
 * A mutable holder for two values of independent types, where a null field counts as absent and
 * two holders can be compared field by field.
 */
package com.dalmerix.auraapi.objects;

import java.util.Objects;

public class Pair<T, V> {

    private T one;
    private V two;

    public Pair(T one, V two) {
        this.one = one;
        this.two = two;
    }

    public Pair() {
        this.one = null;
        this.two = null;
    }

    public T getOne() {
        return one;
    }

    public boolean hasOne() {
        return one != null;
    }

    public void setOne(T one) {
        this.one = one;
    }

    public V getTwo() {
        return two;
    }

    public boolean hasTwo() {
        return two != null;
    }

    public void setTwo(V two) {
        this.two = two;
    }

    /*
    Checks if another pair is exactly the same
     */
    public boolean isSame(Pair<T, V> pair) {
        // Two null fields count as equal here, but passing a null pair throws
        // NullPointerException.
        return Objects.equals(pair.getOne(), one) && Objects.equals(pair.getTwo(), two);
    }

}
