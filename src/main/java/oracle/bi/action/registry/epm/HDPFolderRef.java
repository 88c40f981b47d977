/*
 * Builds the child list of a remote directory folder. The folder's link, with its sso_token
 * parameter removed, receives a form POST carrying the account's user name and password. The XML
 * reply is parsed by HDPResponseHandler into HDPResource objects, which getChildren wraps as
 * ContainerNodes under the parent. A folder made with the single-argument constructor has no link,
 * so setHyperionActionLink must run before children are fetched; otherwise reading the link at
 * getChildrenFromHyperionServer's start fails.
 */
package oracle.bi.action.registry.epm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import oracle.bi.action.config.types.AccountType;
import oracle.bi.action.invoke.ConfigException;
import oracle.bi.action.invoke.RemoteServiceException;
import oracle.bi.action.location.InvalidLocationException;
import oracle.bi.action.location.Location;
import oracle.bi.action.logging.ActionFrameworkLogger;
import oracle.bi.action.registry.ActionRegistry;
import oracle.bi.action.registry.ContainerNode;
import oracle.bi.action.registry.Node;
import oracle.bi.action.security.AccountResolver;
import oracle.bi.action.util.RegistryPath;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.SAXException;

public class HDPFolderRef extends HDPResource
{
	/**
	 * Form field names for the POST body, plus the query parameter removed from every link before
	 * it is stored or called.
	 */
	private static final String SSO_USERNAME = "sso_username";
	private static final String SSO_PASSWORD = "sso_password";
	private static final String SSO_TOKEN = "sso_token";
	private static final String ENC_UTF_8 = "UTF-8";
	private String _actionName;
	private Location _actionLink;
	
	/**
	 * HDPResponseHandler uses this for each folder element and sets the link later, when the
	 * folder's action element ends.
	 */
	public HDPFolderRef(String folderName)
	{
		super(folderName);
	}
	
	/**
	 * Sets the Hyperion action details
	 * @param folderName
	 * @param actionName
	 * @param actionLink
	 */
	public HDPFolderRef(String folderName, String actionName, Location actionLink) throws InvalidLocationException
	{
		super(folderName);
		_actionName = actionName;
		_actionLink = getTrimmedActionLink(actionLink);
	}
	
	/**
	 * Each call overwrites the single stored link, unlike HDPResourceRef, which keeps one link per
	 * action name.
	 */
	public void setHyperionActionLink(String actionName, Location actionLink) throws InvalidLocationException
	{
		_actionName = actionName;
		_actionLink = this.getTrimmedActionLink(actionLink);
	}
	
	public String getActionName()
	{
		return _actionName;
	}
	
	public Location getActionLink()
	{
		return _actionLink;
	}
	
	/**
	 * Every child, whether folder or resource, becomes a ContainerNode that holds the HDPResource
	 * as its underlying object; HDPRegistry.discoverChildren later casts that object back to
	 * expand it. A reply with no folder or resource elements gives an empty array.
	 */
	public Node[] getChildren(ActionRegistry registry, ContainerNode parent) throws RemoteServiceException
	{
		List<ContainerNode> lResources = new ArrayList<ContainerNode>();
		for(HDPResource resource : getChildrenFromHyperionServer(parent.getPath()))
		{
			ContainerNode resourceNode = new ContainerNode(resource.getName(), parent, registry, 
				resource);
			lResources.add(resourceNode);
		}		
		return lResources.toArray(new ContainerNode[lResources.size()]);
	}
	
	public ArrayList<HDPResource> getChildrenFromHyperionServer(RegistryPath registryPath) throws RemoteServiceException
	{
		HDPResponseHandler responseHandler = new HDPResponseHandler();
		HttpURLConnection httpConnection = null;
		PrintWriter writer = null;
		String url = _actionLink.getURL().toExternalForm();
		try
		{
			// Need to get the credentials from the map and add them to post request
			AccountType account = AccountResolver.getAccount(registryPath);
			URL urlToCall = this.getURLToInvoke(url);
			httpConnection = (HttpURLConnection)urlToCall.openConnection();
			httpConnection.setDoOutput(true);
			httpConnection.setDoInput(true);
			httpConnection.setRequestMethod("POST");
			PasswordCredential credential = null;
			try
			{
				// Retrieve the credential for the account
				String credentialKey = account.getCredentialkey();
				credential = AccountResolver.getCredentials(credentialKey);
				// A missing credential and a store lookup failure both end as hdpconfigerror
				// carrying the credential key; only the lookup failure is logged.
				if(credential == null)
					throw new RemoteServiceException(Locale.getDefault(),"hdpconfigerror",account.getCredentialkey());
			}
			catch (JpsException excCredentialLookupError)
			{
				ActionFrameworkLogger.getContextLogger().logSystemException(excCredentialLookupError, Level.WARNING, 
					HDPFolderRef.class, "getChildrenFromHyperionServer", "credentialsLookupError", new String[]{account.getCredentialkey(),
					"oracle.bi.actions"});
				throw new RemoteServiceException(Locale.getDefault(), "hdpconfigerror", account.getCredentialkey(), excCredentialLookupError);
			}
			// Each name and value is URL-encoded, so user "a b" with password "x&y" is sent as
			// sso_username=a+b&sso_password=x%26y.
			StringBuffer buff = new StringBuffer();
			buff.append(URLEncoder.encode(HDPFolderRef.SSO_USERNAME, HDPFolderRef.ENC_UTF_8));
			buff.append("=");
			buff.append(URLEncoder.encode(credential.getName(), HDPFolderRef.ENC_UTF_8));
			buff.append("&");
			buff.append(URLEncoder.encode(HDPFolderRef.SSO_PASSWORD, HDPFolderRef.ENC_UTF_8));
			buff.append("=");
			buff.append(URLEncoder.encode(new String(credential.getPassword()), HDPFolderRef.ENC_UTF_8));
			OutputStream out = httpConnection.getOutputStream();
			writer = new PrintWriter(new OutputStreamWriter(out, HDPFolderRef.ENC_UTF_8));
			writer.write(buff.toString());
			writer.flush();
			// Any status outside 200–299, such as 302 or 401, is raised with the URL and code
			// before the body is read.
			int responseCode = httpConnection.getResponseCode();
			if(!(responseCode >= 200 && responseCode < 300))
				throw new RemoteServiceException(Locale.getDefault(), "hdpurlerror2", urlToCall.toExternalForm(), String.valueOf(responseCode));
			SAXParser saxParser = new SAXParser();
			try
			{
				// External entity resolution is switched off where the parser supports it; if it
				// refuses, parsing goes ahead with its defaults.
				saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch(SAXException excFeature)
			{
				// the parser does not support these features
			}
			// The same handler gathers the resources and receives parse errors, so a SAX error
			// ends as hdpsaxerror.
			saxParser.setContentHandler(responseHandler);
			saxParser.setErrorHandler(responseHandler);		
			saxParser.parse(httpConnection.getInputStream());
		}
		catch(ConfigException configExc)
		{
			throw new RemoteServiceException(Locale.getDefault(), "hdpconfigerror", configExc.getLocalizedMessage(), configExc);
		}
		catch(MalformedURLException mExc)
		{
			throw new RemoteServiceException(Locale.getDefault(), "hdpurlerror", url, mExc);
		}
		catch(IOException ioExc)
		{
			throw new RemoteServiceException(Locale.getDefault(), "hdpreaderror", url, ioExc);
		}
		catch(SAXException saxExc)
		{
			throw new RemoteServiceException(Locale.getDefault(), "hdpsaxerror", saxExc.getLocalizedMessage(), saxExc);
		}
		finally
		{
			// Runs on success and on every exception path, so the connection is released even when
			// parsing fails.
			if(httpConnection != null)
				httpConnection.disconnect();
			if(writer != null)
				writer.close();
		}
		return responseHandler.getResources();
	}

	/**
	 * Retrieve a URL for invoking a Hyperion action/service. This method removes the 
	 * <tt>sso_token</tt> parameter from the URL. 
	 * @param url
	 * @return Trimmed URL suited for invoking a Hyperion action/service
	 * @throws MalformedURLException
	 */
	private URL getURLToInvoke(String url) throws MalformedURLException
	{
		String urlToCall = this.removeUrlParam(url, SSO_TOKEN);
		return new URL(urlToCall);
	}
}
