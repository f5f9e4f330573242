/*
 * Holds one medicine choice from JSON, stored as a local row and offered to selection lists by its
 * server id and name.
 */
package br.com.ixtatra.ais.model.options.monitoring;

import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class MedicineOption extends BaseModel implements MultiSelectionOption {

    /**
     * Local key only; transient, so the JSON "id" fills remoteID.
     */
    transient long id;

    @SerializedName("id")
    public Long remoteID;

    public String name;

    @SerializedName("_operation")
    public SyncOperation operation;

    @Override
    public Long getMultiSelectionOptionID() {
        return remoteID;
    }

    @Override
    public String getMultiSelectionName() {
        return name;
    }

}
