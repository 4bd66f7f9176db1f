/*
 * Reacts to playback events from one screen of a four-screen player activity, switching on kind to
 * pick that screen's player field and views. R handles an error: it tears down the screen's
 * player, clears the field, switches to the error view and shows the message in a toast. x shows
 * the screen's content on state 3 and drives the buffering view from states 2 and 3. Only the kind
 * 0 instance writes activity.isLoading.
 */
package app.controller;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import valmevia.player.R;
import valmevia.player.activity.MultipleScreenActivity;

import l0.j0_2;
import l0.p0_2;
import l0.r0_2;
import l0.u0_2;

import t0.b0_2;

/**
 * Listens to one of the four players in MultipleScreenActivity. Each screen gets its own instance,
 * and kind picks which player field and views the callbacks touch. Only R and x do any work. The
 * other interface callbacks do nothing.
 */
public final class MultipleScreenListener implements l0.Y_2 {

    // Which of the four screens this listener drives: 0, 1, 2, anything else for the last one.
    public final int kind;
    /**
     * Holds the player fields and views that this listener reads and writes. Nothing is cached
     * here, so each callback sees the activity's current fields.
     */
    public final MultipleScreenActivity activity;

    /**
     * kind is not checked: any value other than 0, 1 or 2 drives the fourth screen.
     */
    public MultipleScreenListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * None of the empty overrides reads kind, so giving one a body would apply it to all four
     * screens alike.
     */
    @Override
    public final void A(float f) {
    }

    @Override
    public final void B(l0.M_2 value) {
    }

    @Override
    public final void C(int value) {
    }

    @Override
    public final void D(n0.c_2 value) {
    }

    @Override
    public final void E(u0_2 value) {
    }

    @Override
    public final void F(t0.j error) {
    }

    @Override
    public final void G(boolean value) {
    }

    @Override
    public final void H(int first, int second) {
    }

    @Override
    public final void I(l0.M_2 value) {
    }

    @Override
    public final void J(l0.U_2 value) {
    }

    @Override
    public final void M(l0.e_2 value) {
    }

    @Override
    public final void O(r0_2 value) {
    }

    @Override
    public final void Q(int index, l0.Z_2 first, l0.Z_2 second) {
    }

    /**
     * This can run more than once for a screen. The teardown is guarded by the null check, but the
     * view changes and the toast repeat on every call.
     */
    @Override
    public final void R(t0.j error) {
        switch (this.kind) {
            case 0:
                // The field is read once for the null check, and the calls after it go through the
                // field. Clearing the field last means a second error finds null and skips
                // straight to the view changes.
                b0_2 player1 = this.activity.player1;
                if (player1 != null) {
                    player1.g(false);
                    this.activity.player1.a1();
                    this.activity.player1.U0();
                    this.activity.player1 = null;
                }
                // The controls are only made invisible, so they keep their layout space, while the
                // title is removed from layout.
                this.activity.bufferingView1.setVisibility(View.GONE);
                // These view changes run whether or not a player existed, so the screen always
                // ends up showing its error view.
                this.activity.errorView1.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.screen1_controls).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.screen1_title).setVisibility(View.GONE);
                // The message comes straight from the error, so it can be null.
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Same teardown as screen 1, against player2 and its views.
            case 1:
                b0_2 player2 = this.activity.player2;
                if (player2 != null) {
                    player2.g(false);
                    this.activity.player2.a1();
                    this.activity.player2.U0();
                    this.activity.player2 = null;
                }
                this.activity.bufferingView2.setVisibility(View.GONE);
                this.activity.errorView2.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.screen2_controls).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.screen2_title).setVisibility(View.GONE);
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Same teardown against player3.
            case 2:
                b0_2 player3 = this.activity.player3;
                if (player3 != null) {
                    player3.g(false);
                    this.activity.player3.a1();
                    this.activity.player3.U0();
                    this.activity.player3 = null;
                }
                this.activity.bufferingView3.setVisibility(View.GONE);
                this.activity.errorView3.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.screen3_controls).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.screen3_title).setVisibility(View.GONE);
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Every kind other than 0, 1 and 2 lands here and tears down player4.
            default:
                b0_2 player4 = this.activity.player4;
                if (player4 != null) {
                    player4.g(false);
                    this.activity.player4.a1();
                    this.activity.player4.U0();
                    this.activity.player4 = null;
                }
                this.activity.bufferingView4.setVisibility(View.GONE);
                this.activity.errorView4.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.screen4_controls).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.screen4_title).setVisibility(View.GONE);
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final void S(int value) {
    }

    @Override
    public final void T(p0_2 value) {
    }

    @Override
    public final void U(boolean value) {
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(boolean value) {
    }

    @Override
    public final void d(int value) {
    }

    @Override
    public final void i(l0.W_2 value) {
    }

    @Override
    public final void q(l0.X_2 value) {
    }

    @Override
    public final void r(boolean value) {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void t(boolean value) {
    }

    @Override
    public final void u(List list) {
    }

    @Override
    public final void v(l0.O_2 value) {
    }

    @Override
    public final void w(int index, l0.J_2 value) {
    }

    /**
     * Only states 3 and 2 change anything; any other state leaves every view of the screen as it
     * was.
     */
    @Override
    public final void x(int state, boolean flag) {
        switch (this.kind) {
            case 0:
                // State 3 reveals the controls, the title and the player view. x never hides them
                // again; only R does.
                if (state == 3) {
                    this.activity.findViewById(R.id.screen1_controls).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.screen1_title).setVisibility(View.VISIBLE);
                    this.activity.playerView1.setVisibility(View.VISIBLE);
                    // Only screen 1 clears this activity-wide flag, so the other three screens
                    // reaching state 3 leave it unchanged.
                    this.activity.isLoading = false;
                }
                // This is a second check on the same state. With state 3 both blocks run, showing
                // the content and hiding the buffering view; with state 2 only the buffering view
                // appears.
                if (state == 3) {
                    this.activity.bufferingView1.setVisibility(View.GONE);
                } else if (state == 2) {
                    this.activity.bufferingView1.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (state == 3) {
                    this.activity.findViewById(R.id.screen2_controls).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.screen2_title).setVisibility(View.VISIBLE);
                    this.activity.playerView2.setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    this.activity.bufferingView2.setVisibility(View.GONE);
                } else if (state == 2) {
                    this.activity.bufferingView2.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Here the player view is shown before the title, the reverse of screens 1 and 2;
                // both end up visible either way.
                if (state == 3) {
                    this.activity.findViewById(R.id.screen3_controls).setVisibility(View.VISIBLE);
                    this.activity.playerView3.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.screen3_title).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    this.activity.bufferingView3.setVisibility(View.GONE);
                } else if (state == 2) {
                    this.activity.bufferingView3.setVisibility(View.VISIBLE);
                }
                break;
            // Reached by every kind other than 0, 1 and 2, matching the fourth-screen branch of R.
            default:
                if (state == 3) {
                    this.activity.findViewById(R.id.screen4_controls).setVisibility(View.VISIBLE);
                    this.activity.playerView4.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.screen4_title).setVisibility(View.VISIBLE);
                }
                if (state == 3) {
                    this.activity.bufferingView4.setVisibility(View.GONE);
                } else if (state == 2) {
                    this.activity.bufferingView4.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void y(int index, boolean flag) {
    }

    @Override
    public final void z(j0_2 value, int index) {
    }
}
