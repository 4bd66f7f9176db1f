/*
 * Base for single-list screens. onCreate sets the shared layout, a loading dialog and a vertical
 * list; subclasses then attach an adapter, fill the list that list() returns and call
 * refreshEmptyView so the placeholder matches it.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import java.util.ArrayList;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** A screen showing one list (activity_list), filled by the task its subclass starts. */
public abstract class ListScreen extends AppCompatActivity {

    public LoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        progressDialog = new LoadingDialog(this);
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        emptyView = findViewById(R.id.empty_container);
    }

    /** The screen's whole list. */
    public abstract ArrayList list();

    /**
     * Shows exactly one of the list and the empty placeholder, reading list() at call time, so
     * subclasses call it after each change; list() must not return null.
     */
    public final void refreshEmptyView() {
        boolean empty = list().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
