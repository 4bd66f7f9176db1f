// Stand-in for the media library's player class that RadioActivity keeps: the renderer stand-in's player.
package t0;

public class A_2 extends b0_2 {
}
