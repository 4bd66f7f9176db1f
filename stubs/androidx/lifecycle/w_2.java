// Stand-in for androidx.lifecycle's w (LifecycleOwner): something that has a lifecycle.
package androidx.lifecycle;

public interface w_2 {
}
