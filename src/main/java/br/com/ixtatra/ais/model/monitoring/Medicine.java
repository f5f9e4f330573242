/*
 * Medicine is a DBFlow model that records a medicine for a person, copying the server id and name
 * from a MedicineOption. It follows the same sync flow as Diagnostic and Doctor: it is created as
 * INSERT, and markAsDeleted deletes INSERT rows locally while flagging null or UPDATE rows as
 * DELETE and saving them.
 */
package br.com.ixtatra.ais.model.monitoring;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.options.monitoring.MedicineOption;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Medicine extends BaseModel implements MultiSelectionOption {

	transient long id;

	public transient Long personID;

	@SerializedName("_sync_operation")
	SyncOperation syncOperation;

	@SerializedName("id")
	public Long remoteID;

	String name;

	Medicine() {
	}

	public Medicine(final MedicineOption option, final long personID) {
		this.remoteID = option.remoteID;
		this.name = option.name;
		this.personID = personID;
		// Starting as INSERT means a later markAsDeleted removes the row outright.
		this.syncOperation = SyncOperation.INSERT;
	}

	/**
	 * Uses the server id copied from the option, whereas Doctor uses its local row id and
	 * Diagnostic uses its code.
	 */
	@Override
	public Long getMultiSelectionOptionID() {
		return this.remoteID;
	}

	@Override
	public String getMultiSelectionName() {
		return this.name;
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
}
