/*
 * Passes two in-memory rows, shaped like query results keyed by column name, through each
 * conversion of the shared row processor and prints what each returns. The nested service builds
 * the rows, the bean class marks its getters with a column name and type, and main hands the same
 * list to every conversion.
 */
import com.galretec.foundation.common.utils.db.annotation.DatabaseField;
import com.galretec.foundation.common.utils.db.spring.BasicRowProcessor;
import com.galretec.foundation.common.utils.db.spring.DBConfigService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例：以内存中的行代替查询结果
 */
public class Example {

	/**
	 * 数据库配置
	 */
	public static class DBConfig {
		private Integer id;
		private String name;

		@DatabaseField(name = "id", type = "Integer")
		public Integer getId() { return id; }
		public void setId(Integer id) { this.id = id; }

		@DatabaseField(name = "name", type = "String")
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }

		public String toString() { return "DBConfig(id=" + id + ", name=" + name + ")"; }
	}

	/**
	 * 内存中的配置查询
	 */
	static class MemoryDBConfigService implements DBConfigService {
		/**
		 * Ignores its arguments and builds a new two-row list on every call.
		 */
		public List<Map> findDBConfig(Object... obj) {
			List<Map> rs = new ArrayList<Map>();
			rs.add(row(1, "master"));
			rs.add(row(2, "slave"));
			return rs;
		}

		private Map row(Integer id, String name) {
			// A LinkedHashMap keeps the columns in insertion order, id before name, and the joined
			// output follows that order.
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("id", id);
			m.put("name", name);
			return m;
		}
	}

	public static void main(String[] args) throws Exception {
		List<Map> rs = new MemoryDBConfigService().findDBConfig();
		BasicRowProcessor p = BasicRowProcessor.instance();
		System.out.println("toStringList: " + p.toStringList(rs, ","));
		System.out.println("toString:     " + p.toString(rs, ","));
		// toBean converts only the first row, here id 1 named master.
		System.out.println("toBean:       " + p.toBean(rs, DBConfig.class));
		System.out.println("toBeanList:   " + p.toBeanList(rs, DBConfig.class));
		System.out.println("toMap:        " + p.toMap(rs));
	}
}
