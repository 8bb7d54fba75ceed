// Stand-in for the UserX session-recording SDK: init() only records the API key; nothing is recorded or sent.
package pro.userx;

public final class UserX {

    private static volatile String apiKey;

    private UserX() {
    }

    public static void init(String key) {
        apiKey = key;
    }

    // Read-back for checks.

    /** The key passed to init(), or null if init() was not called. */
    public static String getApiKey() {
        return apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static void reset() {
        apiKey = null;
    }
}
