/*
 * Turns one resource into another, with options passed alongside.
 */
package transcode;

import options.Options;
import resource.Resource;

public interface ResourceTranscoder {
    Resource transcode(Resource resource, Options options);
}
