/*
 * Same shape as the live screen but wired directly. Choosing a category clears the movie grid and
 * loads page 1, and ScrollListener kind 3 pages further through page, isLoading and loadItems. A
 * grid click opens DetailsMovieActivity with the movie's url as "stream_id". Search opens
 * SearchActivity with page "Movie", which that screen treats as its default movie search.
 */
package valmevia.player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.CategoryAdapter;
import app.adapter.EpisodeLoader;
import app.cache.StreamboxCache;
import app.controller.ScrollListener;
import app.ui.FilterTextWatcher;
import model.Movie;
import models.Category;
import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;

/** The catalogue's movie categories and, a page at a time, the movies of the selected one. */
public class MovieActivity extends AppCompatActivity {

    public final FilterTextWatcher searchWatcher = new FilterTextWatcher(this, 6);
    public final ArrayList<Category> categories = new ArrayList<>();
    public final ArrayList movies = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView gridView;
    /**
     * -1 until selectCategory runs; onCreate calls it only when at least one category exists, so
     * loadItems never sees -1 from there.
     */
    public int selectedIndex = -1;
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
        RecyclerView categoryList = findViewById(R.id.category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL));
        gridView = findViewById(R.id.grid_view);
        GridLayoutManager layoutManager = new GridLayoutManager(5);
        gridView.setLayoutManager(layoutManager);
        gridView.j(new ScrollListener(this, layoutManager, 3));
        gridView.setAdapter(new EpisodeLoader(movies, position -> startActivity(
                new Intent(this, DetailsMovieActivity.class).putExtra("stream_id", ((Movie) movies.get(position)).url))));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.search_view).setOnClickListener(
                v -> startActivity(new Intent(this, SearchActivity.class).putExtra("page", "Movie")));
        // The fast-navigation button is hidden but still takes its space (INVISIBLE, not GONE).
        findViewById(R.id.fast_navigation).setVisibility(View.INVISIBLE);
        categories.addAll(new StreamboxCache(this).getMovieCategories());
        categoryAdapter = CategoryAdapter.attach(this, categories, categoryList, this::selectCategory, searchWatcher);
        if (!categories.isEmpty()) {
            selectCategory(0);
        }
    }

    public void selectCategory(int position) {
        selectedIndex = position;
        categoryAdapter.setSelected(position);
        movies.clear();
        page = 1;
        loadItems();
    }

    /** Adds the page of the selected category's movies that page names. */
    public void loadItems() {
        String id = categories.get(selectedIndex).id;
        ArrayList matches = new ArrayList();
        // Every movie in the cache is scanned on each page and kept when its group equals the
        // category id; id.equals(group) treats a null group as no match.
        for (Object movie : new StreamboxCache(this).getMovies()) {
            if (id.equals(((Movie) movie).group)) {
                matches.add(movie);
            }
        }
        // Offset (page - 1) * PAGE_SIZE into the filtered list, so page 2 starts at PAGE_SIZE.
        movies.addAll(ScrollListener.slice(matches, (page - 1) * ScrollListener.PAGE_SIZE));
        isLoading = false;
        ((EpisodeLoader) gridView.getAdapter()).refresh();
    }
}
