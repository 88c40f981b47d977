// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.invoke;

import java.util.Locale;

/** The message names the message key and its arguments. */
public class RemoteServiceException extends Exception
{
	public RemoteServiceException(Locale locale, String key, String arg)
	{
		super(key + ": " + arg);
	}

	public RemoteServiceException(Locale locale, String key, String arg1, String arg2)
	{
		super(key + ": " + arg1 + ", " + arg2);
	}

	public RemoteServiceException(Locale locale, String key, String arg, Throwable cause)
	{
		super(key + ": " + arg, cause);
	}
}
