// Stand-in for the vendored Connect SDK (not served): written from the app's callers.
package com.beldenix.tv_remote.ConnectSdk.core;

/** An app installed on the TV. */
public class AppInfo {
    private final String id;
    private final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
