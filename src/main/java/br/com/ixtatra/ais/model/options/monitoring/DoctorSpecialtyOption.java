/*
 * Holds one doctor specialty parsed from JSON as id and name, stored as a local row and shown by
 * its name in selection lists and in toString.
 */
package br.com.ixtatra.ais.model.options.monitoring;

import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DoctorSpecialtyOption extends BaseModel implements MultiSelectionOption {

    transient long id;

    @SerializedName("id")
    public Long specialtyID;

    @SerializedName("name")
    public String specialtyName;

    @SerializedName("_operation")
    public SyncOperation operation;

    /**
     * Both doctor fields are transient and have no table column, so Gson skips them and they are
     * never stored.
     */
    public transient String doctorSkypeUser;

    public transient String doctorName;

    @Override
    public Long getMultiSelectionOptionID() {
        return specialtyID;
    }

    @Override
    public String getMultiSelectionName() {
        return specialtyName;
    }

    @Override
    public String toString() {
        return specialtyName;
    }
}
