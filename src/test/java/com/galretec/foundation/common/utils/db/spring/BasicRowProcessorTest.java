/*
 * Pins down the row processor's behaviour on lists of ordered maps keyed by column name. It checks
 * which conversions read only the first row and which read every row, and how the separator joins
 * values. It also covers what an empty list yields, how Integer values are parsed, and that each
 * conversion failure surfaces as SQLException. Most tests share the two rows id 1 name a and id 2
 * name b.
 */
package com.galretec.foundation.common.utils.db.spring;

import static org.junit.Assert.*;

import com.galretec.foundation.common.utils.db.annotation.DatabaseField;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BasicRowProcessorTest {

	public static class User {
		/**
		 * Non-null starting values tell an untouched field from a written one: -1 and "none"
		 * remain when a row's value is null or its key is absent.
		 */
		private Integer id = -1;
		private String name = "none";

		@DatabaseField(name = "id", type = "Integer")
		public Integer getId() { return id; }
		public void setId(Integer id) { this.id = id; }

		@DatabaseField(name = "name", type = "String")
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
	}

	public static class LongBean {
		/**
		 * Declares a type other than the documented Integer or String, so converting it is
		 * expected to throw SQLException.
		 */
		@DatabaseField(name = "id", type = "Long")
		public Long getId() { return null; }
		public void setId(Long id) { }
	}

	/**
	 * Has no no-argument constructor, so building it from a row is expected to throw.
	 */
	public static class NoDefaultConstructor {
		public NoDefaultConstructor(int x) { }
	}

	private final RowProcessor processor = BasicRowProcessor.instance();

	/**
	 * Reads alternating key and value arguments, so the count must be even.
	 */
	private static Map row(Object... kv) {
		Map m = new LinkedHashMap();
		for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
		return m;
	}

	private static List<Map> rows() {
		return Arrays.asList(row("id", 1, "name", "a"), row("id", 2, "name", "b"));
	}

	@Test
	public void toStringListJoinsEveryRow() throws SQLException {
		assertEquals(Arrays.asList("1,a", "2,b"), processor.toStringList(rows(), ","));
	}

	@Test
	public void toStringJoinsFirstRow() throws SQLException {
		assertEquals("1,a", processor.toString(rows(), ","));
	}

	@Test
	public void toBeanMapsFirstRow() throws SQLException {
		User u = (User) processor.toBean(rows(), User.class);
		assertEquals(Integer.valueOf(1), u.getId());
		assertEquals("a", u.getName());
	}

	@Test
	public void toBeanListMapsEveryRow() throws SQLException {
		List list = processor.toBeanList(rows(), User.class);
		assertEquals(2, list.size());
		assertEquals(Integer.valueOf(2), ((User) list.get(1)).getId());
		assertEquals("b", ((User) list.get(1)).getName());
	}

	@Test
	public void toMapGivesFirstRow() throws SQLException {
		List<Map> rs = rows();
		// assertSame requires the first row map itself, not a copy.
		assertSame(rs.get(0), processor.toMap(rs));
	}

	@Test
	public void convertsThroughCallersBeanProcessor() throws SQLException {
		final User made = new User();
		// newInstance hands back one pre-built User, and the test checks that this exact object is
		// returned with its name filled from the row.
		RowProcessor own = new BasicRowProcessor(new BeanProcessor() {
			@Override
			protected Object newInstance(Class c) {
				return made;
			}
		});
		assertSame(made, own.toBean(rows(), User.class));
		assertEquals("a", made.getName());
	}

	@Test
	public void joinRules() throws SQLException {
		// A null separator puts nothing between values, so id 1 and name a give "1a".
		assertEquals("1a", processor.toString(rows(), null));
		assertEquals("1::a", processor.toString(rows(), "::"));
	}

	@Test
	public void emptyResult() throws SQLException {
		List<Map> empty = new ArrayList<Map>();
		// No rows yield an empty string, while the map and bean conversions yield null.
		assertEquals("", processor.toString(empty, ","));
		assertNull(processor.toMap(empty));
		assertNull(processor.toBean(empty, User.class));
	}

	@Test
	public void integerTrimmedAndNullOrAbsentLeftUnset() throws SQLException {
		// In the first row " 7 " is trimmed to 7 and the null name leaves "none". The second row
		// has no id key, so id stays -1.
		List list = processor.toBeanList(Arrays.asList(row("id", " 7 ", "name", null), row("name", "x")), User.class);
		User first = (User) list.get(0);
		User second = (User) list.get(1);
		assertEquals(Integer.valueOf(7), first.getId());
		assertEquals("none", first.getName());
		assertEquals(Integer.valueOf(-1), second.getId());
		assertEquals("x", second.getName());
	}

	@Test
	public void conversionErrorsEndInSQLException() {
		assertThrows(SQLException.class, () -> processor.toBean(Arrays.asList(row("id", "x")), User.class));
		assertThrows(SQLException.class, () -> processor.toBean(Arrays.asList(row("id", 1L)), LongBean.class));
		assertThrows(SQLException.class, () -> processor.toBean(rows(), NoDefaultConstructor.class));
	}
}
