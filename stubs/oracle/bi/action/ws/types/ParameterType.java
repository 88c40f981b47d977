// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

public class ParameterType
{
	private String _name;
	private int _order;
	private String _type;

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public void setOrder(int order)
	{
		_order = order;
	}

	public void setType(String type)
	{
		_type = type;
	}
}
