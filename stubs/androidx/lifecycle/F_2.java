// Stand-in for androidx.lifecycle's F (ProcessLifecycleOwner): started (C) and resumed (D) activity counts, pause (E) and stop (F) sent.
package androidx.lifecycle;

public class F_2 implements w_2 {

    public int C;
    public int D;
    public boolean E = true;
    public boolean F = true;
    public final v_2 H = new v_2(this);
}
