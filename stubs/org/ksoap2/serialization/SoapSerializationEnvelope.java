// Stand-in for the ksoap2 SOAP client: writes the request's SOAP 1.1 envelope and reads the
// answer's first value, through the Marshal mapped to a property's type or an answer's xsi:type.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Properties are written in the call's namespace, as .NET services read them. */
	public boolean dotNet;
	SoapObject bodyOut;
	Object response;
	final Map<Object, Marshal> marshals = new HashMap<Object, Marshal>();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void addMapping(String namespace, String name, Class<?> type, Marshal marshal) {
		marshals.put(type, marshal);
		marshals.put("{" + namespace + "}" + name, marshal);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = (SoapObject) soapObject;
	}

	public Object getResponse() {
		return response;
	}

	public void write(XmlSerializer writer) throws IOException {
		writer.startDocument("UTF-8", null);
		writer.setPrefix("soap", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Body");
		writer.setPrefix("n0", bodyOut.namespace);
		writer.startTag(bodyOut.namespace, bodyOut.name);
		String namespace = dotNet ? bodyOut.namespace : "";
		for (PropertyInfo property : bodyOut.properties) {
			// No xsi:type attributes are written, unlike ksoap2, which adds them unless
			// implicitTypes is set.
			writer.startTag(namespace, property.name);
			Marshal marshal = marshals.get(property.type);
			if (marshal != null) {
				marshal.writeInstance(writer, property.value);
			} else if (property.value != null) {
				writer.text(property.value.toString());
			}
			writer.endTag(namespace, property.name);
		}
		writer.endTag(bodyOut.namespace, bodyOut.name);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.endDocument();
	}

	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("Body")) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("no SOAP Body");
			}
		}
		parser.nextTag();
		response = null;
		// A Fault in the Body is read here as an ordinary answer, so its first child's text
		// becomes the response; ksoap2 throws SoapFault instead.
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			String type = parser.getAttributeValue(XSI, "type");
			Marshal marshal = null;
			if (type != null) {
				int colon = type.indexOf(':');
				String prefix = colon < 0 ? null : type.substring(0, colon);
				marshal = marshals.get("{" + parser.getNamespace(prefix) + "}" + type.substring(colon + 1));
			}
			response = marshal != null ? marshal.readInstance(parser) : new SoapPrimitive(parser.nextText());
		}
	}
}
