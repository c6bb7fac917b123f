package com.selmeria.entry.online.create.sel.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * An organisation of the lottery range. Passed between screens in an Intent, so two copies are the
 * same organisation when their ids are equal.
 */
public class OrgBean implements Serializable {

    public String orgId;
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrgBean)) return false;
        return Objects.equals(orgId, ((OrgBean) o).orgId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(orgId);
    }
}
