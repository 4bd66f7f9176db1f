/*
 * Shows a landscape screen with a vertical category list beside a five-column playlist grid.
 * onCreate builds the views, then queues a DelayedRunnable to run after onCreate returns.
 * Selecting a category takes that category's code as categoryId, cancels the running
 * PlaylistLoadTask and any pending call, clears the items and posts a FilterPlaylistTask.
 * loadItems starts a load for the current page and categoryId, with no offset, and passes the
 * result to a ResultCallback. updateEmptyState swaps the grid for a placeholder when items is
 * empty.
 */
package valmevia.player.activity;

import app.ui.FilterTextWatcher;

import adapters.CategoryAdapter;
import adapters.PendingCall;

import tasks.PlaylistLoadTask;

import models.Category;

import helpers.ToastHelper;

import app.dialog.LoadingDialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.controller.DelayedRunnable;
import app.controller.FilterPlaylistTask;
import app.controller.ItemClickListener;
import app.controller.ResultCallback;
import app.controller.ScrollListener;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

import app.recycler.RecyclerViewHelper;

public class FilterPlaylistActivity extends AppCompatActivity {

    public LoadingDialog loadingDialog;

    public PlaylistLoadTask loadTask;
    public PendingCall pendingCall;

    public ArrayList items;
    public ArrayList<Category> categories;
    public RecyclerView gridView;
    public RecyclerView categoryList;

    public ProgressBar progressBar;
    public FrameLayout emptyContainer;

    public Boolean isLoading = false;
    public Boolean isFirstLoad = false;
    public Boolean isPaused = false;
    public Boolean isLastPage = false;
    public Boolean isScrolling = false;
    /** The preferences holding the parental PIN that restricted categories ask for. */
    public android.content.SharedPreferences sharedPref;

    /**
     * Loading starts at page 1 with the first category index, and categoryId stays empty until
     * selectCategory fills it.
     */
    public int page = 1;
    public int selectedIndex = 0;

    public String categoryId = "";
    public CategoryAdapter categoryAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.sub_produts_filter;
    }

    /**
     * Built before onCreate runs, holding this activity, with mode 4 where the item screen uses 3.
     */
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this,4);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.applyTheme(this);
        PlayerPrefs.hideSystemBars(this);

        findViewById(R.id.main_background).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        // The back and search views share ItemClickListener and are told apart by 0 and 1.
        findViewById(R.id.back).setOnClickListener(new ItemClickListener(this, 0));
        if (PlayerPrefs.isTv(this)) {
            findViewById(R.id.back).setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);

        items = new ArrayList<>();
        categories = new ArrayList<>();
        ((TextView) findViewById(R.id.playListTitle)).setText(getString(R.string.categories));
        progressBar = findViewById(R.id.progress_bar);
        emptyContainer = findViewById(R.id.empty_container);

        gridView = findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(1);
        // The grid keeps five columns on every device, whereas the item screen switches to six on
        // TV.
        layoutManager.q1(5);
        gridView.setLayoutManager(layoutManager);
        RecyclerViewHelper.configure(gridView);
        gridView.setHasFixedSize(true);

        gridView.j(new ScrollListener(this, layoutManager, 1));

        categoryList = findViewById(R.id.category_list);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        categoryList.setLayoutManager(categoryLayoutManager);
        RecyclerViewHelper.configure(categoryList);
        categoryList.setHasFixedSize(true);

        findViewById(R.id.search_view).setOnClickListener(new ItemClickListener(this, 1));
        // A zero delay still defers the runnable until onCreate has returned and the views above
        // are set up.
        new Handler().postDelayed(new DelayedRunnable(this, 0), 0);

        findViewById(R.id.fast_navigation).setVisibility(View.INVISIBLE);
    }

    /**
     * Each call replaces loadTask, so only the latest task can later be cancelled.
     */
    public final void loadItems() {
        loadTask = new PlaylistLoadTask(this,page,categoryId,new ResultCallback(4, this));
        loadTask.execute();
    }

    public final void selectCategory(int position) {
        // No categories or position past the end: tell the user the list is empty
        if (categories.isEmpty() || position >= categories.size()) {
            ToastHelper.show(this, getString(R.string.empty_list), Toast.LENGTH_SHORT);
            return;
        }
        // With two categories, position 1 selects the second code, while 2 or an empty list shows
        // the toast and leaves state unchanged. categoryAdapter must be set before an in-range
        // call, or setSelected throws NullPointerException.
        selectedIndex = position;
        categoryId = categories.get(position).code;
        categoryAdapter.setSelected(position);
        // Drop the running load and the current items before loading the new category
        if (loadTask != null) loadTask.cancel(true);
        if (!items.isEmpty()) items.clear();
        if (pendingCall != null) pendingCall.cancel();
        // isLoading is already true when the posted task runs.
        isLoading = true;
        new Handler().postDelayed(new FilterPlaylistTask(this,position, 1), 0);
    }

    /**
     * Shows the grid when items holds anything, otherwise shows a freshly inflated placeholder in
     * its place.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Removing old children first keeps repeated empty calls to a single placeholder.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent and added to the container below, with its text view
            // hidden.
            View emptyView = inflater.inflate(R.layout.empty_listview, null);
            View txtEmpty = emptyView.findViewById(R.id.txt_empty);
            txtEmpty.setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int code, KeyEvent event) {
        // Back finishes the activity and Home opens the menu, both only on key-down; all other
        // keys fall through to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (code == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (code == KeyEvent.KEYCODE_HOME) {
                PlayerPrefs.showMenu(this);
                return true;
            }
        }
        return super.onKeyDown(code, event);
    }

    @Override
    public final void onDestroy() {
        // The loading dialog is closed before super.onDestroy, so it does not outlive the
        // activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
