// Stand-in for the ads SDK's internal exception Qn: an internal error; its code is not kept.
package com.google.android.gms.internal.ads;

public class Qn extends Exception {
    public Qn(int code, String message) {
        super(message);
    }
}
