/*
 * Lists programs, one row each with its time and title, and reports a tapped program to the
 * OnProgramClickListener, if one is set. The list is stored as given, and each element is cast to
 * Program when its row is bound. A scroll listener registered on attach clears isInitialLoad once
 * the list's scroll state changes.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.models.Program;

import java.util.List;

public class ProgramAdapter extends RecyclerView.Adapter {

    private final List programs;
    private final Context context;
    private OnProgramClickListener listener;
    private int selectedIndex = -1;
    /**
     * Starts true and is set to false by the scroll listener added in onAttachedToRecyclerView.
     */
    private boolean isInitialLoad = true;

    public ProgramAdapter(List programs, Context context) {
        this.programs = programs;
        this.context = context;
    }

    private void onProgramClick(Program p, View v) {
        // Taps are ignored while no listener is set.
        if (listener != null) listener.onProgramSelected(p);
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isInitialLoad = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProgram((ProgramViewHolder) holder, position);
    }

    public void bindProgram(ProgramViewHolder holder, int position) {
        Program program = (Program) programs.get(position);
        // A null entry keeps whatever text the recycled row showed before. It still gets a click
        // handler, which passes null to the listener.
        if (program != null) {
            // The title goes into typeView, the view with id program_type_tv, and the time goes
            // into timeView.
            holder.typeView.setText(program.getTitle());
            holder.timeView.setText(program.getTime());
        }
        holder.itemLayout.setOnClickListener(v -> onProgramClick(program, v));
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context. attachToRoot is false because RecyclerView adds the
        // row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_program_item, parent, false);
        return new ProgramViewHolder(itemView);
    }

    public void setOnProgramClickListener(OnProgramClickListener listener) {
        this.listener = listener;
    }

    public interface OnProgramClickListener {
        void onProgramSelected(Program selectedProgram);
    }

    public static class ProgramViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView typeView;
        LinearLayout itemLayout;

        public ProgramViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.program_time_tv);
            typeView = itemView.findViewById(R.id.program_type_tv);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
