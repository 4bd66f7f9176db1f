/*
 * onCreate opens the user repository before starting ActivityAsyncTask mode 10, so the repository
 * is ready if the task uses it; list returns downloadList.
 */
package valmevia.player.activity;

import android.os.Bundle;

import app.repo.UserRepository;
import app.ui.ActivityAsyncTask;

import java.util.ArrayList;

/** The stored downloads whose file is in the temp folder; a click plays one. */
public class DownloadActivity extends ListScreen {

    public final ArrayList downloadList = new ArrayList();
    public UserRepository dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new UserRepository(this);
        new ActivityAsyncTask(10, this).execute(new String[0]);
    }

    @Override
    public ArrayList list() {
        return downloadList;
    }
}
