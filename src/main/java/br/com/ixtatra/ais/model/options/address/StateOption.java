/*
 * Row model of a state holding an id, initials and name, with getters for initials and name.
 */
package br.com.ixtatra.ais.model.options.address;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StateOption extends BaseModel {

    long id;

    String initials;

    String name;

    public String getName() {
        return name;
    }

    public String getInitials() {
        return initials;
    }
}
