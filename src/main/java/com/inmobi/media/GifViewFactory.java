/*
 * Creates, binds and releases fg views for an enclosing fu instance. Each view is built on the
 * application context, bound by the base step and then fu's static fg helper, and has its gif
 * detached before the base release.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;

import com.inmobi.commons.core.configs.AdConfig;

final class GifViewFactory extends fu.d {
    final fu outer;

    GifViewFactory(fu outer) {
        // outer.super() ties this instance to the enclosing fu, which the inner base type
        // requires.
        outer.super();
        this.outer = outer;
    }

    @Override
    protected final View a(Context context) {
        return new fg(context.getApplicationContext());
    }

    @Override
    protected final void a(View v, ca asset, AdConfig config) {
        super.a(v, asset, config);
        // The cast assumes the view came from this factory; any other view type throws
        // ClassCastException.
        fu.a((fg) v, asset);
    }

    // Only gif views are accepted; the gif is detached before the view is released.
    @Override
    public final boolean a(View view) {
        if (!(view instanceof fg)) {
            return false;
        }
        ((fg) view).setGifImpl(null);
        return super.a(view);
    }
}
