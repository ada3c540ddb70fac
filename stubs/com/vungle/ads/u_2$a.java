// Stand-in for the Vungle SDK's obfuscated u_2$a (a library branch of the merged runnables; no job reaches it).
package com.vungle.ads;

public final class u_2$a {
    public static void a(u_2 target) {
    }

    public static void c(u_2 target) {
    }

    public static void d(u_2 target) {
    }

    public static void f(u_2 target) {
    }

    public static void g(u_2 target) {
    }
}
