/*
 * Two linked lists drive the screen. Picking a category through LiveTvCallback resets the channel
 * grid, and the grid's scroll listener asks for further pages through page, isLoading and
 * loadItems. Categories and each category's channels both come from StreamboxCache, and the grid
 * adapter shares the channels list, so every change is followed by a data-changed notice. Back,
 * fast navigation and search go to LiveTvClickListener kinds 0, 1 and 2.
 */
package valmevia.player.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import app.adapter.EpisodeLoader;
import app.cache.StreamboxCache;
import app.controller.LiveTvCallback;
import app.controller.LiveTvClickListener;
import app.controller.ScrollListener;
import app.ui.FilterTextWatcher;
import models.Category;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/**
 * The catalogue's live categories and, a page at a time, the channels of the current one: the
 * first, or the one of extra "category_id".
 */
public class LiveTvActivity extends AppCompatActivity {

    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 5);
    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList channels = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryView;
    public RecyclerView channelView;
    public ViewGroup emptyContainer;
    /**
     * -1 until a category is loaded; loadItems indexes categories with it, so it must be a valid
     * position before any page is requested.
     */
    public int categoryPosition = -1;
    public int page = 1;
    public Boolean isLoading = false;
    public Boolean isFirstLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.sub_produts_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryView = findViewById(R.id.category_list);
        categoryView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        channelView = findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(4);
        channelView.setLayoutManager(layoutManager);
        channelView.j(new ScrollListener(this, layoutManager, 2));
        LiveTvCallback liveTvCallback = new LiveTvCallback(this, 2);
        channelView.setAdapter(new EpisodeLoader(channels, liveTvCallback::onPlay));
        findViewById(R.id.back).setOnClickListener(new LiveTvClickListener(this, 0));
        findViewById(R.id.fast_navigation).setOnClickListener(new LiveTvClickListener(this, 1));
        findViewById(R.id.search_view).setOnClickListener(new LiveTvClickListener(this, 2));
        categories.addAll(new StreamboxCache(this).getLiveCategories());
        categoryAdapter = CategoryAdapter.attach(this, categories, categoryView, liveTvCallback::onSelected, searchWatcher);
        emptyContainer = findViewById(R.id.empty_container);
        // The empty placeholder always carries a visible Retry, while the Refresh button appears
        // only when there are categories to reload.
        View retry = getLayoutInflater().inflate(R.layout.empty_listview, emptyContainer).findViewById(R.id.retry);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(v -> liveTvCallback.onRetry());
        if (!categories.isEmpty()) {
            View refresh = findViewById(R.id.refresh);
            refresh.setVisibility(View.VISIBLE);
            refresh.setOnClickListener(v -> liveTvCallback.onRefresh());
            // start stays 0 unless a category's id equals the "category_id" extra; with no extra
            // getStringExtra gives null, which no id equals, and if ids repeat the last match
            // wins.
            int start = 0;
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).id.equals(getIntent().getStringExtra("category_id"))) {
                    start = i;
                }
            }
            loadCategory(start);
            new LiveTvCallback(this, 0).onSelected(start);
        }
    }

    public void loadCategory(int position) {
        categoryPosition = position;
        categoryAdapter.setSelected(position);
        channels.clear();
        // Clearing and going back to page 1 means the first loadItems shows the new category's
        // first page, so switching never leaves the old category's channels in the grid.
        page = 1;
        loadItems();
    }

    /** Adds the page of the current category's channels that page names. */
    public void loadItems() {
        String id = categories.get(categoryPosition).id;
        // The offset is (page - 1) * PAGE_SIZE: page 1 reads from 0, page 3 from 2 * PAGE_SIZE.
        // The whole archive list for the category is read from the cache again for each page.
        channels.addAll(ScrollListener.slice(new StreamboxCache(this).getLiveArchiveStreams(id),
                (page - 1) * ScrollListener.PAGE_SIZE));
        // isLoading goes false once the page is in; the adapter is told afterwards because it
        // holds this same channels list.
        isLoading = false;
        channelView.getAdapter().notifyDataSetChanged();
        // The placeholder shows only when no channel at all has been loaded, not when a later page
        // adds nothing.
        emptyContainer.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void refresh() {
        // Reloads the current category from page 1, dropping the pages already shown.
        loadCategory(categoryPosition);
    }
}
