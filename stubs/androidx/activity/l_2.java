// Stand-in for androidx.activity's l (the fully-drawn report executor): D is the report waiting to run.
package androidx.activity;

public class l_2 {

    public Runnable D;
}
