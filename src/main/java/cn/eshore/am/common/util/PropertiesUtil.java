/*
 * Reads one key from a properties file on the classpath, opening and loading the whole file again
 * on every call.
 */
package cn.eshore.am.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * @description 读取classpath下的属性文件
 */
public class PropertiesUtil
{
	/**
	 * @return 属性文件file中key的值, 文件或key不存在时返回null
	 */
	public static String getProp(String file, String key)
	{
		Properties props = new Properties();
		try (InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(file))
		{
			// A missing resource, a read failure and an absent key all give null, so a caller
			// can't tell these cases apart.
			if (in == null)
			{
				return null;
			}
			props.load(in);
		}
		catch (IOException e)
		{
			return null;
		}
		return props.getProperty(key);
	}
}
