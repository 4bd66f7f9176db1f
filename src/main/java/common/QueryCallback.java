/*
 * Receives the Cursor that a database query produced.
 */
package common;

import android.database.Cursor;

public interface QueryCallback {
    void onResult(Cursor cursor);
}
