/*
 * Console harness that loads the class named by sms.service directly by reflection, bypassing the
 * factory's cached instance. It sends one fixed SMS with that class and prints the status.
 */
package com.beldefen.service;

import cn.eshore.am.common.util.PropertiesUtil;

import java.util.HashMap;
import java.util.Map;

public class testSendSms {
	private static final String SEND_SERVICE = PropertiesUtil.getProp("sms.properties", "sms.service");
	
	public static void main(String[] args){
    	Map<String,String> param = new HashMap<String,String>();
		param.put("RECEIVER_NBR", "13800000000");
		param.put("CONTENT", "测试短信发送");
		param.put("SEND_NBR", "13800000001");
		sendMsg(param);
		
	}
	public static void sendMsg(Map<String,String> param){
		try{
			if(SEND_SERVICE != null && !SEND_SERVICE.equals("")){
    			// A new instance is created on every call, and an unknown class name or one that
    			// does not implement ISmsService ends in the catch block below.
    			Class classObject = Class.forName(SEND_SERVICE);
    			ISmsService service = (ISmsService)classObject.newInstance();
    			Map<String,String> retMap = service.sendMsg(param);
    			System.out.println(retMap.get("status"));
    		}else{
    			System.out.println("短信服务["+SEND_SERVICE+"]不存在" );
    		}
			
		}catch(Exception e){
			System.out.println("短信服务["+SEND_SERVICE+"]异常" );
			e.printStackTrace();
		}
	}
}
