/*
 * Describes one diagnostic choice kept as a local row and read from JSON, shown in multi-selection
 * lists under its code and description.
 */
package br.com.ixtatra.ais.model.options.monitoring;

import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DiagnosticOption extends BaseModel implements MultiSelectionOption {

    /**
     * Local key set by the table adapter; transient, so the JSON "id" goes to remoteID instead.
     */
    transient long id;

    @SerializedName("id")
    public Long remoteID;

    public String code;

    public String description;

    /**
     * DiagnosticOption_Table has no column for it, so it lives only in parsed JSON.
     */
    @SerializedName("_operation")
    public SyncOperation operation;

    /**
     * Joins code and description, so "A01" and "Cholera" give "A01 - Cholera". An empty or missing
     * code gives only the description.
     */
    private String getFullDescription() {
        String fullDescription = code != null ? code : "";
        if (!fullDescription.isEmpty()) {
            fullDescription += " - ";
        }
        fullDescription += description;
        return fullDescription;
    }

    @Override
    public String getMultiSelectionOptionID() {
        // Selection identity is the code string, not remoteID.
        return code;
    }

    @Override
    public String getMultiSelectionName() {
        return getFullDescription();
    }
}
