package zjyd;

import cn.eshore.am.common.util.PropertiesUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for the Zhejiang Mobile SMS web service, which can't be reached here. It listens at the
 * port and path of zjyd.sendUrl in sms.properties; its arguments are the group customer codes
 * (ECCode) it knows. A delivered message is printed as "ECCode Mobile Content" and kept in
 * {@link #DELIVERED}.
 */
public class SmsWebService
{
	public static final List<String> DELIVERED = new CopyOnWriteArrayList<String>();

	public static void main(String[] args) throws Exception
	{
		start(args);
	}

	public static HttpServer start(String... ecCodes) throws Exception
	{
		final List<String> codes = Arrays.asList(ecCodes);
		URI url = URI.create(PropertiesUtil.getProp("sms.properties", "zjyd.sendUrl"));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			String result;
			String ns = PropertiesUtil.getProp("sms.properties", "zjyd.OMNamespace");
			String name = PropertiesUtil.getProp("sms.properties", "zjyd.OMNamespace.method");
			try
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS("*", "Body").item(0);
				Element call = (Element) body.getElementsByTagNameNS("*", "*").item(0);
				String ecCode = text(call, "ECCode");
				String mobile = text(call, "Mobile");
				if (mobile.trim().isEmpty())
				{
					result = "4";
				}
				else if (!codes.contains(ecCode))
				{
					result = "2";
				}
				else
				{
					String line = ecCode + " " + mobile + " " + text(call, "Content");
					System.out.println(line);
					DELIVERED.add(line);
					result = "0";
				}
			}
			catch (Exception e)
			{
				result = "3";
			}
			byte[] reply = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
					+ "<" + name + "Response xmlns=\"" + ns + "\"><SmsSendResult>" + result + "</SmsSendResult></"
					+ name + "Response></soap:Body></soap:Envelope>").getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(reply);
			}
		});
		server.start();
		return server;
	}

	private static String text(Element call, String name)
	{
		return call.getElementsByTagNameNS(call.getNamespaceURI(), name).item(0).getTextContent();
	}
}
