// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.invoke;

public class ParameterMismatchException extends Exception
{
	public ParameterMismatchException(java.util.Locale locale, String parameterName)
	{
		super("Parameter mismatch: " + parameterName);
	}
}
