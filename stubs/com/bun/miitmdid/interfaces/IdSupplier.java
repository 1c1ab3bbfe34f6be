// Stand-in for the MSA device id SDK (not served): the supplier of the advertising id.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
