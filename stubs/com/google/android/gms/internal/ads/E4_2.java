// Stand-in for the ads SDK's internal exception E4_2: ad data could not be processed.
package com.google.android.gms.internal.ads;

public class E4_2 extends Exception {
    public E4_2(String message) {
        super(message);
    }
}
