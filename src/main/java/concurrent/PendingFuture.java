/*
 * A Future with an untyped result, so settable and plain futures can be passed around under one
 * type.
 */
package concurrent;

import java.util.concurrent.Future;

public interface PendingFuture extends Future<Object> {
}
