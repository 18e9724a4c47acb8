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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.GalriLio.Face.Easy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows saved coloring files in a two-column grid; selectedIndex picks which entry of colors a
 * delete removes.
 */
public class ColoringFragment extends Fragment implements CreationAdapter.CreationActionListener, DeleteCallback {

    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public TextView emptyText ;
    public RecyclerView recyclerView;
    public List<String> items;

    public CreationAdapter adapter;
    
    public List<Badge> colors = new ArrayList<Badge>();

    public int selectedIndex;
    
    /**
     * Runs after a delete in the creation dialog, or when it closes: reloads files into the
     * adapter and colors from storage, where the delete has already dropped the file's model.
     */
    @Override
    public void onDeleted() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);

        List items = ViewHelper.listColoringFiles(activity);
        adapter.paths = items;
        adapter.notifyDataSetChanged();
        this.items = items;

        this.colors = ViewHelper.loadColorModels(getContext());

        emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.coloring_fragment, container, false);

        // Replaced by the file listing at once.
        items = new ArrayList<>();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        items = ViewHelper.listColoringFiles(activity);
        
        emptyText = rootView.findViewById(R.id.txt_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        // The adapter is created here, not in onCreateView, so adapter is null until onResume has
        // run; onDeleted and the delete listener use it.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        int size = items.size();

        this.adapter = new CreationAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);

        adapter.listener = this;

        emptyText.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        // Reloaded each time onResume runs, replacing any in-memory changes to colors.
        colors = ViewHelper.loadColorModels(getContext());

    }
}
