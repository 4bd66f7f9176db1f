/*
 * Lists the device's local videos. onCreate starts ActivityAsyncTask 4 against this screen, and
 * list() gives the base screen videoList, the one instance it shows.
 */
package valmevia.player.activity.ui;

import android.os.Bundle;

import app.ui.ActivityAsyncTask;

import java.util.ArrayList;

import valmevia.player.activity.ListScreen;

/** The device's mp4 and avi videos; a click plays one. */
public class LocalStorageActivity extends ListScreen {

    public final ArrayList videoList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ActivityAsyncTask(4, this).execute(new String[0]);
    }

    @Override
    public ArrayList list() {
        return videoList;
    }
}
