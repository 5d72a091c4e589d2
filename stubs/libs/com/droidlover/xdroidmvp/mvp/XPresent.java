// Replacement for the MVP kit's XPresent, written from the app's calls.
package com.droidlover.xdroidmvp.mvp;

/**
 * Base of the presenters: holds the view (an activity or fragment) it was built for.
 */
public class XPresent<V> {
    private final V v;

    public XPresent(V v) {
        this.v = v;
    }

    public V getV() {
        return v;
    }
}
