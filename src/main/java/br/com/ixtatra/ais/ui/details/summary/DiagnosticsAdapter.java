/*
 * Shows each Diagnostic in the given list as one RecyclerView row, displaying its full description
 * in the row_diagnostic layout. The adapter keeps the list it receives and reads its size and
 * elements on every call, so the rows follow that list's contents as the RecyclerView rebinds.
 */
package br.com.ixtatra.ais.ui.details.summary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.ixtatra.ais.R;
import br.com.ixtatra.ais.model.monitoring.Diagnostic;

import java.util.List;

class DiagnosticsAdapter extends RecyclerView.Adapter<DiagnosticsAdapter.DiagnosticHolder> {

    private List<Diagnostic> items;

    DiagnosticsAdapter (List<Diagnostic> diagnostics) {
        items = diagnostics;
    }

    @Override
    public DiagnosticHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosticHolder(parent);
    }

    @Override
    public void onBindViewHolder(DiagnosticHolder holder, int position) {
        // The position comes from the RecyclerView and stays below getItemCount, which is the
        // current size of items.
        holder.textView.setText(items.get(position).getFullDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DiagnosticHolder extends RecyclerView.ViewHolder {

        TextView textView;

        DiagnosticHolder(ViewGroup parent) {
            // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
            // parent still supplies the context and layout parameters.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diagnostic, parent, false));
            textView = itemView.findViewById(R.id.row_diagnostic_text);
        }
    }
}
