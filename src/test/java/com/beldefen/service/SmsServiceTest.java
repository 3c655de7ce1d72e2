/*
 * Tests the SMS service returned by SmsServiceFactory against a local HTTP server that
 * SmsWebService.start brings up before each test and that is stopped after it. The server accepts
 * only the two sender codes passed to start. It records each delivered message in the static
 * DELIVERED list as "ECCode Mobile Content". The tests check the status and message codes in the
 * result map, that the factory's class matches CommonUtil.SMS_SEND_SERVICE and is reused, and the
 * output of the test and testSendSms programs. The last test checks that a stopped server gives an
 * AxisFault to the caller.
 */
package com.beldefen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.eshore.am.common.util.CommonUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis2.AxisFault;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zjyd.SmsWebService;

public class SmsServiceTest
{
	private HttpServer server;

	@Before
	public void startStandIn() throws Exception
	{
		// DELIVERED is static and shared by every test, so it is cleared before each run;
		// otherwise the exact-list assertions would see messages sent by earlier tests.
		SmsWebService.DELIVERED.clear();
		// "999", used in refusalsGiveTheirCodes, is not one of these codes, so sending with it is
		// answered with status 2.
		server = SmsWebService.start("106900000000000000", "13800000001");
	}

	@After
	public void stopStandIn()
	{
		server.stop(0);
	}

	private static Map<String, String> param(String receiverNbr, String content, String sendNbr)
	{
		Map<String, String> param = new HashMap<String, String>();
		param.put("RECEIVER_NBR", receiverNbr);
		param.put("CONTENT", content);
		param.put("SEND_NBR", sendNbr);
		return param;
	}

	@Test
	public void sendsEachFieldUnderItsName() throws Exception
	{
		ISmsService service = SmsServiceFactory.getInstance();
		Map<String, String> first = service.sendMsg(param("13800000000", "第一条", "106900000000000000"));
		Map<String, String> second = service.sendMsg(param("13900000000", "第二条", "13800000001"));
		assertEquals("0", first.get("status"));
		assertEquals("成功", first.get("message"));
		assertEquals("0", second.get("status"));
		// The list order follows the call order, and each entry shows SEND_NBR sent as ECCode,
		// RECEIVER_NBR as Mobile and CONTENT as Content.
		assertEquals(Arrays.asList("106900000000000000 13800000000 第一条", "13800000001 13900000000 第二条"),
				SmsWebService.DELIVERED);
	}

	@Test
	public void factoryMakesAndKeepsTheConfiguredService() throws Exception
	{
		ISmsService service = SmsServiceFactory.getInstance();
		// The test expects the instance's class to be the one named in sms.properties, and a
		// second call to return the same object.
		assertEquals(CommonUtil.SMS_SEND_SERVICE, service.getClass().getName());
		assertSame(service, SmsServiceFactory.getInstance());
	}

	@Test
	public void testProgramPrintsStatus()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped to capture what the program prints, and the finally block
		// puts it back even if sendMsg throws.
		System.setOut(new PrintStream(printed));
		try
		{
			test.sendMsg(param("13800000000", "测试短信发送", "106900000000000000"));
		}
		finally
		{
			System.setOut(out);
		}
		// the stand-in prints its delivery line first, in the same JVM
		assertTrue(printed.toString().trim().endsWith(System.lineSeparator() + "0"));
	}

	@Test
	public void testSendSmsProgramDelivers()
	{
		testSendSms.sendMsg(param("13800000000", "测试短信发送", "13800000001"));
		assertEquals(Arrays.asList("13800000001 13800000000 测试短信发送"), SmsWebService.DELIVERED);
	}

	@Test
	public void refusalsGiveTheirCodes() throws Exception
	{
		// The server checks for an empty mobile number before it checks the sender code, so this
		// call gets 4 even though its sender code is known.
		Map<String, String> noMobile = SmsServiceFactory.getInstance().sendMsg(param("", "测试", "13800000001"));
		assertEquals("4", noMobile.get("status"));
		assertEquals("手机号码不能为空", noMobile.get("message"));
		Map<String, String> unknown = SmsServiceFactory.getInstance().sendMsg(param("13800000000", "测试", "999"));
		assertEquals("2", unknown.get("status"));
		assertEquals("不存在该集团客户", unknown.get("message"));
		// Neither refusal adds a line to DELIVERED.
		assertTrue(SmsWebService.DELIVERED.isEmpty());
	}

	@Test(expected = AxisFault.class)
	public void transportFaultReachesCaller() throws Exception
	{
		// With the server stopped before the call, the connection fails, and the test expects that
		// failure to reach the caller as an AxisFault rather than as a status in the map.
		server.stop(0);
		SmsServiceFactory.getInstance().sendMsg(param("13800000000", "测试", "13800000001"));
	}
}
