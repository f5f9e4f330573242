/*
 * Models a postal address that Gson reads and writes and DBFlow stores as a row, and renders it as
 * one readable line. City and state are held only as IDs and turned into text by querying the
 * option tables each time getCity or getState runs, so every toString call costs two database
 * lookups. toStringUTF8Encoded builds on toString to give a URL-encoded form of that line.
 */
package br.com.ixtatra.ais.model;

import br.com.ixtatra.ais.model.options.address.CityOption;
import br.com.ixtatra.ais.model.options.address.CityOption_Table;
import br.com.ixtatra.ais.model.options.address.StateOption;
import br.com.ixtatra.ais.model.options.address.StateOption_Table;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Address extends BaseModel {

    /**
     * The server's identifier arrives here under the JSON key "id"; the local row key below is
     * transient, so Gson leaves it out of JSON.
     */
    @SerializedName("id")
    Long remoteID;

    transient long id;

    public Long type;
    public transient Long personID;

    public String cep;

    @SerializedName("state_id")
    Long stateID;

    @SerializedName("city_id")
    Long cityID;

    public String neighborhood;
    public String street;
    public String number;

    /**
     * True only when cep, neighborhood, street and number are zero-length strings and both IDs are
     * null; those four text fields must be non-null for the check to complete.
     */
    public boolean isEmpty() {
        return (cep.isEmpty() && stateID == null && cityID == null && neighborhood.isEmpty() && street.isEmpty() && number.isEmpty());
    }

    public String getCity() {

        CityOption cityOption = SQLite.select()
                .from(CityOption.class)
                .where(CityOption_Table.id.eq(cityID))
                .querySingle();

        // An ID with no matching CityOption row yields an empty string, not null; getState does
        // the same with StateOption initials.
        return cityOption == null ? "" : cityOption.getName();
    }

    public String getState() {

        StateOption stateOption = SQLite.select()
                .from(StateOption.class)
                .where(StateOption_Table.id.eq(stateID))
                .querySingle();

        return stateOption == null ? "" : stateOption.getInitials();
    }

    @Override
    public String toString() {

        // Example: street "A", number "1", neighborhood null, city "C", state "S" gives "A, 1 -  -
        // C - S", because null parts become empty text while the separators stay.
        return nullableValue(street) + ", " + nullableValue(number) + " - " + nullableValue(neighborhood) + " - " + nullableValue(getCity()) + " - " + nullableValue(getState());
    }

    public String toStringUTF8Encoded() {

        try {
            // Form encoding turns spaces into + and the comma into %2C; if the charset is
            // rejected, an empty string is returned after the trace is printed.
            return URLEncoder.encode(this.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    public Object nullableValue(Object value) {

        return value == null ? "" : value;
    }
}
