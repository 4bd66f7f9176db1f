// Stand-in for the ads SDK's internal class tr: a tracker recording named marks.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class tr {
    private final ArrayList<String> marks = new ArrayList<>();

    public synchronized void a(String name, long time) {
        marks.add(name + ":" + time);
    }

    public synchronized void b(String name) {
        marks.add(name);
    }

    public synchronized void p(boolean success) {
        marks.add("success:" + success);
    }

    public synchronized List<String> m() {
        return new ArrayList<>(marks);
    }
}
