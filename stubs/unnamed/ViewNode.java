package unnamed;

/**
 * Stand-in for the view library's node, from a library that no registry serves: a node is flagged or
 * not, and knows its parent from the parameters it was made with.
 */
public class ViewNode {
    public final boolean flagged;
    public NodeHandle parentHandle;

    public ViewNode(boolean flagged) {
        this.flagged = flagged;
    }

    protected final void initParent(ViewParams params) {
        parentHandle = params == null ? null : params.parent();
    }

    public final NodeHandle getParentHandle() {
        return parentHandle;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isLeaf() {
        return false;
    }
}
