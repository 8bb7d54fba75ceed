/*
 * Creates, binds and releases ImageView views for an enclosing fu instance. Each view is built on
 * the application context, bound by the base step and then fu's static ImageView helper, and has
 * its drawable cleared before the base release.
 */
package com.inmobi.media;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.inmobi.commons.core.configs.AdConfig;

final class ImageViewFactory extends fu.d {
    final fu outer;

    ImageViewFactory(fu outer) {
        outer.super();
        this.outer = outer;
    }

    @Override
    protected final View a(Context context) {
        // The application context is used rather than the given one, so the view keeps no
        // reference to the caller's context.
        return new ImageView(context.getApplicationContext());
    }

    @Override
    protected final void a(View v, ca asset, AdConfig config) {
        super.a(v, asset, config);
        // The cast assumes the view came from this factory; any other view type throws
        // ClassCastException.
        fu.a((ImageView) v, asset);
    }

    // Only image views are accepted; the drawable is cleared before the view is released.
    @Override
    public final boolean a(View view) {
        if (!(view instanceof ImageView)) {
            return false;
        }
        ((ImageView) view).setImageDrawable(null);
        // The result is whatever the base release reports.
        return super.a(view);
    }
}
