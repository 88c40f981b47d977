// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.location;

public class InvalidLocationException extends Exception
{
	public InvalidLocationException(String location)
	{
		super("Not a URL: " + location);
	}
}
