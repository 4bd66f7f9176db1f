// Stand-in for the ads SDK's internal class OA: a message builder; d() copies an already built message before it changes.
package com.google.android.gms.internal.ads;

public final class OA {
    public Message D;
    private boolean built;

    public OA(Message message) {
        this.D = message;
    }

    public void d() {
        if (built) {
            D = D.copy();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return D;
    }

    public static class Message implements Cloneable {
        Message copy() {
            try {
                return (Message) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
