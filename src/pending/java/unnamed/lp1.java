/*
 * Keeps one process-wide instance in a, built by the static initializer. The constructor wraps an
 * np1 in hi1 and stores the result of d11.o0 in a_5. a() delegates to a_5.a(), and the static b()
 * returns a() of the kp1 that a yields.
 */
package unnamed;

public final class lp1 implements fi1 {

    public static lp1 a;

    public final fi1<kp1> a_5;

    public lp1() {
        np1 flagSource = new np1();
        hi1 wrapped = new hi1<>(flagSource);
        this.a_5 = d11.o0(wrapped);
    }

    public static boolean b() {
        return ((kp1) a.a()).a();
    }

    @Override
    public final Object a() {
        return (kp1) a_5.a();
    }

    static {
        a = new lp1();
    }
}
