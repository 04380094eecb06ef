/*
 * Fixes ItemSelector's SelectionState to FileItem2 and adds no members.
 */
package unnamed;

public interface ItemCallback extends ItemSelector.SelectionState<FileItem2> {
}
