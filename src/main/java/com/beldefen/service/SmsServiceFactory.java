/*
 * Creates the shared SMS sender by reflection from the class name in CommonUtil.SMS_SEND_SERVICE,
 * using the built-in default class name when that setting is null or blank.
 */
package com.beldefen.service;

import cn.eshore.am.common.util.CommonUtil;

/**
 *description 短信工厂
 */
public class SmsServiceFactory{
	private static ISmsService service = null;
	private static final String DEFAULT_SMS_SERVICE = "com.beldefen.service.SmsServiceGXImpl";
	
	public static ISmsService getInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException{
		String smsServiceClass = CommonUtil.SMS_SEND_SERVICE;
		Class classObject = null;
		// Only the first call loads the class; later calls return the cached instance even if the
		// configured name has changed since.
		if (service == null){
			if (smsServiceClass == null || smsServiceClass.trim().equals("")){
				smsServiceClass =DEFAULT_SMS_SERVICE;
			}
			classObject = Class.forName(smsServiceClass);
			service = (ISmsService)classObject.newInstance();
		}
		
		return service;
	}
}
