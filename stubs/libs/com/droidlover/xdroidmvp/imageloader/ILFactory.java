// Replacement for the MVP kit's ILFactory, written from the app's calls.
package com.droidlover.xdroidmvp.imageloader;

public class ILFactory {
    private static final ILoader loader = new ILoader();

    public static ILoader getLoader() {
        return loader;
    }
}
