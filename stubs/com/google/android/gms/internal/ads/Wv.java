// Stand-in for the ads SDK's internal interface Wv: a function applied to one input.
package com.google.android.gms.internal.ads;

public interface Wv {
    Object l(Object input);
}
