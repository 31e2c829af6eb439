/*
 * Builds objects of a given class from row maps by reflection. A new instance is made, then each
 * public method carrying DatabaseField is matched to a row key by the annotation's name. The row
 * value is converted by the annotation's type and passed to the setter derived from that method's
 * name. toBean uses only the first row, and toBeanList converts every row in order.
 */
package com.galretec.foundation.common.utils.db.spring;

import com.galretec.foundation.common.utils.db.annotation.DatabaseField;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 注解转换
 */
public class BeanProcessor {
	/**
	 * 将当前行转成对象，使用DatabaseField注解方式转成对象
	 */
	public Object toBean(List<Map> rs, Class type) throws SQLException {
		if (rs.size() > 0) {
			Map entity = rs.get(0);
			return this.createBean(entity, type);

		} else {
			// An empty list yields null, not an empty bean.
			return null;
		}

	}

	/**
	 * 将每一行转成对象，最后组成对象列表,使用DatabaseField注解方式转成对象
	 */
	public List toBeanList(List<Map> rs, Class type) throws SQLException {
		List results = new ArrayList();
		for (int i = 0; i < rs.size(); i++) {
			Map entity = rs.get(i);
			results.add(this.createBean(entity, type));
		}
		return results;

	}

	/**
	 * 将map转成对象类型
	 * 
	 * @param entity
	 *            一行数据
	 * @param _class
	 *            目标类型
	 */
	private Object createBean(Map entity, Class _class) throws SQLException {
		Object bean = this.newInstance(_class);
		try {
			Method[] methods = _class.getMethods();

			// getMethods returns only public methods, inherited ones included.
			Set<Method> set = new HashSet<Method>();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].isAnnotationPresent(DatabaseField.class)) set.add(methods[i]);
			}

			for (Method m : set) {
				DatabaseField df = m.getAnnotation(DatabaseField.class);
				String name = df.name();

				// A missing key or a null value leaves that property as the constructor set it.
				if (entity.containsKey(name)) {
					Object v = entity.get(name);
					if (v != null) {
						Class cargs[] = new Class[1];
						String type = df.type();
						Object para[] = new Object[1];
						if ("Integer".equals(type)) {
							cargs[0] = Integer.class;
							// The text is trimmed before parsing, so " 42 " becomes 42.
							// Non-numeric text fails and is rethrown as SQLException.
							para[0] = new Integer(v.toString().trim());

						} else if ("String".equals(type)) {
							cargs[0] = String.class;
							para[0] = v.toString();
						}
						// 由注解所在的getter推出对应的setter
						String setMethod = m.getName().replaceFirst("get", "set");

						Method setter = _class.getMethod(setMethod, cargs);
						setter.invoke(bean, para);
					}
				}
			}
		} catch (Exception e) {
			// Only the message is kept; the original exception is not attached as the cause.
			throw new SQLException(e.getMessage());
		}
		return bean;
	}

	/**
	 * 得到一个对象新实例
	 */
	protected Object newInstance(Class c) throws SQLException {
		try {
			// The target class needs an accessible no-argument constructor.
			return c.newInstance();

		} catch (InstantiationException e) {
			throw new SQLException("Cannot create " + c.getName() + ": " + e.getMessage());

		} catch (IllegalAccessException e) {
			throw new SQLException("Cannot create " + c.getName() + ": " + e.getMessage());
		}
	}
}
