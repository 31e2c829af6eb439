package com.galretec.foundation.common.utils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库字段注解，标在public的getter上
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DatabaseField {
	/**
	 * 结果集中的字段名(行Map的key)
	 */
	String name();

	/**
	 * 字段类型："Integer"或"String"
	 */
	String type();
}
