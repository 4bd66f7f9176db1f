// Stand-in for the media renderer's player listener interface.
package l0;

import java.util.List;

public interface Y_2 {
    void A(float f);
    void B(M_2 v);
    void C(int v);
    void D(n0.c_2 v);
    void E(u0_2 v);
    void F(t0.j e);
    void G(boolean v);
    void H(int a, int b);
    void I(M_2 v);
    void J(U_2 v);
    void M(e_2 v);
    void O(r0_2 v);
    void Q(int i, Z_2 a, Z_2 b);
    void R(t0.j e);
    void S(int v);
    void T(p0_2 v);
    void U(boolean v);
    void a(int v);
    void b(boolean v);
    void d(int v);
    void i(W_2 v);
    void q(X_2 v);
    void r(boolean v);
    void s();
    void t(boolean v);
    void u(List list);
    void v(O_2 v);
    void w(int i, J_2 v);
    void x(int state, boolean playWhenReady);
    void y(int i, boolean v);
    void z(j0_2 v, int i);
}
