package valmevia.player.activity.catchup;

import android.os.Bundle;

import app.list.ListAdapter;
import app.model.ProgramItem;
import app.ui.ActivityAsyncTask;

import java.util.ArrayList;

import valmevia.player.activity.ListScreen;

/** The archived programmes of the channel in extra "stream_id", one date at a time. */
public class CatchUpEpgActivity extends ListScreen {

    public final ArrayList programList = new ArrayList();
    public final ArrayList dateList = new ArrayList();
    public String streamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        streamId = getIntent().getStringExtra("stream_id");
        loadPrograms();
        new ActivityAsyncTask(1, this).execute(new String[0]);
    }

    /** Fills programList with the channel's archived programmes. */
    public void loadPrograms() {
        // completed by the issue on CatchUpEpgActivity
    }

    public void showPrograms(ArrayList programs) {
        recyclerView.setAdapter(new ListAdapter(programs, pos -> playProgram((ProgramItem) programs.get(pos))));
    }

    public void playProgram(ProgramItem program) {
        // completed by the issue on CatchUpEpgActivity
    }

    @Override
    public ArrayList list() {
        return dateList;
    }
}
