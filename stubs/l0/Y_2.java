// Stand-in for the media renderer's player listener interface.
package l0;

import java.util.List;

public interface Y_2 {
    default void A(float f) {}
    default void B(M_2 v) {}
    default void C(int v) {}
    default void D(n0.c_2 v) {}
    default void E(u0_2 v) {}
    default void F(t0.j error) {}
    default void G(boolean v) {}
    default void H(int a, int b) {}
    default void I(M_2 v) {}
    default void J(U_2 v) {}
    default void M(e_2 v) {}
    default void O(r0_2 v) {}
    default void Q(int i, Z_2 a, Z_2 b) {}
    default void R(t0.j error) {}
    default void S(int v) {}
    default void T(p0_2 v) {}
    default void U(boolean v) {}
    default void a(int v) {}
    default void b(boolean v) {}
    default void d(int v) {}
    default void i(W_2 v) {}
    default void q(X_2 v) {}
    default void r(boolean v) {}
    default void s() {}
    default void t(boolean v) {}
    default void u(List list) {}
    default void v(O_2 v) {}
    default void w(int i, J_2 v) {}
    default void x(int state, boolean playWhenReady) {}
    default void y(int i, boolean v) {}
    default void z(j0_2 v, int i) {}
}
