/*
 * Holds the inputs of one ad search as fixed references. extraParams is a TreeMap, so its entries
 * iterate in key order.
 */
package app.ads;

import java.util.TreeMap;

/** The query of an ad search: the search text, publisher id, app version and extra parameters. */
public final class AdQueryParams {

    public final String query;
    public final String pubId;
    public final String mappVersion;
    public final TreeMap extraParams;

    public AdQueryParams(String query, String pubId, String mappVersion, TreeMap extraParams) {
        this.query = query;
        this.pubId = pubId;
        this.mappVersion = mappVersion;
        this.extraParams = extraParams;
    }
}
