/*
 * Does its work off the main thread and delivers the result on it. host is untyped and is cast
 * according to kind. The RadioActivity constructor fixes kind 1 with a null date. That is fine
 * because kind 1 never reads date.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import app.cache.StreamboxCache;
import app.model.DateItem;
import app.model.ProgramItem;

import java.util.ArrayList;

import valmevia.player.activity.RadioActivity;
import valmevia.player.activity.catchup.CatchUpEpgActivity;

/**
 * kind 0: the programmes of a CatchUpEpgActivity that start on date, handed to showPrograms;
 * kind 1: the catalogue's radio streams, handed to RadioActivity.showStreams.
 */
public final class EpgLoadTask extends AsyncTask<String, Void, ArrayList> {

    public final Object host;
    public final int kind;
    public final DateItem date;

    public EpgLoadTask(Object host, int kind, DateItem date) {
        this.host = host;
        this.kind = kind;
        this.date = date;
    }

    public EpgLoadTask(RadioActivity activity) {
        this(activity, 1, null);
    }

    @Override
    protected ArrayList doInBackground(String... args) {
        // Kind 1 returns the cached radio streams without reading date.
        if (kind == 1) {
            return new StreamboxCache((Context) host).getRadioStreams();
        }
        // Every kind other than 1 takes this path, so it needs a CatchUpEpgActivity host and a
        // non-null date.
        ArrayList programs = new ArrayList();
        for (Object program : ((CatchUpEpgActivity) host).programList) {
            // This is a prefix test: a programme matches when its start time begins with the day
            // text, so both must be written in the same format.
            if (((ProgramItem) program).startTime.startsWith(date.day)) {
                programs.add(program);
            }
        }
        return programs;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // The result is delivered with the same kind-based branching as doInBackground.
        if (kind == 1) {
            ((RadioActivity) host).showStreams(result);
        } else {
            ((CatchUpEpgActivity) host).showPrograms(result);
        }
    }
}
