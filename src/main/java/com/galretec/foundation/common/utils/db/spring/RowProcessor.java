package com.galretec.foundation.common.utils.db.spring;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * 结果集处理接口
 */
public interface RowProcessor {
	/**
	 * 将结果集合转成字符串列表，多个字段以指定字符连接
	 */
	public List<String> toStringList(List<Map> rs, String joinString) throws SQLException;

	/**
	 * 将结果集合转成字符串，多个字段以指定字符连接
	 */
	public String toString(List<Map> rs, String joinString) throws SQLException;

	/**
	 * 结果集的当前行转换为对象
	 */
	public Object toBean(List<Map> rs, Class type) throws SQLException;

	/**
	 * 结果集的每一行转换为相应的对象，最后组成对象列表
	 */
	public List toBeanList(List<Map> rs, Class type) throws SQLException;

	/**
	 * 将结果集的第一条信息转成Map
	 */
	public Map toMap(List<Map> rs) throws SQLException;
}
