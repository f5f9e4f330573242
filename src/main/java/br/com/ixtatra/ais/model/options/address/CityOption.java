/*
 * Row model of a city, tied to a StateOption and exposing only its name.
 */
package br.com.ixtatra.ais.model.options.address;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CityOption extends BaseModel {
    long id;

    StateOption state;

    String name;

    public String getName() {
        return name;
    }
}
