// Stand-in for androidx.lifecycle's m (Lifecycle.Event): the events a lifecycle goes through.
package androidx.lifecycle;

public enum m_2 {
    ON_CREATE, ON_START, ON_PAUSE, ON_STOP
}
