// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

public class UrlType
{
	private String _value;

	public String getValue()
	{
		return _value;
	}

	public void setValue(String value)
	{
		_value = value;
	}
}
