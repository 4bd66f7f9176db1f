// Stand-in for the ads SDK's internal class b6_2: a request waiting for the service connection.
package com.google.android.gms.internal.ads;

public final class b6_2 {
}
