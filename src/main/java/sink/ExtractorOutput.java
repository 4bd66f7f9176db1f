package sink;

/** Receives what an extractor finds in the stream it was initialised for. */
public interface ExtractorOutput {
}
