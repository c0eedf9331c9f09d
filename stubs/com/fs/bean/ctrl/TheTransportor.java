// Stands in for the absent in-house framework (com.fs.bean.ctrl): written from the project's callers.
package com.fs.bean.ctrl;

import java.sql.Connection;
import java.util.Enumeration;

import com.fs.bean.gener.BeanMap;
import com.fs.bean.gener.BeanSchema;
import com.fs.bean.misc.DBConnection;
import com.fs.bean.util.BeanFormat;
import com.fs.bean.util.GlobalBean;

/**
 * Runs a bean against its data class: the bean's class name + "Mapper" names the data class,
 * which does the database work in one transaction; its members come back into the bean as text.
 */
public class TheTransportor {

	public static BeanTransport transport(GlobalBean global, BeanSchema bean) throws Exception {
		BeanMap mapper = (BeanMap) Class.forName(bean.getClass().getName() + "Mapper")
				.getDeclaredConstructor().newInstance();
		BeanData data = (BeanData) Class.forName(mapper.getMapClass())
				.getDeclaredConstructor().newInstance();
		data.init(global);
		data.obtain(bean);
		Connection conn = DBConnection.getConnection(global.getFsSection());
		try {
			conn.setAutoCommit(false);
			int rows = data.execute(conn);
			conn.commit();
			Enumeration<String> names = data.names();
			while (names.hasMoreElements()) {
				String name = names.nextElement();
				bean.setMember(data.mapper(name), text(data.getMember(name)));
			}
			bean.setEffectedTransactions(rows);
			global.setSuccess(true);
			return new BeanTransport(true);
		} catch (Exception ex) {
			conn.rollback();
			global.setThrowable(ex);
			throw ex;
		} finally {
			conn.close();
		}
	}

	/*- The text a bean holds for a data value: dates as dd/MM/yyyy. -*/
	private static String text(Object value) {
		if (value == null) return null;
		BeanFormat format = new BeanFormat();
		if (value instanceof java.sql.Timestamp) return format.formatDate((java.util.Date) value, "dd/MM/yyyy HH:mm:ss");
		if (value instanceof java.sql.Time) return format.formatDate((java.util.Date) value, "HH:mm:ss");
		if (value instanceof java.util.Date) return format.formatDate((java.util.Date) value, "dd/MM/yyyy");
		return String.valueOf(value);
	}
}
