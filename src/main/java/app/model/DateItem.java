/*
 * Pairs a date's display text with the key used to match that day's programmes.
 */
package app.model;

/** label is the shown "MMM dd" text, day the "yyyy-MM-dd" key the programmes are matched on. */
public final class DateItem {

    public final String label;
    public final String day;

    public DateItem(String label, String day) {
        this.label = label;
        this.day = day;
    }
}
