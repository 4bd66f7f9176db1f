// Stand-in for a media renderer value type handed to player listeners.
package l0;

public final class M_2 {
}
