package options;

import java.util.HashMap;

/** Named options of one load. */
public final class Options extends HashMap<String, Object> {
}
