// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the short link (and its preview link) that the
// DynamicLink.Builder stand-in derives from the long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface ShortDynamicLink {

    @Nullable
    Uri getShortLink();

    @Nullable
    Uri getPreviewLink();
}
