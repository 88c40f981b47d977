package oracle.bi.action.registry.epm;

import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.InvalidLocationException;
import oracle.bi.action.location.Location;
import oracle.bi.action.registry.ActionRegistry;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;

/**
 * Base for folder and resource entries. Both keep their action links without the sso_token
 * parameter.
 */
public abstract class HDPResource 
{
	/*
	 * Constants
	 */
	private final static String SSO_TOKEN = "sso_token";	
	
	/*
	 * Members
	 */
	private String _name;
	
	public HDPResource(String name)
	{
		_name = name;
	}
	
	public String getName()
	{
		return _name;
	}
	
	/**
	 * Obtain children resources/folders in the current container. In case the container has no children 
	 * or if the current node represents a resource, an empty child array is returned.
	 * @param registry
	 * @param parent
	 * @return
	 * @throws RemoteServiceException Indicates that the datasource cannot be accessed to discover the children.
	 */
	public abstract Node[] getChildren(ActionRegistry registry, ContainerNode parent) throws RemoteServiceException;
	
	/**
	 * Configures the resource/folder with the action link. Associates a link to the resource/folder.
	 * @param actionName
	 * @param actionLink
	 */
	public abstract void setHyperionActionLink(String actionName, Location actionLink) throws InvalidLocationException;

	/**
	 * Returns the action link without the <tt>sso_token</tt> parameter.
	 * @param actionLink
	 * @return
	 */
	protected Location getTrimmedActionLink(Location actionLink) throws InvalidLocationException
	{
		// Declared to throw InvalidLocationException when the trimmed string does not form a
		// Location.
		String sUrl = actionLink.getLocationAsString();
		sUrl = removeUrlParam(sUrl,SSO_TOKEN);
		return new Location(sUrl);
	}
	
	/**
	 * Removes the specified named parameter from urlString
	 * @param sUrl The url that holds the specified parameter
	 * @param sParamName The name of the parameter 
	 * @return URL string with specified parameter removed 
	 */
	protected String removeUrlParam(String sUrl, String sParamName)
	{
		// Only the first occurrence of the name is considered, and a match at index 0 is left
		// alone. Everything from the name up to the next '&' is removed, along with an '&' just
		// before it. Example: "h?a=1&sso_token=x&b=2" becomes "h?a=1&b=2", and "h?sso_token=x"
		// becomes "h?".
		int iStartIndex = sUrl.indexOf(sParamName);
		if(iStartIndex > 0)
		{
			// find the end of the parameter
			int iEndIndex = sUrl.indexOf("&", iStartIndex);
			String sLastPart = "";
			if (iEndIndex > 0)
	        {
	            // keep the parameters following the removed one
	        	sLastPart = sUrl.substring(iEndIndex);
	        }
			sUrl = sUrl.substring(0, iStartIndex);
	        if ( sUrl.endsWith("&") )
	        {
	            sUrl = sUrl.substring(0, sUrl.length()-1);
	        }
			sUrl = sUrl + sLastPart;
		}
		return sUrl;
	}
	
	/**
	 * Appends a URL parameter to the URL
	 * @param sUrl URL to which a parameter is to be appended
	 * @param sParamName Name of the parameter
	 * @param sParamValue Value of the parameter
	 * @return The modified URL string
	 */
	protected String appendUrlParam(String sUrl, String sParamName, String sParamValue)
	{
		StringBuffer buff = new StringBuffer(sUrl);
		int iStartIndex = sUrl.indexOf("?");
		if(iStartIndex == -1) // No parameters available
			buff.append("?");
		// The name and value are appended as given, without URL encoding.
		buff.append("&");
		buff.append(sParamName);
		buff.append("=");
		buff.append(sParamValue);
		return buff.toString();
	}	
}
