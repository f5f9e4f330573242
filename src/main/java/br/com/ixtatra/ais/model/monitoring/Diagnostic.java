/*
 * Diagnostic is a DBFlow model that ties one diagnosis, built from a DiagnosticOption, to a
 * person. Multi-selection lists identify it by its code and label it "code - description". Its
 * syncOperation marks the change still to be sent to the server.
 */
package br.com.ixtatra.ais.model.monitoring;

import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.view.multiselection.MultiSelectionOption;
import br.com.ixtatra.ais.model.SyncOperation;
import br.com.ixtatra.ais.model.options.monitoring.DiagnosticOption;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class Diagnostic extends BaseModel implements MultiSelectionOption {

	public static final String DIAGNOSTICS_CHANGED_BROADCAST = "FOLLOW_UP_CARE_PERSON_DIAGNOSTICS_CHANGED";

	/**
	 * Transient keeps the local row id and personID out of Gson output, while remoteID travels
	 * under the JSON name "id".
	 */
	transient long id;

	public transient Long personID;

	@SerializedName("_sync_operation")
	SyncOperation syncOperation;

	@SerializedName("id")
	public Long remoteID;

	String code;

	String description;

	Diagnostic() {
	}

	public Diagnostic(final DiagnosticOption option, final long personID) {
		this.remoteID = option.remoteID;
		this.code = option.code;
		this.description = option.description;
		this.personID = personID;
		// Every new instance starts as INSERT, so calling markAsDeleted on it removes the row
		// instead of flagging it.
		this.syncOperation = SyncOperation.INSERT;
	}

	/**
	 * For example, code "J45" and description "Asthma" give "J45 - Asthma", and an empty code
	 * gives just the description. The code must be non-null because isEmpty is called on it.
	 */
	public String getFullDescription() {
		String result = this.code;
		if (!result.isEmpty()) {
			result += " - ";
		}
		result += this.description;
		return result;
	}

	@Override
	public String getMultiSelectionOptionID() {
		return this.code;
	}

	@Override
	public String getMultiSelectionName() {
		return getFullDescription();
	}

	/**
	 * Null and UPDATE are both flagged DELETE and saved. Any other state, such as DELETE itself,
	 * is only logged and the row is left as it is.
	 */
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
