package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConfigNode {
	/**
	 * Type of the node
	 */
	public String type;

	/**
	 * Name of the node
	 */
	public String name;

	/**
	 * Hierarchical depth of the node
	 */
	public int depth = 0;

	/**
	 * Attributes of the node
	 */
	public List<FileItem3> attributes = new ArrayList<FileItem3>();

	/**
	 * Child nodes of the node
	 */
	public List<ConfigNode> children = new ArrayList<ConfigNode>();

	/**
	 * Marks this node as optional.
	 */
	public boolean optional;
}
