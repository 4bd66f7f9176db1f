/*
 * Shows saved users in a two-column landscape grid filled by an async task started in onCreate,
 * with an add-user button. When the list is empty, a waiting-for-users layout takes the grid's
 * place, and on TV focus moves to the add button. Back, by key or by gesture, always asks for exit
 * confirmation.
 */
package valmevia.player.activity;

import app.handler.ClickHandler;

import app.ui.ActivityAsyncTask;

import app.util.ExitHelper;

import app.settings.AppSettings;

import app.dialog.LoadingDialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;

import java.util.ArrayList;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

import app.recycler.RecyclerViewHelper;

public class UsersListActivity extends AppCompatActivity {
    public r_2 connectivityMonitor;
    public AppSettings apiClient;
    public LoadingDialog loadingDialog;
    public ArrayList users;
    public FrameLayout emptyStateContainer;
    public RecyclerView usersList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        PlayerPrefs.applyTheme(this);
        findViewById(R.id.crosslight).setBackgroundResource(PlayerPrefs.getBackgroundResource(this));

        this.connectivityMonitor = new r_2(this, 2);
        this.apiClient = new AppSettings(this, 7);
        this.loadingDialog = new LoadingDialog(this);
        // The list exists before the task starts, so updateListVisibility always has a non-null
        // list to test.
        this.users = new ArrayList<>();
        this.emptyStateContainer = findViewById(R.id.container_empty);
        this.usersList = findViewById(R.id.rv_episodes);

        GridLayoutManager layoutManager = new GridLayoutManager(2);
        layoutManager.q1(2);

        this.usersList.setLayoutManager(layoutManager);
        RecyclerViewHelper.configure(this.usersList);
        this.usersList.setHasFixedSize(true);
        new ActivityAsyncTask(11, this).execute(new String[0]);

        findViewById(R.id.btn_add_user).setOnClickListener(new ClickHandler(25, this));
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }

        super.onDestroy();
    }

    public final void updateListVisibility() {
        // Visibility depends only on whether users has items: the grid shows when it does, and the
        // empty container shows when it does not.
        if (!users.isEmpty()) {
            usersList.setVisibility(View.VISIBLE);
            emptyStateContainer.setVisibility(View.GONE);
        } else {
            usersList.setVisibility(View.GONE);
            emptyStateContainer.setVisibility(View.VISIBLE);
            // The grid is gone at this point, so on TV focus moves to the add button to keep D-pad
            // navigation working.
            if (PlayerPrefs.isTv(this)) {
                findViewById(R.id.btn_add_user).requestFocus();
            }
            // Clearing first keeps exactly one waiting layout in the container, however many times
            // the list comes back empty.
            emptyStateContainer.removeAllViews();
            View emptyView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_waiting_users, null);
            emptyStateContainer.addView(emptyView);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same exit confirmation as the back gesture in onBackPressed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ExitHelper.confirmExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_users_list;
    }

    @Override
    public final void onBackPressed() {
        ExitHelper.confirmExit(this);
    }
}
