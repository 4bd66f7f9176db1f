/*
 * A landscape sign-in form with host, port, username and password fields, plus a horizontal list
 * of saved servers. The intent extra "from" set to "stream" switches the form off XUI mode. Saved
 * entries come from the XUI table, or from the stream table when the XUI table is empty. The list
 * pre-selects the first entry whose name marks it as on or active. When no entries exist, a
 * no-server message shows in place of the list. Back always goes through the exit confirmation.
 */
package valmevia.player.activity;

import app.adapter.EpgAdapter;

import app.controller.SignInClickListener;

import app.dialog.LoadingDialog;

import app.input.PasswordToggleListener;

import app.listener.ActionListener;

import app.model.DnsEntry;

import app.repo.UserRepository;

import app.settings.AppSettings;

import app.util.ExitHelper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.r_2;

import java.util.ArrayList;

import valmevia.player.R;
import valmevia.player.util.AppCompatActivity;
import valmevia.player.util.PlayerPrefs;

public class SignInActivity extends AppCompatActivity {
    public r_2 connectivityMonitor;
    public UserRepository databaseHelper;
    public EpgAdapter dnsAdapter;
    public EditText hostField;
    public EditText passwordField;
    public EditText portField;
    public EditText usernameField;
    public AppSettings apiClient;
    public LoadingDialog loadingDialog;
    public LinearLayout emptyDnsContainer;
    /**
     * True unless the launching intent says it came from "stream".
     */
    public Boolean isXuiLogin = Boolean.TRUE;
    public Boolean showPassword = Boolean.FALSE;

    /**
     * When isLoading is true, the sign-in label is made visible and the progress view is hidden,
     * and on TV focus returns to the sign-in button. When false, the label is hidden and the
     * progress view is shown.
     */
    public static void setLoadingState(SignInActivity activity, boolean isLoading) {
        if (isLoading) {
            activity.findViewById(R.id.btn_sign_in_text).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_sign_in_progress).setVisibility(View.GONE);
            if (PlayerPrefs.isTv(activity)) {
                activity.findViewById(R.id.btn_sign_in).requestFocus();
            }
        } else {
            activity.findViewById(R.id.btn_sign_in_text).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_sign_in_progress).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sign_in;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerPrefs.setupWindow(this);
        PlayerPrefs.hideSystemBars(this);
        PlayerPrefs.applyTheme(this);
        PlayerPrefs.setupInputMode(this);

        String from = getIntent().getStringExtra("from");

        // Comparing against a possibly null extra needs the null check. Any other value, or none,
        // keeps XUI mode.
        if (from != null && from.equals("stream")) {
            isXuiLogin = Boolean.FALSE;
        }

        this.loadingDialog = new LoadingDialog(this);
        this.connectivityMonitor = new r_2(this, 2);
        this.apiClient = new AppSettings(this, 7);
        this.databaseHelper = new UserRepository(this);
        this.emptyDnsContainer = findViewById(R.id.container_no_server);
        this.usernameField = findViewById(R.id.et_username);
        this.passwordField = findViewById(R.id.et_password);
        this.portField = findViewById(R.id.et_port);
        this.hostField = findViewById(R.id.et_host);
        ImageView passwordVisibilityBtn = findViewById(R.id.btn_show_password);
        // The eye icon is picked from showPassword, which starts false, so the closed-eye icon
        // shows first.
        passwordVisibilityBtn.setImageResource(Boolean.TRUE.equals(showPassword) ? R.drawable.ic_eye_on : R.drawable.ic_eye_off);
        passwordVisibilityBtn.setOnClickListener(new PasswordToggleListener(this, 22, passwordVisibilityBtn));
        findViewById(R.id.btn_sign_in).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.container_oauth_client_login).setOnClickListener(new SignInClickListener(this, 1));
        RecyclerView dnsRecyclerView = findViewById(R.id.rv_mac_list);
        dnsRecyclerView.setHasFixedSize(true);
        dnsRecyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.HORIZONTAL));
        // The stream table is read only when the XUI table returns nothing, so the two lists are
        // never merged.
        ArrayList dnsList = new ArrayList(this.databaseHelper.queryDnsList("tbl_dns_xui"));
        if (dnsList.isEmpty()) {
            dnsList.addAll(this.databaseHelper.queryDnsList("tbl_dns_stream"));
        }

        this.dnsAdapter = new EpgAdapter(this, dnsList, new ActionListener(8, this));
        dnsRecyclerView.setAdapter(this.dnsAdapter);
        if (!dnsList.isEmpty()) {
            int selectedIndex = 0;

            // The search matches the upper-cased name, so case does not matter. With entries
            // "Main" and "Backup [on]", index 1 is chosen. With no match, index 0 stays selected.
            for(int i = 0; i < dnsList.size(); ++i) {
                String name = ((DnsEntry)dnsList.get(i)).name.toUpperCase();
                if (name.contains("(ON)") || name.contains("[ON]") || name.contains("ACTIVE")) {
                    selectedIndex = i;
                    break;
                }
            }

            // The index is set before refresh so the list draws with the highlight already in
            // place.
            this.dnsAdapter.selectedIndex = selectedIndex;
            this.dnsAdapter.refresh();
        } else {
            // The hidden list and the shown container are the same views held by dnsRecyclerView
            // and emptyDnsContainer.
            dnsRecyclerView.setVisibility(View.GONE);
            findViewById(R.id.container_no_server).setVisibility(View.VISIBLE);
        }

        // On TV, focus starts in the username field so the D-pad user can type at once.
        if (PlayerPrefs.isTv(this)) {
            this.usernameField.requestFocus();
        }

    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press is intercepted. Every other key, and any back release, goes to the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            ExitHelper.confirmExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        ExitHelper.confirmExit(this);
    }
}
