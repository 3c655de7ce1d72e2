/*
 * Sends one SMS through an Axis2 web service call and turns the reply into a status/message map.
 * The endpoint, SOAP action, namespace and operation name are read once from sms.properties when
 * the class loads. sendMsg builds the operation element with three child fields from the caller's
 * map and sends it synchronously. It then parses the reply with dom4j and reads the SmsSendResult
 * child of the root.
 */
package com.beldefen.service;

import cn.eshore.am.common.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * @description 通过axis2 webservice客户端发送短信
 * 
 */
public class SmsServiceZjydImpl implements ISmsService
{
	private final static String SEND_URL = PropertiesUtil.getProp("sms.properties", "zjyd.sendUrl");
	private final static String SEND_ACTION = PropertiesUtil.getProp("sms.properties", "zjyd.sendAction");
	private final static String SEND_NAMESPACE = PropertiesUtil.getProp("sms.properties", "zjyd.OMNamespace");
	private final static String SEND_METHOD = PropertiesUtil.getProp("sms.properties", "zjyd.OMNamespace.method");
	
	@Override
	public Map<String, String> sendMsg(Map<String, String> param) throws Exception
	{
		Map<String, String> retMap = new HashMap<String, String>();
		// These defaults stay in place when the reply code is none of 0 to 4 or the XML fails to
		// parse, giving status "1" with a failure message.
		String status = "1";
		String message = "发送失败";
		ServiceClient sender = new ServiceClient();
		try
		{
			String receiverNbr = param.get("RECEIVER_NBR");// 号码
			String content = param.get("CONTENT");// 短信内容
			String sendNbr = param.get("SEND_NBR");// 发送号码
			EndpointReference endpointReference = new EndpointReference(SEND_URL);
			Options options = new Options();
			options.setAction(SEND_ACTION);
			options.setTo(endpointReference);
			sender.setOptions(options);
			OMFactory fac = OMAbstractFactory.getOMFactory();
			// The operation name serves both as the namespace prefix and as the local name of the
			// request element.
			OMNamespace omNs = fac.createOMNamespace(SEND_NAMESPACE, SEND_METHOD);
			OMElement data = fac.createOMElement(SEND_METHOD, omNs);
			// elementNames and elementValues are paired by index: SEND_NBR goes into ECCode,
			// RECEIVER_NBR into Mobile, and CONTENT into Content.
			String[] elementNames =
			{ "ECCode", "Mobile", "Content" };
			String[] elementValues =
			{ sendNbr, receiverNbr, content };
			for (int i = 0; i < elementNames.length; i++)
			{
				OMElement inner = fac.createOMElement(elementNames[i], omNs);
				inner.setText(elementValues[i]);
				data.addChild(inner);
			}
			// This is a blocking request/response call, and a transport or SOAP fault surfaces as
			// AxisFault.
			OMElement result = sender.sendReceive(data);
			Document document = DocumentHelper.parseText(result.toString());
			Element node = document.getRootElement();
			Element element = node.element("SmsSendResult");
			String statusMsg = element.getText();
			// Each known code from 0 to 4 sets status to the same digit along with its matching
			// message, so a reply text of "2" yields status "2". Any other text keeps the
			// defaults.
			if (statusMsg != null && statusMsg.equals("0"))
			{
				status = "0";
				message = "成功";
			}
			if (statusMsg != null && statusMsg.equals("1"))
			{
				status = "1";
				message = "地址没有访问权限";
			}
			if (statusMsg != null && statusMsg.equals("2"))
			{
				status = "2";
				message = "不存在该集团客户";
			}
			if (statusMsg != null && statusMsg.equals("3"))
			{
				status = "3";
				message = "出现异常";
			}
			if (statusMsg != null && statusMsg.equals("4"))
			{
				status = "4";
				message = "手机号码不能为空";
			}
		}
		catch (DocumentException e)
		{
			// A malformed reply is not thrown but reported as status "1", with the parser's
			// message appended.
			message = "xml解析异常:" + e.getMessage();
		}
		catch (AxisFault ex)
		{
			throw ex;
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			// This runs both on success and on rethrow, so the client's transport is released
			// before any exception leaves the method.
			sender.cleanupTransport();
			sender.cleanup();
		}
		retMap.put("status", status);// 返回状态码(0-成功,1-地址没有访问权限,2-不存在该集团客户,3-出现异常，4-手机号码不能为空)
		retMap.put("message", message);
		return retMap;

	}
}
