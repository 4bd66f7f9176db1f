/*
 * One programme of a guide day, shown in lists as its start time's HH:mm followed by its title.
 */
package app.model;

/** startTime is "yyyy-MM-dd HH:mm:ss"; minutes the programme's length. */
public final class ProgramItem {

    public final String title;
    public final String startTime;
    public final long minutes;

    public ProgramItem(String title, String startTime, long minutes) {
        this.title = title;
        this.startTime = startTime;
        this.minutes = minutes;
    }
}
