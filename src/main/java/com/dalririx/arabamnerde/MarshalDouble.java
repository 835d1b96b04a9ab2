/*
 * Maps xsd:double to Double for the envelope; register ties both the Double class and the XSD name
 * to this marshal, so writes and reads both reach it.
 */
package com.dalririx.arabamnerde;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

// xsd:double değerlerini Double olarak okur ve yazar
public class MarshalDouble implements Marshal {

	public Object readInstance(XmlPullParser parser) throws IOException, XmlPullParserException {
		// nextText consumes the element's text up to its end tag, and text that is not a number
		// throws NumberFormatException.
		return Double.parseDouble(parser.nextText());
	}

	public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
		writer.text(instance.toString());
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping(SoapEnvelope.XSD, "double", Double.class, this);
	}

}
