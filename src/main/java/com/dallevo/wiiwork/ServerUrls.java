/*
 * Gives requests one base URL, fixed when the class loads. A property set afterwards is ignored,
 * and without the property the local default applies.
 */
package com.dallevo.wiiwork;

/**
 * Where the app's server is. The base URL comes from the system property wiiwork.api.base and is
 * read when this class loads (not a compile-time constant, so callers see the setting).
 */
public final class ServerUrls {

    public static final String apiBaseUrl = System.getProperty("wiiwork.api.base", "http://127.0.0.1:8080/");

    private ServerUrls() {
    }
}
