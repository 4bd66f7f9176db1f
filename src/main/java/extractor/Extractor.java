/*
 * Format readers: sniff checks whether an input can be read, and init connects the ExtractorOutput
 * to write to.
 */
package extractor;

import java.io.IOException;

import sink.ExtractorOutput;

public interface Extractor {
    /** Peeks at the input and tells whether this extractor can read it. */
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);
}
