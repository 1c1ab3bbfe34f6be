// Stand-in for the ad service's SDK (not rebuilt): ad info.
package com.anythink.core.api;

public class ATAdInfo {
    private final String unitId;

    public ATAdInfo(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{unitId=" + unitId + "}";
    }
}
