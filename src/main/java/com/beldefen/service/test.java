/*
 * Console harness that sends one fixed SMS through the factory and prints the returned status
 * code. Its sendMsg helper sends only when the sms.service property is non-empty, and it prints a
 * message instead of throwing on any error.
 */
package com.beldefen.service;

import cn.eshore.am.common.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

public class test
{
	private static final String SMS_SEND_SERVICE = PropertiesUtil.getProp("sms.properties", "sms.service");
	public static void main(String[] args) throws Exception
	{
		Map<String,String> param = new HashMap<String,String>();
		param.put("RECEIVER_NBR", "13800000000");
		param.put("CONTENT", "测试短信发送");
		param.put("SEND_NBR", "106900000000000000");
		ISmsService service = SmsServiceFactory.getInstance();
		Map<String,String> retMap = service.sendMsg(param);
		System.out.println(retMap.get("status"));
	}
	
	public static void sendMsg(Map<String,String> param)
	{
		try
		{
			// Only this helper checks the property; the factory itself reads
			// CommonUtil.SMS_SEND_SERVICE, not this value.
			if(SMS_SEND_SERVICE != null && !SMS_SEND_SERVICE.equals("")){
    			ISmsService service = SmsServiceFactory.getInstance();
    			Map<String,String> retMap = service.sendMsg(param);
    			System.out.println(retMap.get("status"));
    		}else{
    			System.out.println("短信服务["+SMS_SEND_SERVICE+"]不存在" );
    		}
		}
		catch (Exception e)
		{
			System.out.println("短信服务["+SMS_SEND_SERVICE+"]异常" );
			e.printStackTrace();
		}
	}
}
