package oracle.bi.action.registry.epm;

import java.util.ArrayList;
import java.util.logging.Level;

import oracle.bi.action.location.InvalidLocationException;
import oracle.bi.action.location.Location;
import oracle.bi.action.logging.ActionFrameworkLogger;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses Hyperion Directory Service XML response. This class handles the XML response returned by Hyperion Directory 
 * Service.
 */
public class HDPResponseHandler extends DefaultHandler
{
	private final static String FOLDER = "folder";
	private final static String RESOURCE = "resource";
	private final static String ACTION = "action";
	private final static String URL = "url";
	private final static String NAME = "name";
	
	private ArrayList<HDPResource> _resources = new ArrayList<HDPResource>();
	/**
	 * _resource is the folder or resource whose element is open. It is null between entries and
	 * after an invalid action link.
	 */
	private HDPResource _resource = null;
	private boolean _bProcessingUrl = false;
	private String _actionName = "";
	private StringBuffer _url = null;
	
	ArrayList<HDPResource> getResources()
	{
		return _resources;
	}

	/**
	 * <tt>SaxHandler</tt> interface method that is invoked at the start of 
	 * the document handled by this class.
	 */
    public void startDocument () 
    {
    	// nothing to do at the start of the doc
    }

    /**
     * <tt>SaxHandler</tt> interface method that is invoked at the end of the 
     * document handled by this class.
     */
    public void endDocument() 
    {
    	// nothing to do at the end of the doc    	
    }

    /**
     * Receives the start element event from the SAX parser. In other words, it is invoked with every occurance of
     * <code>&lt;tagname&gt;</code>
     * @param uri - Namespace URI.
     * @param name - Element name
     * @param qName - Element qualified name
     * @param atts - Attributes
     */
    public void startElement(String uri, String name, String qName, Attributes atts) 
    {
    	// Tags are matched on the name argument, ignoring case. A new folder or resource replaces
    	// any entry still open, so nesting is not kept.
    	if(FOLDER.equalsIgnoreCase(name))
    	{
    		String folderName = atts.getValue(NAME);
    		_resource = new HDPFolderRef(folderName);
    	}
    	else if(RESOURCE.equalsIgnoreCase(name))
    	{
    		String resourceName = atts.getValue(NAME);
    		_resource = new HDPResourceRef(resourceName);
    	}
    	else if(ACTION.equalsIgnoreCase(name))
    	{
    		_actionName = atts.getValue(NAME);
    	}
    	else if(URL.equalsIgnoreCase(name))
    	{
    		// The URL text starts empty, and characters() appends to it only while this flag is
    		// set.
    		_bProcessingUrl = true;
    		_url = new StringBuffer();
    	}
    }
    
    /**
     * Receives the end element event from the SAX parser. In other words, it is invoked with every occurance of
     * <code>&lt;/tagname&gt;</code>
     * @param uri - Namespace URI.
     * @param name - Element name
     * @param qName - Element qualified name
     */
    public void endElement(String uri, String name, String qName)
    {
    	// An entry is listed at its closing tag, after its actions have been attached.
    	if(FOLDER.equalsIgnoreCase(name) || RESOURCE.equalsIgnoreCase(name))
    	{
    		// a resource dropped for an invalid action link is not listed
    		if(_resource != null)
    			_resources.add(_resource);
    		_resource = null;
    	}
    	else if(ACTION.equalsIgnoreCase(name))
    	{
    		try
    		{
    			// An action outside an entry, or one with no url element, is logged and skipped.
    			if((_resource != null) && (_url != null))
    			{
		    		Location actionLink = new Location(_url.toString());
		    		// The resource has already been created. Now in case of the resource the
		    		// action within the resource is added to the resource. In case of the folder, a new 
		    		// reference is added as a child node to the folder.
		    		_resource.setHyperionActionLink(_actionName, actionLink);
    				
    			}
    			else
    			{
    				ActionFrameworkLogger.getContextLogger().logMessage(Level.FINE, this.getClass(), "endElement",
    					"Something amiss while parsing: End od action reached but no resource/url found!");
    			}
    		}
    		catch (InvalidLocationException ex)
    		{
    			// One bad link drops the whole entry. Later actions of that entry are then
    			// skipped, because _resource is now null.
    			_resource = null;
    			ActionFrameworkLogger.getContextLogger().logMessage(Level.FINE, this.getClass(), "endElement",
    				"Invalid location exception while parsing Hyperion Directory Service response");
    			ActionFrameworkLogger.getContextLogger().logActionFrameworkException(ex, Level.FINE);
    		}
    		// Reset the states
    		_actionName = "";
    		_url = null;
    	}
    	else if(URL.equalsIgnoreCase(name))
    	{
    		_bProcessingUrl = false;
    	}
    }

    /**
     * Listener method for character data.
     * @param ch - An array of characters
     * @param start - Start position in the array
     * @param length  - Number of characters to read from the array
     */
    public void characters(char[] ch, int start, int length)
    {
    	if(_bProcessingUrl && (_url != null))
    	{
    		// SAX may deliver one text node in several calls, so pieces are appended rather than
    		// assigned.
    		_url.append(ch, start, length);
    	}
    }
}
