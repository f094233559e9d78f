/*
 * Fixed list of server base URLs, each ending in a slash.
 */
package app.network;

public final class ServerConfig {
    public static final String[] urls = {
            "http://203.0.113.1/",
            "http://203.0.113.2/",
            "http://203.0.113.3/"
    };
}
