/*
 * Shows the history of one follow-up care record taken from the fragment arguments: a person
 * header on top, then either an empty-state view or a RecyclerView whose adapter flattens the
 * record's history sections into header and item rows. onCreateView builds the whole screen once.
 * updatePersonView only rebinds the person header and uses the binding set in onCreateView, so it
 * must run after it.
 */
package br.com.ixtatra.ais.ui.details.history;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.databinding.Fragment4HistoryBinding;
import br.com.ixtatra.ais.model.FollowUpCare;
import br.com.ixtatra.ais.model.history.HistorySection;
import br.com.ixtatra.ais.ui.details.GenericFollowUpCareFragment;

import java.util.List;

public class FollowUpCareHistoryFragment extends GenericFollowUpCareFragment {

    Fragment4HistoryBinding binding;

    public FollowUpCareHistoryFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the null check, so binding is assigned whenever onCreateView has run,
        // even if no record is found.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_4_history, container, false);
        FollowUpCare followUpCare = getFollowUpCareFromArguments();
        if (followUpCare == null) {
            return null;
        }
        binding.form4PersonView.setPerson(followUpCare.person, followUpCare, false);

        List<HistorySection> historySections = followUpCare.getHistorySections();
        // A null list and an empty list are treated alike: both show only the empty view, and no
        // adapter is attached.
        boolean hasData = historySections != null && !historySections.isEmpty();
        binding.form4EmptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        binding.form4RecyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);

        if (hasData) {
            binding.form4RecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.form4RecyclerView.setAdapter(new HistorySectionsAdapter(historySections));
        }

        return binding.getRoot();
    }

    /**
     * Rebinds only the person header, passing the same false flag as onCreateView.
     */
    public void updatePersonView() {
        FollowUpCare followUpCare = getFollowUpCareFromArguments();
        if (followUpCare == null) {
            return;
        }
        binding.form4PersonView.setPerson(followUpCare.person, followUpCare, false);
    }
}
