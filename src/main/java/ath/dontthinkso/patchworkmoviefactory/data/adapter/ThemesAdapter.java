/*
 * Shows a list of Theme objects in a RecyclerView, one row per theme displaying its name. Rows are
 * inflated from activity_choose_theme_recyclerview_layout. Each holder keeps its TextView, so
 * binding only sets text. setThemes swaps in a new list and notifies the adapter so that every row
 * is redrawn.
 */
package ath.dontthinkso.patchworkmoviefactory.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.Theme;

import java.util.List;

public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder> {
    private Context context;
    /**
     * Null until setThemes is called; getItemCount reports 0 in that case.
     */
    private List<Theme> themeList;

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ThemeViewHolder(View view) {
            super(view);
            // Looked up once per holder, so rebinding a recycled row needs no further
            // findViewById.
            textView = view.findViewById(R.id.textView);
        }
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_choose_theme_recyclerview_layout, parent, false);
        return new ThemeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        Theme theme = themeList.get(position);
        holder.textView.setText(theme.getName());
    }

    @Override
    public int getItemCount() {
        if(themeList != null){
            return themeList.size();
        }
        else{
            return 0;
        }
    }

    /**
     * The list is kept by reference, not copied; after changing it in place, the rows only update
     * on another setThemes or notify call.
     */
    public void setThemes(List<Theme> themeList) {
        this.themeList = themeList;
        notifyDataSetChanged();
    }
}
