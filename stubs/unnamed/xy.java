// Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served): posts a SOAP 1.1 envelope and parses the reply (JDK only).
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class xy {

    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    final String url;

    public xy(String url) {
        this.url = url;
    }

    /** Sends envelope's request as soapAction and stores the reply body's first element in envelope.a. */
    public void a(String soapAction, xw envelope) throws IOException {
        byte[] body = write((xu) envelope.request).getBytes("UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            con.setFixedLengthStreamingMode(body.length);
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
            int status = con.getResponseCode();
            InputStream in = status == HttpURLConnection.HTTP_OK ? con.getInputStream() : con.getErrorStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            Element first = null;
            try {
                first = bodyChild(reply);
            } catch (Exception e) {
                if (status == HttpURLConnection.HTTP_OK) {
                    throw new IOException("Unreadable SOAP reply: " + e.getMessage());
                }
            }
            if (first != null && "Fault".equals(first.getLocalName())) {
                // A fault becomes a plain IOException holding the faultstring, where ksoap2 throws
                // a SoapFault that carries the fault's parts.
                throw new IOException("SOAP Fault: " + text(first, "faultstring"));
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            envelope.a = first == null ? null : convert(first);
        } finally {
            con.disconnect();
        }
    }

    static String write(xu request) {
        // Always writes a SOAP 1.1 envelope and ignores the envelope's version, whereas ksoap2
        // picks the envelope namespace from that version.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"").append(SOAP_ENV).append("\">")
                .append("<soap:Body><").append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.c_(); i++) {
            String key = request.keys.get(i);
            // Each property goes out as untyped text through String.valueOf with no xsi:type
            // attribute, unlike ksoap2's default serializer, which writes typed elements.
            xml.append('<').append(key).append('>').append(escape(String.valueOf(request.a_(i))))
                    .append("</").append(key).append('>');
        }
        return xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /** First element inside the soap:Body of the reply. */
    static Element bodyChild(byte[] reply) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler()); // report errors by exception only, not on stderr
        Document doc = builder.parse(new ByteArrayInputStream(reply));
        for (Element part : children(doc.getDocumentElement())) {
            if ("Body".equals(part.getLocalName())) {
                List<Element> inside = children(part);
                return inside.isEmpty() ? null : inside.get(0);
            }
        }
        throw new IOException("No soap:Body in reply");
    }

    /** Element with child elements (or with nothing) -> xu; element with text -> xv. */
    static Object convert(Element element) {
        List<Element> kids = children(element);
        String text = element.getTextContent();
        if (kids.isEmpty() && text != null && text.trim().length() > 0) {
            return new xv(text);
        }
        xu object = new xu(element.getNamespaceURI(), element.getLocalName());
        for (Element kid : kids) {
            object.b(kid.getLocalName(), convert(kid));
        }
        return object;
    }

    static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static String text(Element parent, String localName) {
        for (Element kid : children(parent)) {
            if (localName.equals(kid.getLocalName())) {
                return kid.getTextContent();
            }
        }
        return "";
    }
}
