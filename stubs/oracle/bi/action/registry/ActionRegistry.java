// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

import oracle.bi.action.logging.ActionFrameworkLogger;

/** An action registry that the host loads; the host configures it through setRegistryInfo. */
public abstract class ActionRegistry
{
	private RegistryInfo _info;
	private ContainerNode _root;

	public void setRegistryInfo(RegistryInfo info)
	{
		_info = info;
		_root = new ContainerNode(info.getName(), null, this, null);
	}

	public RegistryInfo getRegistryInfo()
	{
		return _info;
	}

	/** The registry's root node, named after the registry. */
	public ContainerNode getRegistryNode()
	{
		return _root;
	}

	public ActionFrameworkLogger getLogger()
	{
		return ActionFrameworkLogger.getContextLogger();
	}

	public abstract void startup() throws ProviderInitException;

	public abstract void shutdown() throws ProviderShutdownException;

	public abstract boolean requiresClassLoader();

	public abstract Node[] discoverChildren(ContainerNode parent) throws ChildNodeException;
}
