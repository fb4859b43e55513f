// Stand-in for WorldEdit's operation: a piece of work done when completed.
package com.sk89q.worldedit.function.operation;

public interface Operation {
    void resume();
}
