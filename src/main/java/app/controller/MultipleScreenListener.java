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
 * other interface callbacks read kind and return.
 */
public final class MultipleScreenListener implements l0.Y_2 {

    // Which of the four screens this listener drives: 0, 1, 2, anything else for the last one.
    public final int kind;
    /**
     * Both the player fields and the view fields of this activity are read and written directly by
     * R and x.
     */
    public final MultipleScreenActivity activity;

    public MultipleScreenListener(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void ignoreIndexFlag1(int index, boolean flag) {
    }

    private final void ignoreItemIndex1(j0_2 item, int index) {
    }

    private final void ignoreValue1(l0.U_2 value) {
    }

    private final void ignoreValue1(p0_2 value) {
    }

    private final void ignoreValue2(l0.U_2 value) {
    }

    private final void ignoreValue2(p0_2 value) {
    }

    private final void ignoreValue3(l0.U_2 value) {
    }

    private final void ignoreValue3(p0_2 value) {
    }

    private final void ignoreValue4(l0.U_2 value) {
    }

    private final void ignoreValue4(p0_2 value) {
    }

    private final void ignoreInt1(int value) {
    }

    private final void ignoreValue1(r0_2 value) {
    }

    private final void ignoreInt2(int value) {
    }

    private final void ignoreValue2(r0_2 value) {
    }

    private final void ignoreInt3(int value) {
    }

    private final void ignoreValue3(r0_2 value) {
    }

    private final void ignoreInt4(int value) {
    }

    private final void ignoreValue4(r0_2 value) {
    }

    private final void ignoreInt5(int value) {
    }

    private final void ignoreValue1(u0_2 value) {
    }

    private final void ignoreList1(List list) {
    }

    private final void ignoreInt6(int value) {
    }

    private final void ignoreValue2(u0_2 value) {
    }

    private final void ignoreValue1(n0.c_2 value) {
    }

    private final void ignoreInt7(int value) {
    }

    private final void ignoreValue3(u0_2 value) {
    }

    private final void ignoreInt8(int value) {
    }

    private final void ignoreValue4(u0_2 value) {
    }

    private final void ignoreList2(List list) {
    }

    private final void ignoreError1(t0.j error) {
    }

    private final void ignoreFloat1(float f) {
    }

    private final void ignoreError2(t0.j error) {
    }

    private final void ignoreFloat2(float f) {
    }

    private final void ignoreValue2(n0.c_2 value) {
    }

    private final void ignoreError3(t0.j error) {
    }

    private final void ignoreFloat3(float f) {
    }

    private final void ignoreError4(t0.j error) {
    }

    private final void ignoreFloat4(float f) {
    }

    private final void ignoreValue1(l0.M_2 value) {
    }

    private final void ignoreValue2(l0.M_2 value) {
    }

    private final void ignoreValue3(l0.M_2 value) {
    }

    private final void ignoreValue4(l0.M_2 value) {
    }

    private final void ignoreValue1(l0.X_2 value) {
    }

    private final void ignoreInt9(int value) {
    }

    private final void ignoreValue2(l0.X_2 value) {
    }

    private final void ignoreIndexedPair1(int index, l0.Z_2 first, l0.Z_2 second) {
    }

    private final void ignoreValue3(l0.X_2 value) {
    }

    private final void ignoreInt10(int value) {
    }

    private final void ignoreValue4(l0.X_2 value) {
    }

    private final void ignoreIndexedPair2(int index, l0.Z_2 first, l0.Z_2 second) {
    }

    private final void ignoreFlag1(boolean flag) {
    }

    private final void ignoreInt11(int value) {
    }

    private final void ignoreFlag2(boolean flag) {
    }

    private final void ignoreIndexedPair3(int index, l0.Z_2 first, l0.Z_2 second) {
    }

    private final void ignoreFlag3(boolean flag) {
    }

    private final void ignoreInt12(int value) {
    }

    private final void ignoreValue1(l0.e_2 value) {
    }

    private final void ignoreFlag4(boolean flag) {
    }

    private final void ignoreIndexedPair4(int index, l0.Z_2 first, l0.Z_2 second) {
    }

    private final void ignoreFlag5(boolean flag) {
    }

    private final void ignoreCall1() {
    }

    private final void ignoreValue2(l0.e_2 value) {
    }

    private final void ignoreFlag6(boolean flag) {
    }

    private final void ignoreCall2() {
    }

    private final void ignoreValue3(l0.e_2 value) {
    }

    private final void ignoreFlag7(boolean flag) {
    }

    private final void ignoreCall3() {
    }

    private final void ignoreValue4(l0.e_2 value) {
    }

    private final void ignoreFlag8(boolean flag) {
    }

    private final void ignoreCall4() {
    }

    private final void ignoreValue1(l0.W_2 value) {
    }

    private final void ignoreFlag9(boolean flag) {
    }

    private final void ignoreInt13(int value) {
    }

    private final void ignoreFlag10(boolean flag) {
    }

    private final void ignoreInt14(int value) {
    }

    private final void ignoreValue2(l0.W_2 value) {
    }

    private final void ignoreFlag11(boolean flag) {
    }

    private final void ignoreInt15(int value) {
    }

    private final void ignoreValue3(l0.W_2 value) {
    }

    private final void ignoreFlag12(boolean flag) {
    }

    private final void ignoreInt16(int value) {
    }

    private final void ignoreValue4(l0.W_2 value) {
    }

    private final void ignoreIndexedValue1(int index, l0.J_2 value) {
    }

    private final void ignoreFlag13(boolean flag) {
    }

    private final void ignoreList3(List list) {
    }

    private final void ignoreIndexedValue2(int index, l0.J_2 value) {
    }

    private final void ignoreFlag14(boolean flag) {
    }

    private final void ignoreValue3(n0.c_2 value) {
    }

    private final void ignoreIndexedValue3(int index, l0.J_2 value) {
    }

    private final void ignoreFlag15(boolean flag) {
    }

    private final void ignoreList4(List list) {
    }

    private final void ignoreIndexedValue4(int index, l0.J_2 value) {
    }

    private final void ignoreFlag16(boolean flag) {
    }

    private final void ignoreValue4(n0.c_2 value) {
    }

    private final void ignoreValue5(l0.M_2 value) {
    }

    private final void ignoreFlag17(boolean flag) {
    }

    private final void ignoreValue6(l0.M_2 value) {
    }

    private final void ignoreFlag18(boolean flag) {
    }

    private final void ignoreValue7(l0.M_2 value) {
    }

    private final void ignoreFlag19(boolean flag) {
    }

    private final void ignoreValue8(l0.M_2 value) {
    }

    private final void ignoreFlag20(boolean flag) {
    }

    private final void ignoreValue1(l0.O_2 value) {
    }

    private final void ignoreIntPair1(int first, int second) {
    }

    private final void ignoreValue2(l0.O_2 value) {
    }

    private final void ignoreIntPair2(int first, int second) {
    }

    private final void ignoreValue3(l0.O_2 value) {
    }

    private final void ignoreIntPair3(int first, int second) {
    }

    private final void ignoreValue4(l0.O_2 value) {
    }

    private final void ignoreIntPair4(int first, int second) {
    }

    private final void ignoreIndexFlag2(int index, boolean flag) {
    }

    private final void ignoreItemIndex2(j0_2 item, int index) {
    }

    private final void ignoreIndexFlag3(int index, boolean flag) {
    }

    private final void ignoreItemIndex3(j0_2 item, int index) {
    }

    private final void ignoreIndexFlag4(int index, boolean flag) {
    }

    private final void ignoreItemIndex4(j0_2 item, int index) {
    }

    /**
     * Like most callbacks below, this one is a no-op for every screen. Only R (error) and x (state
     * change) react.
     */
    @Override
    public final void A(float f) {
        int screen = this.kind;
    }

    @Override
    public final void B(l0.M_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void C(int value) {
        int screen = this.kind;
    }

    @Override
    public final void D(n0.c_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void E(u0_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void F(t0.j error) {
        int screen = this.kind;
    }

    @Override
    public final void G(boolean value) {
        int screen = this.kind;
    }

    @Override
    public final void H(int first, int second) {
        int screen = this.kind;
    }

    @Override
    public final void I(l0.M_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void J(l0.U_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void M(l0.e_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void O(r0_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void Q(int index, l0.Z_2 first, l0.Z_2 second) {
        int screen = this.kind;
    }

    /**
     * Handles a playback error on this listener's screen. It tears down that screen's player,
     * swaps the buffering view for the error view, and shows the error message in a short toast.
     */
    @Override
    public final void R(t0.j error) {
        switch (this.kind) {
            case 0:
                b0_2 player1 = this.activity.player1;
                // The player may already be null if an earlier error released it. In that case
                // only the views are reset. A second error therefore never touches a released
                // player.
                if (player1 != null) {
                    player1.g(false);
                    this.activity.player1.a1();
                    this.activity.player1.U0();
                    // Clearing the field means the activity no longer holds the released player.
                    // The null check above relies on this for repeated errors.
                    this.activity.player1 = null;
                }
                // The controls are only made invisible, so they keep their layout space, while the
                // title is removed from layout.
                this.activity.bufferingView1.setVisibility(View.GONE);
                this.activity.errorView1.setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.screen1_controls).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.screen1_title).setVisibility(View.GONE);
                // The message comes straight from the error, so it can be null.
                Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            // Same teardown as screen 0, against player2 and the second set of views.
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
            // Every kind other than 0, 1 or 2 lands here and drives player4. An out-of-range kind
            // acts on the fourth screen rather than failing.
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
        int screen = this.kind;
    }

    @Override
    public final void T(p0_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void U(boolean value) {
        int screen = this.kind;
    }

    @Override
    public final void a(int value) {
        int screen = this.kind;
    }

    @Override
    public final void b(boolean value) {
        int screen = this.kind;
    }

    @Override
    public final void d(int value) {
        int screen = this.kind;
    }

    @Override
    public final void i(l0.W_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void q(l0.X_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void r(boolean value) {
        int screen = this.kind;
    }

    @Override
    public final void s() {
        int screen = this.kind;
    }

    @Override
    public final void t(boolean value) {
        int screen = this.kind;
    }

    @Override
    public final void u(List list) {
        int screen = this.kind;
    }

    @Override
    public final void v(l0.O_2 value) {
        int screen = this.kind;
    }

    @Override
    public final void w(int index, l0.J_2 value) {
        int screen = this.kind;
    }

    /**
     * Reacts to state changes. State 3 reveals the screen's player and controls and hides
     * buffering. State 2 shows buffering. Any other state leaves the views exactly as they were.
     * The flag is not read.
     */
    @Override
    public final void x(int state, boolean flag) {
        switch (this.kind) {
            case 0:
                if (state == 3) {
                    this.activity.findViewById(R.id.screen1_controls).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.screen1_title).setVisibility(View.VISIBLE);
                    this.activity.playerView1.setVisibility(View.VISIBLE);
                    // Only screen 0 clears activity.isLoading. The other screens never change it,
                    // so the shared flag follows the first screen alone.
                    this.activity.isLoading = false;
                }
                // Kept apart from the block above so that state 2 can still show buffering. A
                // screen can go back to buffering after it has been revealed.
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
                if (state == 3) {
                    // The order of these three calls differs from screens 0 and 1 but has no
                    // effect, since all three become visible in the same callback.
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
        int screen = this.kind;
    }

    @Override
    public final void z(j0_2 value, int index) {
        int screen = this.kind;
    }
}
