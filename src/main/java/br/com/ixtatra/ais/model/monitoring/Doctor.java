/*
 * Doctor is a DBFlow model that links a person to a doctor and specialty taken from a
 * DoctorSpecialtyOption. Multi-selection lists label it "name - specialty". New instances start as
 * INSERT, and markAsDeleted deletes those rows while flagging null or UPDATE rows as DELETE and
 * saving them.
 */
package br.com.ixtatra.ais.model.monitoring;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.options.monitoring.DoctorSpecialtyOption;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Doctor extends BaseModel implements MultiSelectionOption {

	transient long id;

	public transient Long personID;

	@SerializedName("_sync_operation")
	SyncOperation syncOperation;

	@SerializedName("id")
	public Long remoteID;

	String name;

	/**
	 * The JSON names differ from the field names: "specialty" carries the specialty id and
	 * "description" carries its name.
	 */
	@SerializedName("specialty")
	Long specialtyID;

	@SerializedName("description")
	String specialtyName;

	@SerializedName("skype_user")
	String skypeUser;

	Doctor() {
	}

	/**
	 * remoteID is not set here, so it stays null.
	 */
	public Doctor(final DoctorSpecialtyOption option, long personID) {
		this.personID = personID;
		this.name = option.doctorName;
		this.specialtyID = option.specialtyID;
		this.specialtyName = option.specialtyName;
		this.skypeUser = option.doctorSkypeUser;
		this.syncOperation = SyncOperation.INSERT;
	}

	/**
	 * Returns the local row id, which is 0 until the model is inserted or loaded from a cursor.
	 */
	@Override
	public Long getMultiSelectionOptionID() {
		return this.id;
	}

	@Override
	public String getMultiSelectionName() {
		return this.name + " - " + this.specialtyName;
	}

	public void markAsDeleted() {
		if (this.syncOperation == null || this.syncOperation == SyncOperation.UPDATE) {
			this.syncOperation = SyncOperation.DELETE;
			save();
		} else if (this.syncOperation == SyncOperation.INSERT) {
			delete();
		} else {
			final String errorMessage = "SyncOperation type not expected: " + this.syncOperation;
			NKLog.logNonFatal(new IllegalStateException(errorMessage));
		}
	}

	public String getSkypeUser() {
		return skypeUser;
	}
}
