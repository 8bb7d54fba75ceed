// Stand-in for the BlurLockView widget's password kind: only digit entry is offered.
package com.nightonke.blurlockview;

public enum Password {
    NUMBER
}
