package com.beldefen.service;

import java.util.Map;

/**
 * 短信服务
 * 
 */
public interface ISmsService
{ 
	/**
	 * 短信调用
	 * @param param 参数：RECEIVER_NBR 号码；CONTENT 短信内容；SEND_NBR 接入号码；
	 * @return 发送结果(status, message)
	 * @throws Exception
	 */
	public Map<String,String> sendMsg(Map<String,String> param) throws Exception;    
	
}
