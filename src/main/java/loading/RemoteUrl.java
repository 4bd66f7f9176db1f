/*
 * Wraps a URL string as its own model type, apart from plain String.
 */
package loading;

public final class RemoteUrl {
    public final String url;

    public RemoteUrl(String url) {
        this.url = url;
    }
}
