/*
 * A saved host with its port as text, stored as JSON in the host history. Equality and hashing use
 * only the host, so the list keeps one entry per host.
 */
package com.oblabex.renter.business.devsettings;

import java.io.Serializable;

public class HostEntity implements Serializable {
    public String host;
    public String port;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HostEntity that = (HostEntity) o;
        if (this.host != null) {
            // Two entries are equal when their hosts match, both null included, and the port is
            // ignored. hashCode uses the same host, which keeps it consistent with equals.
            return this.host.equals(that.host);
        }
        return that.host == null;
    }

    @Override
    public int hashCode() {
        return this.host != null ? this.host.hashCode() : 0;
    }
}
