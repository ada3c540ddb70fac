// Stand-in for the Vungle SDK's obfuscated u_2 (a library branch of the merged listener classes; no job reaches it).
package com.vungle.ads;

public class u_2 {
}
