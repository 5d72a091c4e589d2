// Replacement for the MVP kit's RequestHandler, written from the app's calls (only used as a type).
package com.droidlover.xdroidmvp.net;

public interface RequestHandler {
}
