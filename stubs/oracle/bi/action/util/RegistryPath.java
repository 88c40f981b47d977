// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.util;

import java.util.ArrayList;
import java.util.List;

/** The names from a registry's root node down to a node. */
public class RegistryPath
{
	private final List<String> _names = new ArrayList<String>();

	public RegistryPath(RegistryPath parent, String name)
	{
		if (parent != null)
			_names.addAll(parent._names);
		_names.add(name);
	}

	public String getRegistryName()
	{
		return _names.get(0);
	}

	public String toString()
	{
		return String.join("/", _names);
	}
}
