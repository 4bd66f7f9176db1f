/*
 * A single shared instance whose store reads a flag by calling s() on the flag itself, without
 * caching any values.
 */
package client;

import com.google.android.gms.internal.ads.p7_2;

/** The ads client's feature flags, each read as the value its flag holds. */
public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final FlagStore flagStore = new FlagStore();

    public static final class FlagStore {
        public Object read(p7_2 flag) {
            return flag.s();
        }
    }
}
