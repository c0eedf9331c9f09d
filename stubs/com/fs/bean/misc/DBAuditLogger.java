// Stands in for the absent in-house framework (com.fs.bean.misc): written from the project's callers.
package com.fs.bean.misc;

import java.sql.Connection;

/**
 * Writes one audit row to tauditlog per execute(), from the values set before it.
 */
public class DBAuditLogger {

	private Object relatable;
	private String owner;
	private String process;
	private String action;
	private String content;
	private long time;
	private boolean logging;
	private int seqno;

	public void setRelatable(Object relatable) {
		this.relatable = relatable;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/*- true also writes the row to the trace. -*/
	public void setLogging(boolean logging) {
		this.logging = logging;
	}

	public void setSeqno(int seqno) {
		this.seqno = seqno;
	}

	/*- Returns the rows written (1). -*/
	public int execute(Connection conn) throws Exception {
		KnSQL sql = new KnSQL(this);
		sql.append("insert into tauditlog (seqno,owner,process,action,content,logtime) ");
		sql.append("values(?seqno,?owner,?process,?action,?content,?logtime)");
		sql.setParameter("seqno", seqno);
		sql.setParameter("owner", owner);
		sql.setParameter("process", process);
		sql.setParameter("action", action);
		sql.setParameter("content", content);
		sql.setParameter("logtime", time);
		int rows = sql.executeUpdate(conn);
		if (logging) {
			Trace.info(relatable, "audit seqno=" + seqno + ",owner=" + owner + ",process=" + process
					+ ",action=" + action + ",content=" + content + ",logtime=" + time);
		}
		return rows;
	}
}
