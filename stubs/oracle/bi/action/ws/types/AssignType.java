// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

public class AssignType
{
	private String _name;

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}
}
