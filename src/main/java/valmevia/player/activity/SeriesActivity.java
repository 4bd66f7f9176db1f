/*
 * Browses series in two lists: a vertical list of categories, and a grid of series that an
 * EpisodeLoadTask fills page by page. Choosing a category cancels the running load, clears the
 * grid and sets the category mode and id that the next load uses. Choosing a series asks the panel
 * for its seasons on a background thread. It then flattens them in numeric season order into the
 * static episode holder of PlayerEpisodesActivity and opens that player. When the grid is empty, a
 * not-found layout is shown.
 */
package valmevia.player.activity;

import adapters.CategoryAdapter;
import app.adapter.EpisodeLoader;

import app.controller.ActivityCallback;
import app.controller.EpisodeLoadListener;
import app.controller.StepRunnable;
import app.controller.ViewClickListener;

import app.dialog.LoadingDialog;

import models.Category;

import app.recycler.RecyclerViewHelper;

import app.task.EpisodeLoadTask;

import app.ui.FilterTextWatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.bumptech.glide.manager.r_2;
import com.google.android.gms.internal.ads.Mq;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.controller.PanelTask;
import app.settings.AppSettings;
import helpers.ToastHelper;
import model.Series;
import models.Channel;
import valmevia.player.activity.player.PlayerEpisodesActivity;
import valmevia.player.activity.player.PlayerLiveActivity;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

import valmevia.player.util.PlayerPrefs;

import app.controller.ScrollListener;

public class SeriesActivity extends AppCompatActivity {
    public final FilterTextWatcher searchWatcher;
    public r_2 connectivityMonitor;
    public EpisodeLoadTask loadTask;
    public RecyclerView categoryList;
    public FrameLayout emptyStateContainer;
    public RecyclerView episodeList;
    public ProgressBar progressBar;
    public LoadingDialog loadingDialog;
    public CategoryAdapter categoryAdapter;

    public ArrayList categories;
    public ArrayList episodes;
    public EpisodeLoader episodeLoader;

    /**
     * Derived from the category id in selectCategory: "01", "02" and "03" map to 1, 2 and 3, and
     * every other id maps to 0.
     */
    public int categoryMode;
    public int pageNumber;
    public String categoryId;
    public Boolean isPlaybackReady;
    public Boolean isLoading;
    public Boolean isRetrying;
    /**
     * Index into categories. It starts at 1, not 0, and showAdAndPlay reads it to pick the
     * category whose ad setting applies.
     */
    public int selectedIndex;

    /**
     * The defaults describe the state before any category is chosen: page 1, category id "0", mode
     * 0, and no load, retry or playback in progress.
     */
    public SeriesActivity() {
        this.isLoading = false;
        this.isRetrying = false;
        this.isPlaybackReady = false;
        this.pageNumber = 1;
        this.categoryId = "0";
        this.categoryMode = 0;
        this.selectedIndex = 1;
        this.searchWatcher = new FilterTextWatcher(this, 9);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        PlayerPrefs.applyTheme(this);

        TextView subTitle = findViewById(R.id.txt_sub_title);
        subTitle.setText(getString(R.string.sub_title_vault));

        findViewById(R.id.crosslight).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        View backButton = findViewById(R.id.btn_back);
        if (backButton != null) {
            backButton.setOnClickListener(new ViewClickListener(this, 0));
            if (PlayerPrefs.isTv(this)) {
                backButton.setVisibility(View.GONE);
            }
        }
        this.progressBar = findViewById(R.id.progress_loading);
        this.emptyStateContainer = findViewById(R.id.container_empty);
        this.episodeList = findViewById(R.id.rv_episodes);
        this.categoryList = findViewById(R.id.rv_categories);
        this.loadingDialog = new LoadingDialog(this);
        this.connectivityMonitor = new r_2(this, 2, new ActivityCallback(this, 1));
        // Setup Episode List
        GridLayoutManager layoutManager = new GridLayoutManager(1);
        // The TV layout uses seven columns and other devices use six.
        int columns = PlayerPrefs.isTv(this) ? 7 : 6;
        layoutManager.q1(columns);

        this.episodeList.setLayoutManager(layoutManager);
        RecyclerViewHelper.configure(this.episodeList);
        this.episodeList.setHasFixedSize(true);
        this.episodeList.j(new ScrollListener(this, layoutManager, 6));

        // Setup Category List
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        this.categoryList.setLayoutManager(categoryLayoutManager);
        RecyclerViewHelper.configure(this.categoryList);
        this.categoryList.setHasFixedSize(true);
        findViewById(R.id.btn_scroll_up).setOnClickListener(new ViewClickListener(this, 1));
        findViewById(R.id.btn_scroll_down).setOnClickListener(new ViewClickListener(this, 2));
        // The lists are created before the deferred step is posted, so they exist by the time that
        // step runs. A Handler delay of 0 still waits until onCreate has returned.
        episodes = new ArrayList<>();
        categories = new ArrayList<>();
        new Handler().postDelayed(new StepRunnable(this, 0), 0);
    }

    public final void updateEmptyState() {
        // Switches between the grid and the empty-state container, based only on whether episodes
        // holds any items.
        if (!episodes.isEmpty()) {
            episodeList.setVisibility(View.VISIBLE);
            emptyStateContainer.setVisibility(View.GONE);
        } else {
            episodeList.setVisibility(View.GONE);
            emptyStateContainer.setVisibility(View.VISIBLE);
            // Old children are removed first, so repeated empty results show one not-found view
            // and not a growing stack of them.
            emptyStateContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_not_found, null);
            emptyStateContainer.addView(emptyView);
        }
    }

    public final void selectCategory(int position) {
        // An out-of-range position is ignored: nothing changes and nothing loads.
        if (position >= 0 && position < categories.size()) {
            selectedIndex = position;
            categoryId = ((Category) categories.get(position)).id;
            categoryAdapter.setSelected(position);
            // The previous load is cancelled before the list is cleared, so a late result from the
            // old category cannot land in the new one.
            if (loadTask != null) {
                loadTask.cancel(true);
            }
            isLoading = true;
            if (!episodes.isEmpty()) {
                episodes.clear();
            }
            if (episodeLoader != null) {
                // The loader is told to refresh after the clear, so the grid stops showing rows
                // that are no longer in the list.
                episodeLoader.refresh();
            }
            String categoryIdStr = ((Category) categories.get(position)).id;
            // For example, a category with id "02" sets mode 2, and a category with id "15" falls
            // back to mode 0.
            switch (categoryIdStr) {
                case "01":
                    categoryMode = 1;
                    break;
                case "02":
                    categoryMode = 2;
                    break;
                case "03":
                    categoryMode = 3;
                    break;
                default:
                    categoryMode = 0;
                    break;
            }
            new Handler().postDelayed(new StepRunnable(this, 1), 0);
        }
    }

    public final void showAdAndPlay() {
        // The ad check uses the category at selectedIndex, not the clicked series.
        if (PlayerPrefs.isAdEnabled(((Category) categories.get(selectedIndex)).adUnitId)) {
            new Mq(this, selectedIndex, new ActivityCallback(this, 4));
        } else {
            new Handler().postDelayed(new StepRunnable(this, 2), 0);
        }
    }

    /**
     * Asks the saved login's panel for the clicked series' episodes and plays them from the first,
     * season by season; with none, or a failed request, only a message shows.
     */
    public final void openSeries(int position) {
        // The series id is percent-encoded so characters such as "&" or spaces cannot break the
        // query string of the panel request.
        String url = PlayerLiveActivity.apiUrl(new AppSettings(this, 7).prefs,
                "get_series_info&series_id=" + Uri.encode(((Series) episodes.get(position)).id));
        // The network call and the JSON parsing run off the main thread. Only the final toast or
        // the navigation goes back to it.
        AsyncTask.execute(() -> {
            ArrayList<Channel> found = new ArrayList<>();
            int message = R.string.no_episodes;
            try {
                // The reply must hold an "episodes" object whose keys are season numbers and whose
                // values are arrays of episode objects.
                JSONObject seasons = new JSONObject(PanelTask.fetch(url)).getJSONObject("episodes");
                ArrayList<String> numbers = new ArrayList<>();
                seasons.keys().forEachRemaining(numbers::add);
                // Seasons are sorted as integers, not as strings. Keys "10", "2", "1" play in the
                // order 1, 2, 10. A key that is not a number throws, and the error path below
                // handles it.
                numbers.sort(Comparator.comparingInt(Integer::parseInt));
                for (String season : numbers) {
                    JSONArray list = seasons.getJSONArray(season);
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject episode = list.getJSONObject(i);
                        // Each episode becomes a Channel that carries its title and a "series"
                        // stream URL built from its id and container extension.
                        found.add(new Channel(episode.getString("title"), PlayerLiveActivity.streamUrl(this, "series",
                                episode.getString("id"), episode.getString("container_extension")), "", ""));
                    }
                }
            } catch (Exception e) {
                // Episodes already collected are dropped, so a failure part-way never opens a
                // partial playlist. The error message replaces the "no episodes" message.
                found.clear();
                message = R.string.something_went_wrong_please_try_again;
            }
            // The lambda needs an effectively final value, and message is reassigned in the catch
            // block, so it is copied first.
            int shown = message;
            runOnUiThread(() -> {
                if (found.isEmpty()) {
                    ToastHelper.show(this, getString(shown), Toast.LENGTH_SHORT);
                    return;
                }
                // The shared static holder is overwritten, not appended to. Position 0 makes
                // playback start at the first episode of the lowest season.
                PlayerEpisodesActivity.episodes.episodes.clear();
                PlayerEpisodesActivity.episodes.episodes.addAll(found);
                PlayerEpisodesActivity.episodes.position = 0;
                startActivity(new Intent(this, PlayerEpisodesActivity.class));
            });
        });
    }

    public final void loadEpisodes() {
        // The task is kept in a field so that selectCategory can cancel it. Each call uses the
        // current page, category id and mode.
        loadTask = new EpisodeLoadTask(this, pageNumber, categoryId, categoryMode, new EpisodeLoadListener(this, 4));
        loadTask.execute(new String[0]);
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing when the activity is destroyed is cancelled first, so its window
        // is not left attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes this screen straight away, with no confirmation.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                PlayerPrefs.showMenu(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_series;
    }
}
