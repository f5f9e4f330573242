/*
 * Builds a HistorySectionRow from a JSON array of scalar cells, turning each element in array
 * order into a HistorySectionRowValue linked back to the new row.
 */
package br.com.ixtatra.ais.model.history;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HistorySectionRowDeserializer implements JsonDeserializer<HistorySectionRow> {

    @Override
    public HistorySectionRow deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final HistorySectionRow historySectionRow = new HistorySectionRow();
        HistorySectionRowValue historySectionRowValue;

        historySectionRow.values = new ArrayList<HistorySectionRowValue>();



        // Gson throws IllegalStateException here if json is not an array.
        JsonArray valueArray = json.getAsJsonArray();

        for (JsonElement e : valueArray) {
            historySectionRowValue = new HistorySectionRowValue();
            historySectionRowValue.row = historySectionRow;
            // A JSON null leaves value null, and other primitives become strings; for example,
            // ["a", null, 5] gives the values "a", null and "5".
            if (!e.isJsonNull()) {
                historySectionRowValue.value = e.getAsString();

            }
            historySectionRow.values.add(historySectionRowValue);
        }

        return historySectionRow;


    }
}
