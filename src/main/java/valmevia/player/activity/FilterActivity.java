/*
 * Shows a landscape screen with a vertical category list beside a multi-column grid of items.
 * onCreate builds the views, then queues a DispatchRunnable to run on the main thread after
 * onCreate returns. Picking a category cancels any load still running, clears the items, cancels
 * the pending call and posts a CategorySelectRunnable. loadItems starts an ItemsLoadTask with the
 * current page, categoryId and pageOffset, and the task's result goes to a ResultCallback. The
 * public fields hold the state that these helpers share, since each of them receives this
 * activity.
 */
package valmevia.player.activity;

import runnables.CategorySelectRunnable;

import app.ui.FilterTextWatcher;

import adapters.CategoryAdapter;
import adapters.PendingCall;

import tasks.ItemsLoadTask;

import models.Category;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.player.ui.DispatchRunnable;

import app.controller.BackClickListener;
import app.controller.ResultCallback;
import app.controller.ScrollListener;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

import app.recycler.RecyclerViewHelper;

public class FilterActivity extends AppCompatActivity {

    /**
     * Created in onCreate and cancelled in onDestroy only if it is still showing at that point.
     */
    public LoadingDialog loadingDialog;

    public ItemsLoadTask loadTask;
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

    /**
     * Page and offset are read by every ItemsLoadTask that loadItems builds, starting from 1 and
     * 0.
     */
    public int page = 1;
    /**
     * Starts at 1 while categoryId starts at "0", so the two only agree once selectCategory has
     * set them together.
     */
    public int selectedIndex = 1;

    public String categoryId = "0";
    public CategoryAdapter categoryAdapter;
    public int pageOffset = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.sub_produts_filter;
    }

    /**
     * Built during field initialisation, before onCreate runs, so it holds this activity before
     * any view has been found.
     */
    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this,3);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.applyTheme(this);
        PlayerPrefs.hideSystemBars(this);

        findViewById(R.id.main_background).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this, 0));
        // On TV the on-screen back button is hidden, and the Back key is handled in onKeyDown
        // instead.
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
        // More columns on television screens
        layoutManager.q1(PlayerPrefs.isTv(this) ? 6 : 5);
        gridView.setLayoutManager(layoutManager);
        RecyclerViewHelper.configure(gridView);
        gridView.setHasFixedSize(true);

        // The listener gets the same layout manager instance that drives the grid.
        gridView.j(new ScrollListener(this, layoutManager, 0));

        categoryList = findViewById(R.id.category_list);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        categoryList.setLayoutManager(categoryLayoutManager);
        RecyclerViewHelper.configure(categoryList);
        categoryList.setHasFixedSize(true);

        findViewById(R.id.search_view).setOnClickListener(new BackClickListener(this, 1));
        // Even with a zero delay, the runnable is queued on the current thread's looper, so it
        // runs only after onCreate has returned.
        new Handler().postDelayed(new DispatchRunnable(23, this), 0);

        findViewById(R.id.fast_navigation).setVisibility(View.INVISIBLE);
    }

    /**
     * Each call replaces loadTask, so selectCategory can cancel only the most recently started
     * task.
     */
    public final void loadItems() {
        loadTask = new ItemsLoadTask(this,page,categoryId,pageOffset,new ResultCallback(3, this));
        loadTask.execute();
    }

    public final void selectCategory(int position) {

        // Out-of-range positions are ignored
        if (position < 0 || position >= categories.size()) return;

        // With three categories, position 2 takes the third category's id, while 3 or -1 returns
        // before any field changes. categoryAdapter must already be assigned, or this in-range
        // path throws NullPointerException.
        selectedIndex = position;
        categoryId = categories.get(position).id;
        categoryAdapter.setSelected(position);

        // Drop the running load and the current items before loading the new category
        if (loadTask != null) loadTask.cancel(true);
        if (!items.isEmpty()) items.clear();
        if (pendingCall != null) pendingCall.cancel();

        // isLoading is already true by the time the posted runnable runs.
        isLoading = true;
        new Handler().postDelayed(new CategorySelectRunnable(this,position, 3), 0);
    }

    /**
     * Shows the grid when items holds anything, otherwise hides it and shows a freshly inflated
     * placeholder.
     */
    public final void updateEmptyState() {
        if (!items.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls while the list is empty from stacking several
            // placeholders.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent and then added to the container, with its text view hidden
            // so only the rest of that layout appears.
            View emptyView = inflater.inflate(R.layout.empty_listview, null);
            View txtEmpty = emptyView.findViewById(R.id.txt_empty);
            txtEmpty.setVisibility(View.GONE);
            emptyContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int code, KeyEvent event) {
        // Only key-down events for Back and Home are consumed, and every other key goes to the
        // default handling.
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
        // The dialog is closed before super.onDestroy so its window is not left attached to an
        // activity that is going away.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        super.onDestroy();
    }
}
