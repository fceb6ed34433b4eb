// Stand-in for the Baidu Location SDK's Address: the address of a fix.
package com.baidu.location;

public class Address {
    /** The full address text. */
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
