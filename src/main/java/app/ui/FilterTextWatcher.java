/*
 * Applies the search text of a filter field to the list adapter of one of ten screens, chosen by
 * mode, each time the text changes. All work happens in onTextChanged; the other two callbacks do
 * nothing in any mode. Each branch casts activity to its screen, skips the call while that
 * screen's adapter is still null, runs the adapter's filter on the whole current text, and then
 * calls notifyDataSetChanged. Modes 0 to 2 create an ItemFilter on the adapter the first time it
 * is needed, while the other modes take the filter from getSearchFilter.
 */
package app.ui;

import app.adapter.FilterAdapter;
import app.adapter.ItemFilter;

import app.list.ListAdapter;

import android.text.Editable;
import android.text.TextWatcher;

import valmevia.player.activity.CategoriesActivity;
import valmevia.player.activity.FilterActivity;
import valmevia.player.activity.FilterPlaylistActivity;
import valmevia.player.activity.LiveTvActivity;
import valmevia.player.activity.MovieActivity;
import valmevia.player.activity.PlaylistLiveTvActivity;
import valmevia.player.activity.PlaylistMovieActivity;
import valmevia.player.activity.SeriesActivity;
import valmevia.player.activity.catchup.CatchUpActivity;
import valmevia.player.activity.catchup.CatchUpLiveActivity;
import valmevia.player.util.AppCompatActivity;

/**
 * Filters the list adapter of the owning screen while the search text changes;
 * {@code mode} selects the screen.
 */
public final class FilterTextWatcher implements TextWatcher {
    /**
     * Cast in each branch to the screen that mode names, so a mode paired with the wrong activity
     * throws ClassCastException on the first keystroke.
     */
    public final AppCompatActivity activity;
    /**
     * Values 0 to 8 each pick a screen, and any other value is treated as the series screen.
     */
    public final int mode;

    public FilterTextWatcher(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            default:
                break;
        }
    }

    /**
     * charSequence holds the whole current text, not just the changed part, so each call filters
     * again from the full query; clearing the field passes an empty string.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                CatchUpActivity catchUpActivity = (CatchUpActivity) this.activity;
                FilterAdapter filterAdapter = catchUpActivity.categoryAdapter;
                // A null adapter means the list has not loaded yet, so typing before then changes
                // nothing.
                if (filterAdapter != null) {
                    // The filter is created once and stored on the adapter, so later keystrokes
                    // reuse the same ItemFilter.
                    if (filterAdapter.filter == null) {
                        filterAdapter.filter = new ItemFilter(filterAdapter, 0);
                    }
                    filterAdapter.filter.filter(charSequence.toString());
                    catchUpActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.activity;
                ListAdapter listAdapter = catchUpLiveActivity.channelAdapter;
                if (listAdapter != null) {
                    // The ItemFilter is stored in the adapter's own filter field and created only
                    // on the first keystroke.
                    if (listAdapter.filter == null) {
                        listAdapter.filter = new ItemFilter(listAdapter, 2);
                    }
                    ((ItemFilter) listAdapter.filter).filter(charSequence.toString());
                    catchUpLiveActivity.channelAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.activity;
                FilterAdapter filterAdapter2 = categoriesActivity.categoryAdapter;
                if (filterAdapter2 != null) {
                    if (filterAdapter2.filter == null) {
                        filterAdapter2.filter = new ItemFilter(filterAdapter2, 0);
                    }
                    filterAdapter2.filter.filter(charSequence.toString());
                    categoriesActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // From this mode on, the adapter provides its filter through getSearchFilter, and no
            // filter is created here.
            case 3:
                FilterActivity filterActivity = (FilterActivity) this.activity;
                if (filterActivity.categoryAdapter != null) {
                    filterActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    filterActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.activity;
                if (filterPlaylistActivity.categoryAdapter != null) {
                    filterPlaylistActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    filterPlaylistActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 5:
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.activity;
                if (liveTvActivity.categoryAdapter != null) {
                    liveTvActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    liveTvActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 6:
                MovieActivity movieActivity = (MovieActivity) this.activity;
                if (movieActivity.categoryAdapter != null) {
                    movieActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    movieActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                PlaylistLiveTvActivity playlistLiveTvActivity = (PlaylistLiveTvActivity) this.activity;
                if (playlistLiveTvActivity.categoryAdapter != null) {
                    playlistLiveTvActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    playlistLiveTvActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                PlaylistMovieActivity playlistMovieActivity = (PlaylistMovieActivity) this.activity;
                if (playlistMovieActivity.categoryAdapter != null) {
                    playlistMovieActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    playlistMovieActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Any mode above 8 reaches this branch and treats activity as a SeriesActivity.
            default:
                SeriesActivity seriesActivity = (SeriesActivity) this.activity;
                if (seriesActivity.categoryAdapter != null) {
                    seriesActivity.categoryAdapter.getSearchFilter().filter(charSequence.toString());
                    seriesActivity.categoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
