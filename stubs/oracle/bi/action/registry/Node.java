// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

import oracle.bi.action.util.RegistryPath;

/** A node of a registry's tree. */
public abstract class Node
{
	private final String _name;
	private final ContainerNode _parent;

	protected Node(String name, ContainerNode parent, ActionRegistry registry)
	{
		_name = name;
		_parent = parent;
	}

	public String getName()
	{
		return _name;
	}

	public RegistryPath getPath()
	{
		return new RegistryPath(_parent == null ? null : _parent.getPath(), _name);
	}
}
