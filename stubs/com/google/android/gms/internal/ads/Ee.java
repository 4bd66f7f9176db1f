// Stand-in for the ads SDK's internal class Ee: the native video view, w() is the client that takes the controller.
package com.google.android.gms.internal.ads;

import client.VideoHandle;

public class Ee {
    public Client client;

    public Client w() {
        return client;
    }

    public interface Client {
        void T4(VideoHandle controller);
    }
}
