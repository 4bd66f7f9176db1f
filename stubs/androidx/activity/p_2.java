// Stand-in for androidx.activity's p (FullyDrawnReporter): a(p) runs its pending report once.
package androidx.activity;

public class p_2 {

    private Runnable pending;

    public p_2(Runnable pending) {
        this.pending = pending;
    }

    public static void a(p_2 reporter) {
        Runnable report;
        synchronized (reporter) {
            report = reporter.pending;
            reporter.pending = null;
        }
        if (report != null) {
            report.run();
        }
    }
}
