/*
 * Holds an action URL; null becomes "", so getActionUrl never returns null.
 */
package inappproto;

public final class ActionProto {
    private final String actionUrl;

    public ActionProto(String actionUrl) {
        this.actionUrl = actionUrl == null ? "" : actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
