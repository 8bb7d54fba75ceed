// Stand-in for the AppMetrica (Yandex) ad revenue record: amount in micros, currency, network, ad type and
// precision, built through newBuilder(...).with...().build().
package com.yandex.metrica;

import java.util.Currency;

/**
 * Keeps only the micros amount, currency, network, ad type and precision; the SDK's builder also
 * takes ad unit, placement and payload details, which this stub does not offer.
 */
public final class AdRevenue {

    private final long adRevenueMicros;
    private final Currency currency;
    private final String adNetwork;
    private final AdType adType;
    private final String precision;

    private AdRevenue(Builder b) {
        this.adRevenueMicros = b.adRevenueMicros;
        this.currency = b.currency;
        this.adNetwork = b.adNetwork;
        this.adType = b.adType;
        this.precision = b.precision;
    }

    public static Builder newBuilder(long adRevenueMicros, Currency currency) {
        return new Builder(adRevenueMicros, currency);
    }

    public long getAdRevenueMicros() {
        return adRevenueMicros;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getPrecision() {
        return precision;
    }

    @Override
    public String toString() {
        return "AdRevenue(" + adRevenueMicros + " " + currency + ", " + adNetwork + ", " + adType + ", "
                + precision + ")";
    }

    public static final class Builder {
        private final long adRevenueMicros;
        private final Currency currency;
        private String adNetwork;
        private AdType adType;
        private String precision;

        private Builder(long adRevenueMicros, Currency currency) {
            this.adRevenueMicros = adRevenueMicros;
            this.currency = currency;
        }

        public Builder withAdNetwork(String adNetwork) {
            this.adNetwork = adNetwork;
            return this;
        }

        public Builder withAdType(AdType adType) {
            this.adType = adType;
            return this;
        }

        public Builder withPrecision(String precision) {
            this.precision = precision;
            return this;
        }

        public AdRevenue build() {
            return new AdRevenue(this);
        }
    }
}
