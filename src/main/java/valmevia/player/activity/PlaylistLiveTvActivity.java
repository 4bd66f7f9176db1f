package valmevia.player.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import app.adapter.EpisodeLoader;
import app.cache.StreamboxCache;
import app.controller.LiveTvPlaylistCallback;
import app.controller.PlaylistLiveTvClickListener;
import app.controller.PlaylistLiveTvTask;
import app.controller.ScrollListener;
import app.ui.FilterTextWatcher;
import models.Category;
import models.Channel;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** The saved playlist's live streams of the selected group, a page at a time. */
public class PlaylistLiveTvActivity extends AppCompatActivity {

    /** The selected category. */
    public static int lastPosition = 0;
    public final FilterTextWatcher callback = new FilterTextWatcher(this, 7);
    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList channels = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryList;
    public RecyclerView recyclerView;
    public Boolean isLoading = false;
    public Boolean isLoadingMore = false;
    public Boolean isLastPage = false;
    public int page = 1;
    /** Only streams whose names hold this text are listed. */
    public String filter = "";

    @Override
    public int setContentViewID() {
        return R.layout.sub_produts_filter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryList = findViewById(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(1));
        recyclerView = findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.j(new ScrollListener(this, layoutManager, 4));
        recyclerView.setAdapter(new EpisodeLoader(channels, new LiveTvPlaylistCallback(this, 1)::onItemClick));
        findViewById(R.id.back).setOnClickListener(new PlaylistLiveTvClickListener(this, 0));
        findViewById(R.id.fast_navigation).setOnClickListener(new PlaylistLiveTvClickListener(this, 1));
        findViewById(R.id.search_view).setOnClickListener(new PlaylistLiveTvClickListener(this, 2));
        new Handler().post(new PlaylistLiveTvTask(this, 2));
    }

    public void selectCategory(int position) {
        lastPosition = position;
        categoryAdapter.setSelected(position);
        new Handler().post(new PlaylistLiveTvTask(this, 1));
    }

    public void reload() {
        channels.clear();
        loadMore();
    }

    /** Adds the next page; once the first page is in, the first row takes the focus. */
    public void loadMore() {
        String code = lastPosition < categories.size() ? categories.get(lastPosition).code : null;
        ArrayList matches = new ArrayList();
        for (Object entry : new StreamboxCache(this).getPlaylistStreams()) {
            Channel channel = (Channel) entry;
            if (channel.group.equals(code) && channel.title.toLowerCase().contains(filter.toLowerCase())) {
                matches.add(channel);
            }
        }
        ArrayList next = ScrollListener.slice(matches, (page - 1) * ScrollListener.PAGE_SIZE);
        channels.addAll(next);
        isLastPage = next.size() < ScrollListener.PAGE_SIZE;
        isLoadingMore = false;
        recyclerView.getAdapter().notifyDataSetChanged();
        if (page++ == 1) {
            new Handler().post(new PlaylistLiveTvTask(this, 0));
        }
    }

    public void applyFilter(String filter) {
        this.filter = filter;
        new Handler().post(new PlaylistLiveTvTask(this, 1));
    }
}
