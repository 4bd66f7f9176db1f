/*
 * A named server address, one row of a server table, shown in SignInActivity's server list.
 */
package app.model;

/** A saved server of tbl_dns_xui / tbl_dns_stream. */
public final class DnsEntry {

    public final String name;
    public final String url;

    public DnsEntry(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
