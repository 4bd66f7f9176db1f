/*
 * Static, mutable state that one screen sets and a player screen reads, so the last writer wins.
 */
package constants;

import java.util.ArrayList;

/** State shared between screens: the channel list a player screen plays and where it starts. */
public final class AppConstants {

    /**
     * The position in channelList where playback starts, 0 by default.
     */
    public static int channelIndex = 0;
    public static final ArrayList channelList = new ArrayList();
}
