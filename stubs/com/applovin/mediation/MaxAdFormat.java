// Stand-in for AppLovin MAX's MaxAdFormat: a plain holder of the format label.
package com.applovin.mediation;

public class MaxAdFormat {
    private final String label;

    public MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
