package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

public final class DependencyGraph<T> {

    public final ArrayList<T> sorted = new ArrayList<>();

    public final ListPool<ArrayList<T>>
            pool = new ListPool<>(10);
    public final CompactArrayMap<T, ArrayList<T>>
            dependencies = new CompactArrayMap<>();
    public final HashSet<T>
            visiting = new HashSet<>();

    /**
     * Adds a node to the dependency graph. If the node already exists, this method does nothing.
     *
     * @param node The node to add.
     */
    public void addNode(T node) {
        // Looking the node up first keeps a node's existing dependency list, so adding it again
        // never resets that list to null.
        if (dependencies.indexOf(node) < 0) {
            dependencies.put(node, null);
        }
    }

    /**
     * Depth-first visit that appends the node to {@code sorted} after all of its dependencies.
     * Reaching a node again while it is still being visited means a cycle.
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> visiting) {
        // Nodes already placed are skipped, so a dependency shared by several nodes appears once
        // in the order.
        if (sorted.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList<T> deps = dependencies.get(node);
        if (deps != null) {
            for (int imi = 0, sz = deps.size(); imi < sz; imi++) {
                visit(deps.get(imi), sorted, visiting);
            }
        }
        // The node leaves visiting before it joins sorted, so only nodes on the current path count
        // towards a cycle.
        visiting.remove(node);
        sorted.add(node);
    }
}
