/*
 * Turns one insurance object of the server JSON into an InsuranceComplexity, with one
 * ComplexityRelation per entry of its "niveis" array. Each level gets its code, index and
 * description, the insurance's id as parent, and a composite id built from both codes. As a
 * result, a level code shared by two insurances still gives two different ids.
 */
package br.com.ixtatra.ais.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Desserializa a árvore de níveis de complexidade por plano de saúde
 */
public class InsuranceComplexityDeserializer implements JsonDeserializer<InsuranceComplexity> {
    @Override
    public InsuranceComplexity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Builds the insurance and its levels from the server JSON. A missing key makes get()
        // return null, and the chained call then throws NullPointerException.
        InsuranceComplexity insurance = new InsuranceComplexity();
        JsonObject values = json.getAsJsonObject();
        insurance.setInsuranceID(values.get("codigoOperadora").getAsLong());
        insurance.setInsuranceName(values.get("nomeOperadora").getAsString());
        insurance.complexityLevel = new ArrayList<>();

        // When "niveis" is missing, getAsJsonArray returns null and the loop throws
        // NullPointerException. When the value is not an array, it throws ClassCastException. An
        // empty array leaves complexityLevel empty.
        JsonArray valuesArray = values.getAsJsonArray("niveis");
        for (JsonElement e : valuesArray) {
            JsonObject object = e.getAsJsonObject();
            ComplexityRelation complexityRelation = new ComplexityRelation();
            complexityRelation.setComplexityID(object.get("codigoNivel").getAsLong());
            complexityRelation.setComplexityLevel(object.get("indiceNivel").getAsInt());
            complexityRelation.setCompLevelDesc(object.get("descNivel").getAsString());
            // Links each level to its insurance, so getComplexityLevel can reload the levels by
            // parentID.
            complexityRelation.setParentID(insurance.insuranceID);

            // The id is the decimal concatenation of the two codes, the level padded to ten
            // digits. For example, operator 12 and level 3 give 120000000003. A result beyond the
            // long range throws NumberFormatException.
            Long id = Long.parseLong(values.get("codigoOperadora").getAsString().concat(String.format(Locale.US, "%010d", object.get("codigoNivel").getAsLong())));
            // The same JSON always yields the same ids, since they depend only on the two codes.
            complexityRelation.set_id(id);

            insurance.complexityLevel.add(complexityRelation);
        }

        return insurance;
    }
}
