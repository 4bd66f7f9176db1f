// Stand-in for the ads SDK's internal exception Qn: an internal error with its code a.
package com.google.android.gms.internal.ads;

public class Qn extends Exception {
    public final int a;

    public Qn(int code, String message) {
        super(message);
        this.a = code;
    }
}
