// Stand-in for the fragment library's fragment manager class M: passed along, never called.
package androidx.fragment.app;

public class M_2 {
}
