// Stand-in for Oracle's XML parser (oracle.xml.parser.v2): hands on to the JDK's namespace-aware SAX parser.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SAXParser
{
	private final XMLReader _reader;

	public SAXParser()
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try
		{
			_reader = factory.newSAXParser().getXMLReader();
		}
		catch (ParserConfigurationException | SAXException exc)
		{
			throw new IllegalStateException(exc);
		}
	}

	public void setFeature(String name, boolean value) throws SAXException
	{
		_reader.setFeature(name, value);
	}

	public void setContentHandler(ContentHandler handler)
	{
		_reader.setContentHandler(handler);
	}

	public void setErrorHandler(ErrorHandler handler)
	{
		_reader.setErrorHandler(handler);
	}

	public void parse(InputStream in) throws IOException, SAXException
	{
		_reader.parse(new InputSource(in));
	}
}
