/*
 * Pairs any origin object with an InstCodeSQ, taking equality and hashing from origin alone.
 */
package com.obnoria.trade.model;

import com.nortevio.data.customquote.InstCodeSQ;

public class InstCodeWrapper<T> {

    private T origin;

    private InstCodeSQ instCodeSQ;

    public InstCodeWrapper(T origin, InstCodeSQ instCodeSQ) {
        this.origin = origin;
        this.instCodeSQ = instCodeSQ;
    }

    public T getOrigin() {
        return origin;
    }

    public InstCodeSQ getInstCodeSQ() {
        return instCodeSQ;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof InstCodeWrapper)) return false;
        InstCodeWrapper wrapper = (InstCodeWrapper) o;
        // instCodeSQ is ignored, so wrappers around equal origins are equal and collapse to one
        // hash-set entry. origin must be non-null here and in hashCode.
        return origin.equals(wrapper.getOrigin());
    }

    @Override
    public int hashCode() {
        return origin.hashCode();
    }
}
