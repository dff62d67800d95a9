/*
 * Leaf view node whose flagged state is fixed at construction: it is true when any ancestor
 * reached through container links is flagged.
 */
package unnamed;

public class FlaggedNode extends ViewNode implements NodeMarker {

    public final boolean hasFlaggedAncestor;

    public FlaggedNode(ViewParams params) {
        super(true);
        initParent(params);
        // Runs after initParent because the walk starts at the parent handle; later changes in
        // ancestors are not reflected.
        this.hasFlaggedAncestor = computeFlaggedAncestor();
    }

    // Walks up the parent chain and reports whether any ancestor is flagged
    public final boolean computeFlaggedAncestor() {
        NodeHandle handle = getParentHandle();
        // The walk stops at the first parent handle that is not a ContainerLink.
        NodeLink anchestorLink = handle instanceof ContainerLink ? (ContainerLink) handle : null;
        if(anchestorLink != null) {
            ViewNode node = anchestorLink.getNode();
            while (node != null) {
                // A flagged ancestor that is itself a FlaggedNode reports its own cached result
                // here.
                if(node.isFlagged()) {
                    return true;
                }
                NodeHandle parentHandle = node.getParentHandle();
                anchestorLink = parentHandle instanceof ContainerLink ? (ContainerLink) parentHandle : null;
                if(anchestorLink != null) {
                    node = anchestorLink.getNode();
                } else {
                    node = null;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isFlagged() {
        return hasFlaggedAncestor;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

}
