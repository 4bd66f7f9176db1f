/*
 * Shows the saved single streams. onCreate opens the user repository, makes the base screen's
 * add_button visible and points it at AddSingleURLActivity, then starts ActivityAsyncTask 6
 * against this screen. list() returns streamList, the one list instance the base screen shows.
 */
package valmevia.player.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.repo.UserRepository;
import app.ui.ActivityAsyncTask;

import java.util.ArrayList;

import valmevia.player.R;
import valmevia.player.activity.AddSingleURLActivity;
import valmevia.player.activity.ListScreen;

/** The saved single streams (name and URL); a click plays one, the add button opens AddSingleURLActivity. */
public class SingleStreamActivity extends ListScreen {

    public final ArrayList streamList = new ArrayList();
    public UserRepository dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new UserRepository(this);
        View add = findViewById(R.id.add_button);
        // Set visible here, since this screen is the one that offers adding.
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> startActivity(new Intent(this, AddSingleURLActivity.class)));
        // Started last, so dbHelper is set before the task can reach this screen.
        new ActivityAsyncTask(6, this).execute(new String[0]);
    }

    @Override
    public ArrayList list() {
        return streamList;
    }
}
