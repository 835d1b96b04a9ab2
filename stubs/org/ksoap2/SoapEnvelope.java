// Stand-in for the ksoap2 SOAP client, which no reachable registry serves: only what RegService
// and MarshalDouble call. Its envelope names the SOAP 1.1 and XML Schema namespaces; it speaks SOAP 1.1 alone.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/**
	 * The version is ignored here; ksoap2 keeps it and chooses namespaces by it.
	 */
	public SoapEnvelope(int version) {
	}
}
