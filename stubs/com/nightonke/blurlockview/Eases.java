// Stand-in for the BlurLockView widget's easing names used for the show and hide animations.
package com.nightonke.blurlockview;

public final class Eases {

    private Eases() {
    }

    public enum EaseType {
        EaseInCirc,
        EaseOutBounce
    }
}
