package oracle.bi.action.registry.epm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.bi.action.invoke.ActionParameter;
import oracle.bi.action.invoke.ActionParameterType;
import oracle.bi.action.invoke.ParameterMismatchException;
import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.Location;
import oracle.bi.action.registry.ActionRegistry;
import oracle.bi.action.registry.ActionTargetNode;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.ws.types.ActionType;
import oracle.bi.action.ws.types.AssignType;
import oracle.bi.action.ws.types.AssignmentsType;
import oracle.bi.action.ws.types.ParameterType;
import oracle.bi.action.ws.types.ParametersType;
import oracle.bi.action.ws.types.StringAssign;
import oracle.bi.action.ws.types.URLActionType;
import oracle.bi.action.ws.types.UrlRequestType;
import oracle.bi.action.ws.types.UrlType;

/**
 * Leaf action that opens its link on the client with GET. Query parameters in the link become
 * declared action parameters.
 */
public class HyperionComponentActionNode extends ActionTargetNode 
{
	/*
	 * Members
	 */
	private Location _actionURL;
	
	public HyperionComponentActionNode(String name, Location url, 
		ContainerNode parent, ActionRegistry registry)
	{
		super(name, parent, registry,url);
		_actionURL = url;
	}
	
	public ActionType getActionDefinition() throws RemoteServiceException
	{
		URLActionType urlAction = new URLActionType();
		urlAction.setRegistryPath(getPath().toString());
		urlAction.setExecuteOnClient(true);
		urlAction.setRequest(UrlRequestType.GET);
		// A limit of 2 splits only at the first '?', so any later '?' stays in the query.
		String[] urlParts = _actionURL.getURL().toExternalForm().split("\\?", 2);
		// extra parameters are allowed
		ParametersType parameters = new ParametersType();
		parameters.setAllowExtraParameters(true);
		ActionParameter[] actionParams = new ActionParameter[0];
		ArrayList<ParameterType> params = new ArrayList<ParameterType>();
		ArrayList<AssignType> assigns = new ArrayList<AssignType>();
		// A link with no query, or an empty one, declares no parameters and keeps the base URL
		// unchanged.
		if(urlParts.length > 1 && urlParts[1].length() > 0)
		{
			String queryPart = urlParts[1];
			try
			{
				actionParams = getParametersFromQueryString(queryPart);
				for(int i=0;i<actionParams.length;i++)
				{
					ParameterType param = new ParameterType();
					param.setName(actionParams[i].getName());
					param.setOrder(actionParams[i].getOrder());
					param.setType(actionParams[i].getParameterTargetType().getTypeName());
					params.add(param);
					// Only parameters that had a value in the link get an assignment, which
					// carries that value.
					if(actionParams[i].getValue() != null)
					{
						StringAssign assign = new StringAssign();
						assign.setName(actionParams[i].getName());
						String value = actionParams[i].getValueAsString(Locale.getDefault());
						assign.getValue().add(value);
						assigns.add(assign);
					}
				}
				parameters.getParameter().addAll(params);
			}
			catch(ParameterMismatchException excBadParam)
			{
				throw new RemoteServiceException(Locale.getDefault(), "urlActionBadParams", 
					_actionURL.getURL().toExternalForm());
			}			
		}
		String url = getTokenizedURL(urlParts[0], params);
		UrlType actionURL = new UrlType();
		actionURL.setValue(url);
		urlAction.setUrl(actionURL);
		ActionType action = new ActionType();
		action.setParameters(parameters);
		action.setImplementation(urlAction);
		AssignmentsType assignsType = new AssignmentsType();
		if(assigns.size() > 0)
			assignsType.getAssign().addAll(assigns);
		action.setAssignments(assignsType);
		return action;
	}

	/**
	 * Retrieve a URL with replacement tokens for the input parameters in the request URL.
	 * @param baseURL The base part of the URL.
	 * @param actionParams List of parameters defined in the request URL
	 * @return Tokenized URL
	 */
	private String getTokenizedURL(String baseURL,
		List<ParameterType> actionParams)
	{
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(baseURL);
		if(actionParams.size() > 0)
		{
		  // The first parameter follows '?', and the rest follow '&'.
		  String separator = "?";
		  for(ParameterType param : actionParams)
		  {
		    urlBuilder.append(separator);
		    urlBuilder.append(param.getName());
		    urlBuilder.append("=@{");
		    urlBuilder.append(param.getName());
		    urlBuilder.append("}");
		    separator = "&";
		  }
		}
		return urlBuilder.toString();
	}
	
	/**
	 * Decodes the query string to individual parameters based on separators such as "&" ansd "="
	 * @param queryString
	 * @return Array of action parameters.
	 * @throws ParameterMismatchException Thrown in cases of invalid URL parameter values
	 */
	private ActionParameter[] getParametersFromQueryString(String queryString) throws ParameterMismatchException 
	{
		// split drops trailing empty pieces, so "a=1&" yields one parameter.
		String[] params = queryString.split("&"); // We have a parameters list
		ActionParameter[] actionParams = new ActionParameter[params.length];
		// Orders are 1-based and follow each parameter's position in the query.
		for(int i=0;i<params.length;i++)
		{
			StringAssign assignValue = null;
			// A limit of 2 keeps any further '=' in the value, so "x=a=b" names x with value
			// "a=b". A name with no '=' or with an empty value gets no value.
			String[] paramParts = params[i].split("=", 2);
			String paramName = paramParts[0];
			if(paramParts.length == 2 && paramParts[1].length() > 0) // we should have name and value only
			{
				assignValue = new StringAssign();
				assignValue.setName(paramName);
				assignValue.getValue().add(paramParts[1]);
			}
			// Add an assignValue only if the url contains a parameter value.
			ActionParameter paramWithValue = new ActionParameter(paramName, ActionParameterType.STRING, i+1);
			// assign value will be null if no parameter values are supplied with the URL
			if(assignValue != null)
			{
				try
				{
					paramWithValue.setValue(assignValue, Locale.getDefault());
				}
				catch(IllegalArgumentException exc)
				{
					// A value the parameter rejects becomes a ParameterMismatchException naming
					// it, which getActionDefinition reports as urlActionBadParams.
					throw new ParameterMismatchException(Locale.getDefault(), paramName);
				}
			}
			actionParams[i] = paramWithValue;
		}
		return actionParams;
	}
}
