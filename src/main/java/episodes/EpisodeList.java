package episodes;

/** The episodes a PlayerEpisodesActivity plays; its content comes with the issue on that screen. */
public final class EpisodeList {
}
