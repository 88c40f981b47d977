// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

import java.util.ArrayList;
import java.util.List;

public class AssignmentsType
{
	private final List<AssignType> _assign = new ArrayList<AssignType>();

	public List<AssignType> getAssign()
	{
		return _assign;
	}
}
