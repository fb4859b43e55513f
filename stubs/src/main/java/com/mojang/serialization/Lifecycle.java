// Stand-in for Mojang DataFixerUpper's Lifecycle (only what AuraAPI calls).
package com.mojang.serialization;

public class Lifecycle {

    private static final Lifecycle EXPERIMENTAL = new Lifecycle();

    public static Lifecycle experimental() {
        return EXPERIMENTAL;
    }
}
