/*
 * Turns rows already held as lists of maps into joined strings, beans or a single map. Bean
 * building is handed to a BeanProcessor, and every processor made with the no-argument
 * constructor, the shared singleton included, uses one static default BeanProcessor.
 */
package com.galretec.foundation.common.utils.db.spring;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 结果集处理
 */
public class BasicRowProcessor implements RowProcessor {

	/**
	 * 默认BeanProcessor
	 */
	private static final BeanProcessor defaultConvert = new BeanProcessor();

	/**
	 * 单例BasicRowProcessor
	 */
	private static final BasicRowProcessor instance = new BasicRowProcessor();

	/**
	 * 获取唯一实例
	 */
	public static BasicRowProcessor instance() {
		return instance;
	}

	/**
	 * 创建BasicRowProcessor对象.
	 */
	public BasicRowProcessor() {
		this(defaultConvert);
	}

	/**
	 * 使用BeanProcessor创建BasicRowProcessor对象.
	 */
	public BasicRowProcessor(BeanProcessor convert) {
		this.convert = convert;
	}

	private final BeanProcessor convert;

	/**
	 * 将结果集合转成字符串列表，多个字段以指定字符连接
	 * 
	 * @param rs
	 *            结果集合
	 * @param joinString
	 *            连接字符串
	 * @return 字符串列表
	 */
	@SuppressWarnings("unchecked")
	public List<String> toStringList(List<Map> rs, String joinString) throws SQLException {
		List<String> results = new ArrayList<String>();
		String str = "";

		// A null separator is treated as empty, so values are simply run together.
		if (joinString == null) joinString = "";
		Iterator it = null;
		for (int i = 0; i < rs.size(); i++) {
			Map entity = rs.get(i);
			// Values are joined in the map's own key iteration order, and each key must be a
			// String or the cast below throws ClassCastException.
			it = entity.keySet().iterator();
			str = "";

			while (it.hasNext()) {
				String key = (String) it.next();
				Object value = entity.get(key);
				String v = "";
				// A null value adds an empty string, so its position still gets a separator.
				if (value != null) v = value.toString();
				str = str + v + joinString;
			}
			// Cuts the single trailing separator: a row {a=1, b=null} joined with "," builds "1,,"
			// and yields "1,".
			if (!joinString.equals("") && str.length() > 0) {
				results.add(str.substring(0, str.length() - joinString.length()));
			} else {
				results.add(str);
			}
		}
		return results;
	}

	/**
	 * 将结果集合转成字符串，多个字段以指定字符连接
	 * 
	 * @param rs
	 *            结果集合
	 * @param joinString
	 *            连接字符串
	 * @return 字符串
	 */
	public String toString(List<Map> rs, String joinString) throws SQLException {
		// Every row is converted even though only the first is returned, and an empty list gives
		// "".
		List<String> s_rs = toStringList(rs, joinString);
		if (rs.size() > 0) {
			return s_rs.get(0);
		} else {
			return "";
		}
	}

	/**
	 * 结果集的当前行转换为对象(使用注解方法转成对象)
	 */
	public Object toBean(List<Map> rs, Class type) throws SQLException {
		return this.convert.toBean(rs, type);
	}

	/**
	 * 结果集的每一行转换为相应的对象，最后组成对象列表(使用注解方法转成对象)
	 */
	@SuppressWarnings("unchecked")
	public List toBeanList(List<Map> rs, Class type) throws SQLException {
		return this.convert.toBeanList(rs, type);
	}

	/**
	 * 将结果集的第一条信息转成Map
	 * 
	 * @param rs
	 *            结果集合，以MAP形式存在
	 * @return 第一条数据的MAP
	 */
	public Map toMap(List<Map> rs) throws SQLException {
		if (rs.size() > 0) {
			return rs.get(0);
		} else {
			// Callers get null, not an empty map, when there are no rows.
			return null;
		}

	}
}
