/*
 * Contract for fetching database configuration rows as maps from variable query arguments.
 */
package com.galretec.foundation.common.utils.db.spring;

import java.util.List;
import java.util.Map;

public interface DBConfigService {
	/**
	 * 查询数据库配置
	 */
	public List<Map> findDBConfig(Object... obj);
}
