// Stand-in for the media library's player class that RadioActivity keeps; nothing is played through it here.
package t0;

public class A_2 {
}
