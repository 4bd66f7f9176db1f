// Stand-in for androidx.lifecycle's v (LifecycleRegistry): records the lifecycle events of its owner.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class v_2 {

    public final List<m_2> events = new ArrayList<>();

    public v_2(w_2 owner) {
    }

    public void e(m_2 event) {
        events.add(event);
    }
}
