// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.invoke;

import java.util.Locale;

import oracle.bi.action.ws.types.StringAssign;

public class ActionParameter
{
	private final String _name;
	private final ActionParameterType _type;
	private final int _order;
	private Object _value;

	public ActionParameter(String name, ActionParameterType type, int order)
	{
		_name = name;
		_type = type;
		_order = order;
	}

	/** Takes the assignment's first value. */
	public void setValue(StringAssign assign, Locale locale)
	{
		_value = assign.getValue().get(0);
	}

	public Object getValue()
	{
		return _value;
	}

	public String getValueAsString(Locale locale)
	{
		return String.valueOf(_value);
	}

	public ActionParameterType getParameterTargetType()
	{
		return _type;
	}

	public String getName()
	{
		return _name;
	}

	public int getOrder()
	{
		return _order;
	}
}
