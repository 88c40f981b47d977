// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

import java.util.ArrayList;
import java.util.List;

public class StringAssign extends AssignType
{
	private final List<String> _value = new ArrayList<String>();

	public List<String> getValue()
	{
		return _value;
	}
}
