package client;

/** The controller of an ad's video, handed to the view that shows it. */
public class VideoHandle {
}
