// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.invoke;

public enum ActionParameterType
{
	STRING("string");

	private final String _typeName;

	ActionParameterType(String typeName)
	{
		_typeName = typeName;
	}

	public String getTypeName()
	{
		return _typeName;
	}
}
