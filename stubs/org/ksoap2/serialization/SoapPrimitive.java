// Stand-in for the ksoap2 SOAP client: a simple value of an answer, kept as its text.
package org.ksoap2.serialization;

public class SoapPrimitive {
	final String value;

	/**
	 * Keeps only the text; ksoap2's SoapPrimitive also holds the value's namespace and name.
	 */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
