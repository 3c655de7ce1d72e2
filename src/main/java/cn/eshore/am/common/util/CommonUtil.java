/*
 * Holds the SMS service class name, read once from sms.properties when the class loads; it is null
 * if the file or the key is missing.
 */
package cn.eshore.am.common.util;

public class CommonUtil
{
	/**
	 * 短信服务实现类(sms.properties中的sms.service)
	 */
	public static String SMS_SEND_SERVICE = PropertiesUtil.getProp("sms.properties", "sms.service");
}
