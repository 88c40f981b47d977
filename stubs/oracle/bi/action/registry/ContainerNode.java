// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

/** A node that holds other nodes; the registry's own object stands behind it. */
public class ContainerNode extends Node
{
	private final Object _underlyingObject;

	public ContainerNode(String name, ContainerNode parent, ActionRegistry registry, Object underlyingObject)
	{
		super(name, parent, registry);
		_underlyingObject = underlyingObject;
	}

	public Object getUnderlyingObject()
	{
		return _underlyingObject;
	}
}
