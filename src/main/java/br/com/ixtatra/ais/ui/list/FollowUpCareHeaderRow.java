/*
 * Holds one section header row: inflates the header layout for the parent without attaching it,
 * keeps its title view, and lets the adapter set the section title when binding.
 */
package br.com.ixtatra.ais.ui.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixtatra.ais.R;

public class FollowUpCareHeaderRow extends RecyclerView.ViewHolder {
	private TextView titleView;

	public FollowUpCareHeaderRow(ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_follow_up_care_header, parent, false));
		titleView = itemView.findViewById(R.id.row_follow_up_care_header_title);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
