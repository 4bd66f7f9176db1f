/*
 * Remembers the most recently recorded screen and the time it was recorded. recordScreen replaces
 * both values and does not read its restored argument. This class never writes pendingScreen.
 */
package app.support;

public final class ScreenTracker extends ContextBoundComponent {
    public ScreenInfo pendingScreen;
    public ScreenInfo currentScreen;
    public long recordedAt;

    public ScreenTracker(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void recordScreen(ScreenInfo screen, boolean restored, long time) {
        currentScreen = screen;
        recordedAt = time;
    }
}
