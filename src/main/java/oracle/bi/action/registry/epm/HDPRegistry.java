/*
 * Supplies the directory tree to the action registry, one level per expansion. The registry root
 * has no underlying resource, so a folder reference named "\\" with the EXPAND action is built
 * from the registry's configured location. Any other node delegates to the HDPResource stored in
 * it. Startup and shutdown do nothing.
 */
package oracle.bi.action.registry.epm;

import java.util.logging.Level;

import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.InvalidLocationException;
import oracle.bi.action.registry.ActionRegistry;
import oracle.bi.action.registry.ChildNodeException;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;
import oracle.bi.action.registry.ProviderInitException;
import oracle.bi.action.registry.ProviderShutdownException;

public class HDPRegistry extends ActionRegistry
{
	private static final String HDP_ROOT_NODE		= "\\";
	private static final String FOLDER_EXPAND_ACTION	= "EXPAND";
	
	/**
	 * This action provider requires no initialization.
	 */
	public void startup() throws ProviderInitException
	{
		// no implementation
	}
	
	/**
	 * This action provider requires no shutdown.
	 */
	public void shutdown() throws ProviderShutdownException
	{
		// no implementation		
	}
	
	/**
	 * This action provider does not require a separate class loader.
	 */
	public boolean requiresClassLoader()
	{
		return false;
	}
	
	/**
	 * finds the children of the specified container node 
	 */
	public Node[] discoverChildren(ContainerNode parent) throws ChildNodeException
	{
		Node[] childNodes = null;
		Object underlyingObject = parent.getUnderlyingObject();
		try
		{
			// Root case: children are fetched from the configured location on every expansion.
			if(parent.equals(getRegistryNode()))
			{
				HDPFolderRef folderRef = new HDPFolderRef(HDP_ROOT_NODE, FOLDER_EXPAND_ACTION, getRegistryInfo().getLocation());
				childNodes = folderRef.getChildren(this, parent);
			}
			else if(underlyingObject != null)
			{
				HDPResource resource = (HDPResource)underlyingObject;
				childNodes = resource.getChildren(this, parent);
			}		
		}
		catch (InvalidLocationException lExc)
		{
			// A bad configured location is only logged; the method then returns null, as it does
			// for a non-root node without an underlying object.
			getLogger().logActionFrameworkException(lExc, Level.WARNING);
		}
		catch(RemoteServiceException serviceExc)
		{
			getLogger().logActionFrameworkException(serviceExc, Level.WARNING);
			// Remote failures are logged and turned into a ChildNodeException that names the
			// parent's path.
			throw new ChildNodeException("Service unavailable", parent.getPath().toString());
		}
		return childNodes;
	}
}
