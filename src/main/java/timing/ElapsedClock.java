/*
 * One method that gives an elapsed-realtime reading as a long.
 */
package timing;

public interface ElapsedClock {
    long getElapsedRealtime();
}
