// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.invoke;

public class ConfigException extends Exception
{
	public ConfigException(String message)
	{
		super(message);
	}
}
