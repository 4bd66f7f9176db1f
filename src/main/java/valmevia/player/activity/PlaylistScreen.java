/*
 * Shared paging engine for the playlist screens. A subclass calls setUpViews in onCreate and
 * supplies entries() and selected(). loadMore filters the entries by the selected category's code
 * and by filter, appends the next page to items, which the grid adapter shares, and advances page.
 * The isLoading, isLoadingMore and isLastPage flags are public, and loadMore sets the last two.
 */
package valmevia.player.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

import adapters.CategoryAdapter;
import app.adapter.EpisodeLoader;
import app.controller.ScrollListener;
import models.Category;
import models.Channel;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** The saved playlist's entries (live streams or movies) of the selected group, a page at a time. */
public abstract class PlaylistScreen extends AppCompatActivity {

    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList items = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList;
    public RecyclerView recyclerView;
    public Boolean isLoading = false;
    public Boolean isLoadingMore = false;
    public Boolean isLastPage = false;
    public int page = 1;
    /** Only entries whose names hold this text are listed. */
    public String filter = "";

    @Override
    public int getLayoutId() {
        return R.layout.sub_produts_filter;
    }

    /**
     * The lists (the grid's columns, its scroll listener kind, its row clicks) and the back (0),
     * category (1) and search (2) buttons.
     */
    public final void setUpViews(int columns, int scrollKind, IntConsumer onItemClick,
                                 IntFunction<View.OnClickListener> buttons) {
        categoryList = findViewById(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        recyclerView = findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(columns);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.j(new ScrollListener(this, layoutManager, scrollKind));
        // The adapter holds items itself, so loadMore only has to append and notify.
        recyclerView.setAdapter(new EpisodeLoader(items, onItemClick));
        findViewById(R.id.back).setOnClickListener(buttons.apply(0));
        findViewById(R.id.fast_navigation).setOnClickListener(buttons.apply(1));
        findViewById(R.id.search_view).setOnClickListener(buttons.apply(2));
    }

    /** The selected category's position. */
    public abstract int selected();

    /** Every entry of this screen's kind in the playlist. */
    public abstract List<Channel> entries();

    /** Runs once the first page is in. */
    public void onFirstPage() {
    }

    public void reload() {
        // page is not reset here; loadMore reads it as it stands.
        items.clear();
        loadMore();
    }

    /** Adds the next page. */
    public void loadMore() {
        int position = selected();
        // A position beyond the categories gives a null code, which no group equals, so the page
        // comes back empty.
        String code = position < categories.size() ? categories.get(position).code : null;
        ArrayList matches = new ArrayList();
        for (Channel entry : entries()) {
            // Case-insensitive substring match; the empty default filter matches every title.
            if (entry.group.equals(code) && entry.title.toLowerCase().contains(filter.toLowerCase())) {
                matches.add(entry);
            }
        }
        ArrayList next = ScrollListener.slice(matches, (page - 1) * ScrollListener.PAGE_SIZE);
        items.addAll(next);
        // True whenever fewer than PAGE_SIZE entries came back, an empty page included.
        isLastPage = next.size() < ScrollListener.PAGE_SIZE;
        isLoadingMore = false;
        recyclerView.getAdapter().notifyDataSetChanged();
        // Post-increment: the check sees the page just loaded, so onFirstPage runs after page 1
        // only, and page then names the next page to load.
        if (page++ == 1) {
            onFirstPage();
        }
    }
}
