/*
 * Command interface implemented by PlayerCore; UNSTARTED, PLAYING and PAUSED are the int states
 * that listeners receive.
 */
package ytapi;

/** Commands to a YouTube player; its listeners get the states below. */
public interface PlayerHandle {
    int UNSTARTED = 1;
    int PLAYING = 3;
    int PAUSED = 4;

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
