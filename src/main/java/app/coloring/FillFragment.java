/*
 * Fragment that shows the saved drawing files in a two-column grid. onCreateView inflates the
 * layout, finds the views, sets the layout manager once and calls refreshList. refreshList reads
 * the files, installs a new PhotoAdapter with this fragment as its listener and shows the empty
 * text when there are no files. onDeleted and FillDeleteListener both read the files again and end
 * in refreshList, so the views from onCreateView and an attached activity must exist when they
 * run.
 */
package app.coloring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeleteCallback;
import app.gallery.PhotoAdapter;
import app.ui.util.ViewHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.GalriLio.Face.Easy.R;

import java.util.List;
import java.util.Objects;

public class FillFragment extends Fragment implements PhotoAdapter.PhotoActionListener, DeleteCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Replaced on each reload; FillDeleteListener also writes it.
     */
    public List<String> items;
    public View rootView ;
    public TextView emptyText;
    public RecyclerView recyclerView;


    @Override
    public void onDeleted() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);

        List items = ViewHelper.listDrawingFiles(activity);
        this.items = items;

        // Only hides the text; the call below sets both visible and hidden.
        if (this.items.size() > 0) {
            emptyText.setVisibility(View.GONE);
        }
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.coloring_fragment, container, false);

        emptyText = rootView.findViewById(R.id.txt_no_data);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Set once here; refreshList only swaps the adapter, so the two-column layout stays.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        refreshList();
        return rootView;
    }

    public final void refreshList() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);

        java.util.List items = ViewHelper.listDrawingFiles(activity);
        this.items = items;
        
        // A new adapter on every call, built from the list just read, with this fragment set as
        // its listener.
        PhotoAdapter adapter = new PhotoAdapter(getActivity(), this.items);
        recyclerView.setAdapter(adapter);
        adapter.listener = this;
        emptyText.setVisibility(this.items.size() > 0 ? View.GONE : View.VISIBLE);
    }

}
