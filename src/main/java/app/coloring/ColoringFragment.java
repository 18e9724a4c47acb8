package app.coloring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteCallback;
import app.gallery.CreationAdapter;
import app.model.Badge;
import app.ui.util.ViewHelper;

import b.m.c.m;
import b.m.c.p;

import com.GalriLio.Face.Easy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows saved coloring files in a two-column grid; selectedIndex picks which entry of colors a
 * delete removes.
 */
public class ColoringFragment extends m implements CreationAdapter.CreationActionListener, DeleteCallback {

    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public TextView emptyText ;
    public RecyclerView recyclerView;
    public List<String> items;

    public CreationAdapter adapter;
    
    public List<Badge> colors = new ArrayList<Badge>();

    public int selectedIndex;
    
    /**
     * Runs after a delete: reloads files into the adapter, drops colors[selectedIndex], then
     * stores and reloads colors.
     */
    @Override
    public void onDeleted() {
        p activity = g();
        Objects.requireNonNull(activity);

        List items = ViewHelper.listColoringFiles(activity);
        adapter.items = items;
        adapter.notifyDataSetChanged();
        this.items = items;

        colors.remove(colors.get(selectedIndex));
        ViewHelper.storeColorModels(g(), colors);
        this.colors = ViewHelper.loadColorModels(k());

        emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public View Q(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.coloring_fragment, container, false);

        // Replaced by the file listing at once.
        items = new ArrayList<>();
        p activity = g();
        Objects.requireNonNull(activity);
        items = ViewHelper.listColoringFiles(activity);
        
        emptyText = rootView.findViewById(R.id.txt_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        return rootView;
    }

    @Override
    public void b0() {

        super.b0();

        // The adapter is created here, not in Q, so adapter is null until b0 has run; onDeleted
        // and the delete listener use it.
        recyclerView.setLayoutManager(new GridLayoutManager(k(), 2));
        int size = items.size();

        this.adapter = new CreationAdapter(g(), items);
        recyclerView.setAdapter(adapter);

        adapter.listener = this;

        emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        // Reloaded each time b0 runs, replacing any in-memory changes to colors.
        colors = ViewHelper.loadColorModels(k());

    }
}
