// Stand-in for a media renderer value type handed to player listeners.
package n0;

public final class c_2 {
}
