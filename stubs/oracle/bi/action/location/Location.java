// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.location;

import java.net.MalformedURLException;
import java.net.URL;

public class Location
{
	private final URL _url;

	public Location(String location) throws InvalidLocationException
	{
		try
		{
			_url = new URL(location);
		}
		catch (MalformedURLException exc)
		{
			throw new InvalidLocationException(location);
		}
	}

	public String getLocationAsString()
	{
		return _url.toExternalForm();
	}

	public URL getURL()
	{
		return _url;
	}
}
