package oracle.bi.action.registry.epm;

import java.util.HashMap;
import java.util.Iterator;

import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.InvalidLocationException;
import oracle.bi.action.location.Location;
import oracle.bi.action.registry.ActionRegistry;
import oracle.bi.action.registry.ActionTargetNode;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;

/**
 * Represents a resource in a Hyperion directory. A resource is a leaf node in a Hyperion tree. This class is used a factory class
 * for <tt>HyperionComponentActionNode</tt>. Each action node represents an action provided by the resource.  
 *
 */
public class HDPResourceRef extends HDPResource
{
	/**
	 * Used to track actions associated with the Hyperion resource
	 */
	private HashMap<String,Location> _actionLinks = new HashMap<String,Location>();
	
	public HDPResourceRef(String name)
	{
		super(name);
	}
	
	@Override
	public void setHyperionActionLink(String actionName, Location actionLink) throws InvalidLocationException
	{
		// Links are keyed by action name, so a repeated name replaces the earlier link.
		_actionLinks.put(actionName, this.getTrimmedActionLink(actionLink));
	}
	
	@Override
	public Node[] getChildren(ActionRegistry registry, ContainerNode parent) throws RemoteServiceException
	{
		// Creates one action node per stored link, so an entry with no actions yields an empty
		// array. Node order follows HashMap iteration, not the order in which actions were added.
		int nodeCount = 0;
		Iterator<String> it = _actionLinks.keySet().iterator();
		ActionTargetNode[] nodes = new ActionTargetNode[_actionLinks.size()]; 
		while(it.hasNext())
		{
			String name = it.next();
			Location url = _actionLinks.get(name);
			nodes[nodeCount] = new HyperionComponentActionNode(name, url, parent, registry);
			nodeCount++;
		}
		return nodes;
	}
}
