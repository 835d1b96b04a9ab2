// Stand-in for the registration web service, which can't be had: a small HTTP server on this machine
// that answers the SOAP 1.1 call KullaniciEkle (strings.xml: namespace, regUrl, regSoapAct, regMethodName),
// records each user it is sent (isim, mail, tel, sifre) and answers with that user's number.
// Start it with: java stubs/kayit/KayitSunucusu.java  (it listens on port 8085, where regUrl expects it)
package kayit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class KayitSunucusu {
	public static final int PORT = 8085;
	static final String NAMESPACE = "http://tempuri.org/";
	static final String METOD = "KullaniciEkle";
	static final String[] ALANLAR = { "isim", "mail", "tel", "sifre" };

	public final List<String[]> kullanicilar = new ArrayList<String[]>();
	final HttpServer sunucu;

	public KayitSunucusu() throws IOException {
		sunucu = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		sunucu.createContext("/kayit", this::cevapla);
		sunucu.start();
	}

	public void durdur() {
		sunucu.stop(0);
	}

	synchronized void cevapla(HttpExchange istek) throws IOException {
		int durum = 500;
		String govde = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Bilinmeyen istek</faultstring></soap:Fault>";
		try {
			DocumentBuilderFactory fabrika = DocumentBuilderFactory.newInstance();
			fabrika.setNamespaceAware(true);
			Document belge = fabrika.newDocumentBuilder().parse(istek.getRequestBody());
			Node cagri = belge.getElementsByTagNameNS(NAMESPACE, METOD).item(0);
			if (cagri != null && ("\"" + NAMESPACE + METOD + "\"").equals(istek.getRequestHeaders().getFirst("SOAPAction"))) {
				String[] kullanici = new String[ALANLAR.length];
				for (Node alan = cagri.getFirstChild(); alan != null; alan = alan.getNextSibling()) {
					int i = Arrays.asList(ALANLAR).indexOf(alan.getLocalName());
					if (i >= 0) {
						kullanici[i] = alan.getTextContent();
					}
				}
				kullanicilar.add(kullanici);
				durum = 200;
				govde = "<" + METOD + "Response xmlns=\"" + NAMESPACE + "\"><" + METOD + "Result>" + kullanicilar.size()
						+ "</" + METOD + "Result></" + METOD + "Response>";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		byte[] cevap = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ govde + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		istek.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		istek.sendResponseHeaders(durum, cevap.length);
		try (OutputStream out = istek.getResponseBody()) {
			out.write(cevap);
		}
	}

	public static void main(String[] args) throws IOException {
		new KayitSunucusu();
		System.out.println("Kayıt sunucusu: http://localhost:" + PORT + "/kayit");
	}
}
