/*
 * A ResourceLoader that holds another loader alongside an integer kind.
 */
package loading;

public final class WrappingLoader implements ResourceLoader {
    public final ResourceLoader inner;
    public final int kind;

    public WrappingLoader(ResourceLoader inner, int kind) {
        this.inner = inner;
        this.kind = kind;
    }
}
