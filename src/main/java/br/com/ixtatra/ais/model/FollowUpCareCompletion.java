/*
 * A completion option whose "fields" arrive from Gson as a JSON element. Before each save,
 * beforeSave turns that element into the string kept in fields. getFieldByKeypath then parses that
 * string as a JSON array and returns the first object whose "keypath" equals the one asked for.
 */
package br.com.ixtatra.ais.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowUpCareCompletion extends CustomBaseModel {
    transient long id;

    @SerializedName("id")
    public int remoteID;

    public String name;

    @SerializedName("_operation")
    public SyncOperation operation;

    @SerializedName("fields")
    public JsonElement rawFields; // stored as a string in fields before saving

    public transient String fields;

    @Override
    public String toString() {
        return this.name;
    }

    public JSONObject getFieldByKeypath(String keypath) {
        // This returns null when fields is null or empty, when no element matches, or when parsing
        // fails, in which case the exception is printed. The string is parsed again on every call.
        if (this.fields == null || this.fields.isEmpty()) return null;
        try {
            final JSONArray fieldArray = new JSONArray(this.fields);

            for (int i = 0; i < fieldArray.length(); ++i) {
                final JSONObject fieldObject = fieldArray.getJSONObject(i);

                String currentKeypath = fieldObject.optString("keypath");

                if (currentKeypath != null && currentKeypath.equals(keypath)) return fieldObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void beforeSave() {
        // A null rawFields is stored as an empty string, which getFieldByKeypath treats as having
        // no fields.
        this.fields = this.rawFields != null ? this.rawFields.toString() : "";
        super.beforeSave();
    }
}
