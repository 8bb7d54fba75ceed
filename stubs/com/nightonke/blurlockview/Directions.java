// Stand-in for the BlurLockView widget's show and hide directions: how the lock pad comes in and goes away.
package com.nightonke.blurlockview;

public final class Directions {

    private Directions() {
    }

    /** How hide() takes the pad away. */
    public enum HideType {
        FADE_OUT
    }

    /** How show() brings the pad in. */
    public enum ShowType {
        FROM_BOTTOM_TO_TOP
    }
}
