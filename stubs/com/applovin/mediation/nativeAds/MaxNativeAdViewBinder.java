// Stand-in for AppLovin MAX's MaxNativeAdViewBinder: a plain holder of the layout and view ids set through its Builder.
package com.applovin.mediation.nativeAds;

/**
 * The ids are kept in private fields with no accessors, so nothing reads them back; in the
 * AppLovin SDK the native ad view takes its layout and its title, body, icon and button views from
 * these ids.
 */
public class MaxNativeAdViewBinder {
    private final int layoutResourceId;
    private final int titleTextViewId;
    private final int bodyTextViewId;
    private final int iconImageViewId;
    private final int advertiserTextViewId;
    private final int mediaContentViewGroupId;
    private final int optionsContentViewGroupId;
    private final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        iconImageViewId = b.iconImageViewId;
        advertiserTextViewId = b.advertiserTextViewId;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
        callToActionButtonId = b.callToActionButtonId;
    }

    public static class Builder {
        private final int layoutResourceId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int iconImageViewId;
        private int advertiserTextViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;
        private int callToActionButtonId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            bodyTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            iconImageViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            advertiserTextViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
