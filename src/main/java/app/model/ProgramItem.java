package app.model;

/** startTime is "yyyy-MM-dd HH:mm:ss". */
public final class ProgramItem {

    public final String title;
    public final String startTime;

    public ProgramItem(String title, String startTime) {
        this.title = title;
        this.startTime = startTime;
    }
}
