/*
 * One method for each outcome, plus listOf, which wraps a single item in an immutable one-element
 * list.
 */
package store;

import java.util.Collections;
import java.util.List;

/** Told when the emoji font's metadata has loaded or failed to. */
public interface LoadCallback {

    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);

    static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
