// Stand-in for the Oracle BI Action Framework (the host) class of this name: only what the plug-in calls.
package oracle.bi.action.ws.types;

/** An action definition: its parameters, its implementation and its assignments. */
public class ActionType
{
	private ParametersType _parameters;
	private URLActionType _implementation;
	private AssignmentsType _assignments;

	public ParametersType getParameters()
	{
		return _parameters;
	}

	public void setParameters(ParametersType parameters)
	{
		_parameters = parameters;
	}

	public URLActionType getImplementation()
	{
		return _implementation;
	}

	public void setImplementation(URLActionType implementation)
	{
		_implementation = implementation;
	}

	public AssignmentsType getAssignments()
	{
		return _assignments;
	}

	public void setAssignments(AssignmentsType assignments)
	{
		_assignments = assignments;
	}
}
