// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.registry;

import oracle.bi.action.location.Location;

/** A registry's configuration: its name and the location of its directory. */
public class RegistryInfo
{
	private final String _name;
	private final Location _location;

	public RegistryInfo(String name, Location location)
	{
		_name = name;
		_location = location;
	}

	public String getName()
	{
		return _name;
	}

	public Location getLocation()
	{
		return _location;
	}
}
