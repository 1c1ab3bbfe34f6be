// Stand-in for the ImmersionBar library (its AAR needs androidx.fragment, which is not served).
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR
}
