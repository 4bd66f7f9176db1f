/*
 * One final reference to a session, fixed by the constructor.
 */
package session;

/** Holds the session whose task DispatchRunnable kind 2 starts. */
public final class SessionOwner {

    public final Session session;

    public SessionOwner(Session session) {
        this.session = session;
    }
}
