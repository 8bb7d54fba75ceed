// Stand-in for Firebase Dynamic Links' DynamicLink and its builders: collects the deep link, the domain URI
// prefix, the Android and social meta-tag parameters, assembles the long link from them, and derives a
// deterministic short link on the same domain from a hash of that long link, completed as a real Task.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Unlike the real Dynamic Links client, which sends the parameters to the Firebase service over
 * the network to get a short link, buildShortDynamicLink here never contacts any server. The Task
 * it returns is already complete when the method returns, and the short and preview links are
 * computed locally from the assembled long link rather than issued by the service.
 */
public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {
        private static final String CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        private static final int CODE_LENGTH = 10;

        @Nullable
        private Uri link;
        @Nullable
        private String domainUriPrefix;
        @Nullable
        private AndroidParameters androidParameters;
        @Nullable
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        @NonNull
        public Builder setLink(@NonNull Uri link) {
            this.link = link;
            return this;
        }

        @NonNull
        public Builder setDomainUriPrefix(@NonNull String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        @NonNull
        public Builder setAndroidParameters(@NonNull AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        @NonNull
        public Builder setSocialMetaTagParameters(@NonNull SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        /**
         * Succeeds with prefix + "/" + a 10-character code hashed from the long link (so the same link
         * and parameters always give the same short link), and a preview link of that plus "?d=1"; fails
         * when the link or an https domain URI prefix is missing.
         */
        @NonNull
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || !domainUriPrefix.startsWith("https://")
                    || domainUriPrefix.length() <= "https://".length()) {
                return Tasks.forException(new IllegalArgumentException(
                        "a domain URI prefix starting with https:// is required, got " + domainUriPrefix));
            }
            if (link == null) {
                return Tasks.forException(new IllegalArgumentException("the deep link is not set"));
            }
            String prefix = domainUriPrefix.endsWith("/")
                    ? domainUriPrefix.substring(0, domainUriPrefix.length() - 1) : domainUriPrefix;
            Uri shortLink = Uri.parse(prefix + "/" + code(longLink(prefix).toString()));
            Uri previewLink = shortLink.buildUpon().appendQueryParameter("d", "1").build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }

                @Override
                public String toString() {
                    return "ShortDynamicLink{" + shortLink + "}";
                }
            });
        }

        private Uri longLink(String prefix) {
            Uri.Builder b = Uri.parse(prefix + "/").buildUpon().appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                b.appendQueryParameter("apn", androidParameters.packageName);
            }
            if (socialMetaTagParameters != null) {
                appendIfSet(b, "st", socialMetaTagParameters.title);
                appendIfSet(b, "sd", socialMetaTagParameters.description);
                appendIfSet(b, "si", socialMetaTagParameters.imageUrl == null
                        ? null : socialMetaTagParameters.imageUrl.toString());
            }
            return b.build();
        }

        private static void appendIfSet(Uri.Builder b, String name, @Nullable String value) {
            if (value != null) {
                b.appendQueryParameter(name, value);
            }
        }

        private static String code(String longLink) {
            byte[] hash;
            try {
                hash = MessageDigest.getInstance("SHA-256").digest(longLink.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            StringBuilder code = new StringBuilder(CODE_LENGTH);
            for (int i = 0; i < CODE_LENGTH; i++) {
                code.append(CODE_CHARS.charAt((hash[i] & 0xff) % CODE_CHARS.length()));
            }
            return code.toString();
        }
    }

    /** The Android app that should open the link. */
    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(@NonNull String packageName) {
                this.packageName = packageName;
            }

            @NonNull
            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    /** Title, description and image shown when the link is shared on social sites. */
    public static final class SocialMetaTagParameters {
        @Nullable
        final String title;
        @Nullable
        final String description;
        @Nullable
        final Uri imageUrl;

        private SocialMetaTagParameters(Builder builder) {
            this.title = builder.title;
            this.description = builder.description;
            this.imageUrl = builder.imageUrl;
        }

        public static final class Builder {
            @Nullable
            private String title;
            @Nullable
            private String description;
            @Nullable
            private Uri imageUrl;

            public Builder() {
            }

            @NonNull
            public Builder setTitle(@NonNull String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public Builder setDescription(@NonNull String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public Builder setImageUrl(@NonNull Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            @NonNull
            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(this);
            }
        }
    }
}
