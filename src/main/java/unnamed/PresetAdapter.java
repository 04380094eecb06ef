package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The equalizer preset list: one name per preset, the selected one marked; a tap selects it.
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetAdapter.Holder> {

    public interface PresetSelectListener {
        void selectPreset(PresetItem item);
    }

    public final List<PresetItem> items;
    public final PresetSelectListener listener;

    public PresetAdapter(List<PresetItem> items, PresetSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.audio_equalizer_preset_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PresetItem item = items.get(position);
        holder.item = item;
        holder.name.setText(item.name);
        holder.name.setSelected(item.selected);
        holder.name.setEnabled(AudioEffectSettings.enabled);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;
        public PresetItem item;

        public Holder(View view) {
            super(view);
            name = view.findViewById(ViewIds.audio_equalizer_preset_name);
            name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (AudioEffectSettings.enabled && item != null) {
                listener.selectPreset(item);
            }
        }
    }
}
