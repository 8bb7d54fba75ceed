// Stand-in for AppLovin MAX's MaxReward: a plain holder of a reward amount; no reward is ever granted.
package com.applovin.mediation;

public class MaxReward {
    private final int amount;

    public MaxReward(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
