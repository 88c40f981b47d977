// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

import java.util.ArrayList;
import java.util.List;

public class ParametersType
{
	private final List<ParameterType> _parameter = new ArrayList<ParameterType>();
	private boolean _allowExtraParameters;

	public List<ParameterType> getParameter()
	{
		return _parameter;
	}

	public void setAllowExtraParameters(boolean allowExtraParameters)
	{
		_allowExtraParameters = allowExtraParameters;
	}
}
