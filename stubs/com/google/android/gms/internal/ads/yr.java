// Stand-in for the ads SDK's internal interface yr: told the marks of a JS engine load.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface yr {
    void b(List<String> marks);
}
