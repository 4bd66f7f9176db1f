/*
 * Holds the episodes to play, in order, and which one playback begins with.
 */
package episodes;

import java.util.ArrayList;

import models.Channel;

/** The episodes a PlayerEpisodesActivity plays (title and address each) and the one it starts with. */
public final class EpisodeList {
    public final ArrayList<Channel> episodes = new ArrayList<>();
    /**
     * Index into episodes of the first one to play; nothing here checks that it is in range.
     */
    public int position;
}
