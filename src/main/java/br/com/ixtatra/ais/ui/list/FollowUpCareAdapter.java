/*
 * Shows the logged-in user's follow-up care records in a RecyclerView as up to four sections, each
 * a header row followed by its items: pending (PENDING or EXECUTING), realized, ready to send, and
 * every other status as error. Records come from an async join query with Person, sorted by the
 * chosen Sort. originalItems keeps the full result, while filtering and re-sorting pass a target
 * list to animateItemsTo. animateItemsTo diffs each section list in display order and then
 * rebuilds itemsType, the per-position type list read by onBindViewHolder and getItemCount.
 * onItemLongClicked opens a dialog that records a completion, comment and reschedule date and
 * marks the record ready to send, and multi-selection mode blocks opening records while letting
 * pending rows be toggled into selectedItems.
 */
package br.com.ixtatra.ais.ui.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.common.DateUtil;
import br.com.ixtatra.ais.common.NKLog;
import br.com.ixtatra.ais.common.view.EditableTextView;
import br.com.ixtatra.ais.model.ComplexityRelation;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.FollowUpCareCompletion;
import br.com.ixtatra.ais.model.FollowUpCareCompletion_Table;
import br.com.ixtatra.ais.model.FollowUpCare_Table;
import br.com.ixtatra.ais.model.Person;
import br.com.ixtatra.ais.model.Person_Table;
import br.com.ixtatra.ais.server.Server;
import br.com.ixtatra.ais.ui.details.FollowUpCareActivity;

import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class FollowUpCareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FollowUpCareRow.OnItemClickListener {

	// The ordinals are used as view types
	private enum CellType {
		PENDING_HEADER,
		PENDING_ITEM,
		REALIZED_HEADER,
		REALIZED_ITEM,
		ERROR_HEADER,
		ERROR_ITEM,
		READY_TO_SEND_HEADER,
		READY_TO_SEND_ITEM
	}

	public enum Sort {
		BY_DATE,
		BY_NAME
	}

	/**
	 * One entry per adapter position in display order; refreshItemTypesArray must rebuild it
	 * whenever a section list changes, or bind offsets and the item count drift apart from the
	 * data.
	 */
	private List<CellType> itemsType = new ArrayList<>();

	/**
	 * Full, unfiltered result of the latest query; filtering starts from it and clearing the
	 * filter returns to it. It is null until the first query callback assigns it.
	 */
	private List<FollowUpCare> originalItems;
	private List<FollowUpCare> pendingItems = new ArrayList<>();
	private List<FollowUpCare> realizedItems = new ArrayList<>();
	private List<FollowUpCare> errorItems = new ArrayList<>();
	/**
	 * Records toggled on in multi-selection mode; replaced by a new empty list each time the mode
	 * is switched.
	 */
	private List<FollowUpCare> selectedItems = new ArrayList<>();
	private List<FollowUpCare> readyToSendItems = new ArrayList<>();

	private List<ComplexityRelation> complexityInsuranceRelation;

	private FollowUpCareListActivity activity;

	private Sort mSort = Sort.BY_DATE;

	boolean multiSelectionEnabled = false;
	/**
	 * Kept as the opposite of multiSelectionEnabled by setMultiSelectionEnabled; gates opening the
	 * detail screen in onItemClick.
	 */
	boolean interactionEnabled = true;

	/**
	 * Current search text in lower case, or null when no filter is active; setSort reapplies it
	 * after re-querying.
	 */
	private String mFilter = null;

	FollowUpCareAdapter(FollowUpCareListActivity activity) {
		this.activity = activity;
		setupItems();
	}

	/**
	 * Re-queries with the current sort and diffs the rows to the new result before storing it as
	 * originalItems.
	 */
	void refreshFromDatabase() {
		requestItemsFromDatabase(new QueryTransaction.QueryResultListCallback<FollowUpCare>() {
			@Override
			public void onListQueryResult(QueryTransaction transaction, @NonNull List<FollowUpCare> tResult) {
				animateItemsTo(tResult);
				originalItems = tResult;
			}
		});
	}

	/**
	 * Runs asynchronously and hands the result to the callback. The inner join drops records
	 * without a matching Person. BY_DATE orders by schedule date then person name; BY_NAME orders
	 * by person name then birth date, both ascending. withTable qualifies the columns because both
	 * tables take part in the join.
	 */
	private void requestItemsFromDatabase(QueryTransaction.QueryResultListCallback<FollowUpCare> queryResultListCallback) {
		long loggedUserID = Server.getLoggedInUser().id;
		Property<? extends Serializable> primaryOrderByProperty;

		if (mSort == Sort.BY_DATE) {
			primaryOrderByProperty = FollowUpCare_Table.scheduleDate.withTable();
		} else {
			primaryOrderByProperty = Person_Table.name.withTable();
		}

		Property<? extends Serializable> secondOrderByProperty;

		if (mSort == Sort.BY_DATE) {
			secondOrderByProperty = Person_Table.name.withTable();
		} else {
			secondOrderByProperty = Person_Table.birthDate.withTable();
		}

		SQLite.select().from(FollowUpCare.class).join(Person.class, Join.JoinType.INNER)
				.on(FollowUpCare_Table.person_id.withTable().eq(Person_Table.id.withTable())
		).where(FollowUpCare_Table.userID.eq(loggedUserID))
				.orderBy(OrderBy.fromProperty(primaryOrderByProperty).ascending())
				.orderBy(OrderBy.fromProperty(secondOrderByProperty).ascending()).async().queryListResultCallback(
				queryResultListCallback
		).execute();
	}

	/**
	 * First load: fills the section lists directly instead of diffing, then announces every row as
	 * inserted from position 0, which fits because it runs from the constructor while the lists
	 * are still empty.
	 */
	private void setupItems() {
		requestItemsFromDatabase(new QueryTransaction.QueryResultListCallback<FollowUpCare>() {
			@Override
			public void onListQueryResult(QueryTransaction transaction, @NonNull List<FollowUpCare> tResult) {
				originalItems = tResult;

				itemsType.clear();
				pendingItems.clear();
				realizedItems.clear();
				errorItems.clear();
				readyToSendItems.clear();

				for (FollowUpCare followUp : originalItems) {
					// Same partition as animateItemsTo: EXECUTING joins pending, and any status
					// not listed here, ERROR included, lands in the error section.
					switch (followUp.status) {
					case READY_TO_SEND:
						readyToSendItems.add(followUp);
						break;
					case REALIZED:
						realizedItems.add(followUp);
						break;
					case PENDING:
						pendingItems.add(followUp);
						break;
					case EXECUTING:
						pendingItems.add(followUp);
						break;

					default:
						errorItems.add(followUp);
					}
				}

				refreshItemTypesArray();
				notifyItemRangeInserted(0, itemsType.size());
			}
		});
	}

	/**
	 * The order here (pending, realized, ready to send, error) must match the offsets in
	 * onBindViewHolder and the diff order in animateItemsTo. Empty sections get no header.
	 */
	private void refreshItemTypesArray() {
		itemsType.clear();

		// Pending Care
		if (!pendingItems.isEmpty()) {
			itemsType.add(CellType.PENDING_HEADER);

			for (int i = 0; i < pendingItems.size(); i++) {
				itemsType.add(CellType.PENDING_ITEM);
			}
		}

		// Realized
		if (!realizedItems.isEmpty()) {
			itemsType.add(CellType.REALIZED_HEADER);

			for (int i = 0; i < realizedItems.size(); i++) {
				itemsType.add(CellType.REALIZED_ITEM);
			}
		}

		// Ready to send
		if (!readyToSendItems.isEmpty()) {
			itemsType.add(CellType.READY_TO_SEND_HEADER);

			for (int i = 0; i < readyToSendItems.size(); i++) {
				itemsType.add(CellType.READY_TO_SEND_ITEM);
			}
		}

		// Error
		if (!errorItems.isEmpty()) {
			itemsType.add(CellType.ERROR_HEADER);

			for (int i = 0; i < errorItems.size(); i++) {
				itemsType.add(CellType.ERROR_ITEM);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Header view types get the header holder; all four item types share FollowUpCareRow.
		if (viewType == CellType.PENDING_HEADER.ordinal() || viewType == CellType.REALIZED_HEADER.ordinal() || viewType == CellType.ERROR_HEADER
				.ordinal() || viewType == CellType.READY_TO_SEND_HEADER.ordinal()) {
			return new FollowUpCareHeaderRow(parent);
		} else {
			return new FollowUpCareRow(parent);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		CellType cellType = itemsType.get(position);

		// Label Offsets
		final int offset_pending;
		final int offset_realized;
		final int offset_readyToSend;
		final int offset_error;

		// Pending
		offset_pending = 1;

		// Realized
		offset_realized = (pendingItems.isEmpty() ? 0 : pendingItems.size()+1) + 1;

		// Ready to send
		offset_readyToSend = (pendingItems.isEmpty() ? 0 : pendingItems.size()+1) + 1 +
				(realizedItems.isEmpty() ? 0 : realizedItems.size()+1);

		// Error
		offset_error = (pendingItems.isEmpty() ? 0 : pendingItems.size()+1) + 1 +
				(realizedItems.isEmpty() ? 0 : realizedItems.size()+1) +
				(readyToSendItems.isEmpty() ? 0 : readyToSendItems.size()+1);

		// Each offset is the position of a section's first item: each earlier non-empty section
		// adds its size plus one header, and one more is added for this section's own header.
		// Example: 3 pending and 2 realized put realized items from 3+1+1 = 5 and ready-to-send
		// items from 5+2+1 = 8. An offset is only used when its section is being bound, so it is
		// computed as if that section exists.
		switch (cellType) {
		case PENDING_HEADER:
			((FollowUpCareHeaderRow) holder).setTitle(activity.getString(R.string.follow_up_care_type_pending));
			break;

		// Only pending rows receive the multi-selection flag; the other sections are bound with
		// false.
		case PENDING_ITEM:
			((FollowUpCareRow) holder)
					.set(activity, pendingItems.get(position - offset_pending), this, multiSelectionEnabled, position);
			break;

		case REALIZED_HEADER:
			((FollowUpCareHeaderRow) holder).setTitle(activity.getString(R.string.follow_up_care_type_realized));
			break;
		case REALIZED_ITEM:
			((FollowUpCareRow) holder)
					.set(activity, realizedItems.get(position - offset_realized), this, false, position);
			break;
		case ERROR_HEADER:
			((FollowUpCareHeaderRow) holder).setTitle(activity.getString(R.string.follow_up_care_type_error));
			break;
		case ERROR_ITEM:
			((FollowUpCareRow) holder).set(activity, errorItems.get(position - offset_error), this, false, position);
			break;
		case READY_TO_SEND_HEADER:
			((FollowUpCareHeaderRow) holder).setTitle(activity.getString(R.string.follow_up_care_type_ready_to_send));
			break;
		case READY_TO_SEND_ITEM:
			((FollowUpCareRow) holder)
					.set(activity, readyToSendItems.get(position - offset_readyToSend), this, false, position);
			break;
		}
	}

	/**
	 * Disabling clears the selected flag on every record that was selected. Either way the
	 * selection restarts empty and all rows rebind so they pick up the new flag.
	 */
	public void setMultiSelectionEnabled(boolean enable) {
		multiSelectionEnabled = enable;
		interactionEnabled = !multiSelectionEnabled;
		if (!multiSelectionEnabled && selectedItems != null) {
			for (FollowUpCare followUpCare : selectedItems) {
				followUpCare.selected = false;
			}
		}
		selectedItems = new ArrayList<>();
		notifyDataSetChanged();
	}

	public boolean isMultiSelectionEnabled() {
		return multiSelectionEnabled;
	}

	public List<FollowUpCare> getSelectedItems() {
		return selectedItems;
	}

	/**
	 * Ignored in multi-selection mode; otherwise starts the detail activity with the record's ID
	 * under the FollowUpCare_id extra.
	 */
	@Override
	public void onItemClick(Context context, FollowUpCare item) {
		if(interactionEnabled) {
			Intent intent = new Intent(context, FollowUpCareActivity.class);
			intent.putExtra("FollowUpCare_id", item.getID());
			context.startActivity(intent);
		}
	}

	/**
	 * Reports the event as handled even when the dialog returns early without showing.
	 */
	@Override
	public boolean onItemLongClicked(Context context, FollowUpCare item) {
		openFinishFollowUpCareDialog(item);
		return true;
	}

	/**
	 * Toggles membership and the record's selected flag, returning the new state: true when added,
	 * false when removed or when multi-selection is off.
	 */
	@Override
	public boolean onItemSelected(Context context, FollowUpCare item) {
		if (multiSelectionEnabled) {
			if (!selectedItems.contains(item)) {
				selectedItems.add(item);
				item.selected = true;
				return true;
			} else {
				selectedItems.remove(item);
				item.selected = false;
				return false;
			}
		}
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		return itemsType.get(position).ordinal();
	}

	@Override
	public int getItemCount() {
		return itemsType.size();
	}

	Sort getSort() {
		return mSort;
	}

	/**
	 * Does nothing when the sort is unchanged. Otherwise it re-queries, diffs to the full result,
	 * stores it, then forces the current filter back on so a filtered view keeps the new order;
	 * with no filter the forced call changes nothing. The logged time divides nanoseconds by 1e9,
	 * so 250000000 ns logs 0.25 seconds.
	 */
	void setSort(Sort sort) {
		if (mSort != sort) {
			mSort = sort;
			final Long timeBegin = System.nanoTime();

			requestItemsFromDatabase(
					new QueryTransaction.QueryResultListCallback<FollowUpCare>() {
						@Override
						public void onListQueryResult(QueryTransaction transaction, @NonNull List<FollowUpCare> tResult) {
                            double elapsedTime = (System.nanoTime() - timeBegin) / 1000000000.0;
							NKLog.d("NK-View-TimeBenchmark", "Server get all FollowUpCares by query. Elapsed time: " + elapsedTime + " seconds.");
							animateItemsTo(tResult);
							originalItems = tResult;
							setSearchFilter(mFilter, true);
						}
					});
		}
	}

	/**
	 * Skipped only for ERROR or REALIZED records whose completion already equals
	 * COMPLETION_SUCCESS; any other record can be edited again.
	 */
	private void openFinishFollowUpCareDialog(final FollowUpCare followUpCare) {
		if(followUpCare.status == FollowUpCare.Status.ERROR || followUpCare.status == FollowUpCare.Status.REALIZED){
			if(followUpCare.completion == FollowUpCare.COMPLETION_SUCCESS){
				// Return quando o serviço não precisa ser finalizado
				return;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.follow_up_care_finish);

		View layout = activity.getLayoutInflater().inflate(R.layout.dialog_followupcare_finish, null);
		final Spinner spinner = layout.findViewById(R.id.finish_spinner);
		final EditText commentEditText = layout.findViewById(R.id.finish_comment);
		final EditableTextView rescheduleDate = layout.findViewById(R.id.reschedule_date);
		rescheduleDate.setInputType(InputType.TYPE_CLASS_DATETIME);

		// Completion options are read synchronously on the calling thread, in ascending remoteID
		// order.
		final List<FollowUpCareCompletion> completions = SQLite.select()
                .from(FollowUpCareCompletion.class).orderBy(FollowUpCareCompletion_Table.remoteID, true).queryList();

		final ArrayAdapter<FollowUpCareCompletion> spinnerArrayAdapter = new ArrayAdapter<>(activity,
                R.layout.support_simple_spinner_dropdown_item, completions);
		spinner.setAdapter(spinnerArrayAdapter);


		builder.setView(layout);

		// A one-element array so the spinner listener can write the flag and the OK handler can
		// read it, both from inside anonymous classes.
		final boolean[] required = {false};
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// A completion offers a reschedule date only when it defines the
				// data_reagendamento field, whose required flag defaults to false; otherwise the
				// date field is hidden and not required.
				FollowUpCareCompletion f = (FollowUpCareCompletion) parent.getSelectedItem();
				JSONObject field = f.getFieldByKeypath("data_reagendamento");
				if(field != null){
					required[0] = field.optBoolean("required", false);
					rescheduleDate.setHint("Data de reagendamento " + (required[0] ? "(obrigatório)" : ""));
					rescheduleDate.setMask("##/##/####");
					rescheduleDate.setVisibility(View.VISIBLE);
				}else{
					required[0] = false;
					rescheduleDate.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				rescheduleDate.setVisibility(View.GONE);
			}
		});

		// Preselects the record's current completion by remoteID; with no match the spinner keeps
		// its first option.
		for(FollowUpCareCompletion completion : completions){
			if(completion.remoteID == followUpCare.completion){
				spinner.setSelection(spinnerArrayAdapter.getPosition(completion));
				break;
			}
		}

		if(followUpCare.rescheduleDate != null)
			rescheduleDate.setText(DateUtil.getStringDateWithSlash(followUpCare.rescheduleDate));

		commentEditText.setText(followUpCare.comment);

		builder.setNegativeButton(R.string.follow_up_care_finish_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		final DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A hidden date counts as empty. A failed check leaves the item unchanged and the
				// dialog open with what was typed; only a save closes it.
				String rescDate = rescheduleDate.getVisibility() == View.VISIBLE ? rescheduleDate.getText() : "";
				// The required check reads the field text, while the validity check reads
				// rescDate, which is empty when the field is hidden; an empty date passes the
				// validity check.
				if(required[0] && rescheduleDate.getText().isEmpty()){
					Toast toast = Toast.makeText(activity, "Não foi possível salvar pois a data de reagendamento é obrigatória",
                            Toast.LENGTH_LONG);
					toast.show();
				}else if(!rescDate.isEmpty() && !DateUtil.isValidDate(rescDate)){
					Toast toast = Toast.makeText(activity,
                            "Não foi possível salvar pois a data de reagendamento informada é inválida",
                            Toast.LENGTH_LONG);
					toast.show();
				}else{
					// On success the record takes the chosen completion, comment and date, becomes
					// READY_TO_SEND and is saved, and the activity reloads the list.
					FollowUpCareCompletion completion = (FollowUpCareCompletion) spinner.getSelectedItem();
					String comment = commentEditText.getText().toString();

					followUpCare.comment = comment;
					followUpCare.completion = completion.remoteID;
					followUpCare.rescheduleDate = DateUtil.getStringDateWithDash(rescDate);
					followUpCare.status = FollowUpCare.Status.READY_TO_SEND;

					followUpCare.save();
					activity.reloadList();
					dialog.dismiss();
				}
			}
		};
		builder.setPositiveButton(R.string.follow_up_care_finish_ok, onOk);

		final AlertDialog dialog = builder.create();
		// Keeps the soft keyboard closed when the dialog opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		dialog.show();
		// Set after show, when the button exists: its own handler would close the dialog after a
		// failed check too, losing what was typed.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onOk.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
		// Drops focus from both inputs after showing, so no field starts focused.
		rescheduleDate.clearFocus();
		commentEditText.clearFocus();
	}

	/**
	 * Applies the filter only if it differs from the current one, ignoring case.
	 */
	boolean setSearchFilter(final String filter) {
		return setSearchFilter(filter, false);
	}

	/**
	 * Returns true when rows were re-filtered or the filter was cleared. Example: with mFilter
	 * "ana", passing "ANA" matches ignoring case and returns false unless force is set. Passing ""
	 * or null while a filter is active clears back to originalItems, and passing null with no
	 * filter active returns false. The stored filter is lower-cased with Locale.US before
	 * matchFilter sees it.
	 */
	private boolean setSearchFilter(final String filter, boolean force) {
		synchronized (this) {
			boolean hasNewFilter = (filter != null && !filter.isEmpty());
			boolean clearFilter = (!hasNewFilter && mFilter != null);

			if (!clearFilter) {
				boolean newFilter = (mFilter == null);
				boolean filterChanged = (mFilter != null && !mFilter.equalsIgnoreCase(filter));

				if (hasNewFilter && (force || newFilter || filterChanged)) {
					mFilter = filter.toLowerCase(Locale.US);

					NKLog.d("NK-Filter-TimeBenchmark", "FollowUpCareList filter begin");
					long start = System.nanoTime();
					List<FollowUpCare> tempItems = new ArrayList<>();
					for (FollowUpCare followUpCare : originalItems) {
						if (followUpCare.matchFilter(mFilter)) {
							tempItems.add(followUpCare);
						}
					}

					animateItemsTo(tempItems);

					long elapsed = System.nanoTime() - start;
					double elapsedSeconds = elapsed / 1000000000.0;
					NKLog.d("NK-Filter-TimeBenchmark", "FollowUpCareList filter <" + mFilter + "> applied in <" +
							originalItems.size() + "> items. Elapsed time: " + elapsedSeconds + " seconds.");
					return true;
				}
			} else {
				mFilter = null;
				animateItemsTo(originalItems);
				return true;
			}
		}
		return false;
	}

	/**
	 * Partitions the target by the same status rules as setupItems, then diffs the sections in
	 * display order. Each diff returns the position where the next section's header belongs.
	 * itemsType is rebuilt only after all four diffs.
	 */
	private void animateItemsTo(List<FollowUpCare> targetItems) {
		synchronized (this) {
			List<FollowUpCare> newPendingItems = new ArrayList<>();
			List<FollowUpCare> newRealizedItems = new ArrayList<>();
			List<FollowUpCare> newErrorItems = new ArrayList<>();
			List<FollowUpCare> newReadyToSendItems = new ArrayList<>();

			for(FollowUpCare f : targetItems){
				if(f.status.equals(FollowUpCare.Status.PENDING) || f.status.equals(FollowUpCare.Status.EXECUTING)){
					newPendingItems.add(f);
				}else if(f.status.equals(FollowUpCare.Status.REALIZED)){
					newRealizedItems.add(f);
				}else if(f.status.equals(FollowUpCare.Status.READY_TO_SEND)){
					newReadyToSendItems.add(f);
				}else{
					newErrorItems.add(f);
				}
			}

			int offset = 0;
			offset = changeListBasedOnNewItemsList(this, pendingItems, newPendingItems, offset);
			offset = changeListBasedOnNewItemsList(this, realizedItems, newRealizedItems, offset);
			offset = changeListBasedOnNewItemsList(this, readyToSendItems, newReadyToSendItems, offset);
			changeListBasedOnNewItemsList(this, errorItems, newErrorItems, offset);

			refreshItemTypesArray();
		}
	}

	/**
	 * Turns officialList into newItemsList in place, sending RecyclerView notifications at
	 * absolute positions; on entry, offset is this section's header position. The monitor is the
	 * one animateItemsTo already holds, which Java's reentrant locks allow.
	 */
	private static int changeListBasedOnNewItemsList(RecyclerView.Adapter adapter,
                                                     List<FollowUpCare> officialList,
                                                     List<FollowUpCare> newItemsList,
                                                     int offset) {
		synchronized (adapter){

			// If it will be necessary to add a item, the Label item (header) needs to be included.

			if(!officialList.isEmpty() && newItemsList.isEmpty())
				adapter.notifyItemRemoved(offset);
			else if(officialList.isEmpty() && !newItemsList.isEmpty())
				adapter.notifyItemInserted(offset);

			// The header has been added or removed above; from here offset points at the first
			// item row whenever the section will have items.
			if(!newItemsList.isEmpty())
				offset += 1;

			// Removals run from the end so each removed index, and the position notified for it,
			// stays valid for the items not yet checked.
			for (int i = officialList.size() - 1; i >= 0; i--) {
				FollowUpCare model = officialList.get(i);
				if (!newItemsList.contains(model)) {
					officialList.remove(i);
					adapter.notifyItemRemoved(offset + i);
				}
			}

			int count = newItemsList.size();

			// Inserts missing records at their index in the new order, so after this loop the list
			// holds exactly the new records, though possibly out of order.
			for (int i = 0; i < count; i++) {
				FollowUpCare model = newItemsList.get(i);
				if (!officialList.contains(model)) {
					officialList.add(i, model);
					adapter.notifyItemInserted(offset + i);
				}
			}

			// Moves each record to its final index, working from the end; indexOf finds the first
			// equal record.
			for (int toPosition = newItemsList.size() - 1; toPosition >= 0; toPosition--) {
				FollowUpCare model = newItemsList.get(toPosition);
				int fromPosition = officialList.indexOf(model);
				if (fromPosition >= 0 && fromPosition != toPosition) {
					officialList.remove(fromPosition);
					officialList.add(toPosition, model);
					adapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
				}
			}

			// Example: offset 0, old [A,B], new [B,C]: the header is kept and offset becomes 1; A
			// is removed at position 1, C is inserted at 2, and nothing moves; the method returns
			// 1+2 = 3, where the next header goes.
			offset += newItemsList.size();
			return offset;
		}
	}
}
