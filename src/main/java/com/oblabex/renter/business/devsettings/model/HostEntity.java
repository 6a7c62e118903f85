/*
 * Serializable host and port pair whose equals and hashCode compare only host, so two entries with
 * the same host but different ports count as equal.
 */
package com.oblabex.renter.business.devsettings.model;

import java.io.Serializable;

public class HostEntity implements Serializable {

    public String host;
    public String port;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HostEntity that = (HostEntity) o;

        return host != null ? host.equals(that.host) : that.host == null;

    }

    @Override
    public int hashCode() {
        return host != null ? host.hashCode() : 0;
    }
}
