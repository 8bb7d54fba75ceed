/*
 * Offers one static guard that throws RuntimeException for a null reference and otherwise returns
 * silently.
 */
package vpn.video.downloader.utils;

public final class Preconditions {

    private Preconditions() {

    }

    public static void checkNonNull(Object referance) {
        if (referance == null) {
            throw new RuntimeException("Object must not be null");
        }
    }
}
