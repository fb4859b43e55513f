// Stand-in for WorldEdit's operation runner (only what AuraAPI reaches).
package com.sk89q.worldedit.function.operation;

public class Operations {

    public static void complete(Operation operation) {
        operation.resume();
    }
}
