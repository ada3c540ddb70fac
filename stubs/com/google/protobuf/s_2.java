// Stand-in for an obfuscated protobuf-lite internal (s_2.b_2, a hashed message) named by app/media/NonNegativeValidator.
package com.google.protobuf;

public class s_2 {
    public static class b_2 {
    }
}
