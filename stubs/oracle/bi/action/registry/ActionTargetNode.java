// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.Location;
import oracle.bi.action.ws.types.ActionType;

/** A leaf node: an action that the host can invoke. */
public abstract class ActionTargetNode extends Node
{
	protected ActionTargetNode(String name, ContainerNode parent, ActionRegistry registry, Location location)
	{
		super(name, parent, registry);
	}

	public abstract ActionType getActionDefinition() throws RemoteServiceException;
}
