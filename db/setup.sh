#!/usr/bin/env bash
# Starts a private PostgreSQL cluster on a loopback port and loads the schema and sample rows.
# Installs Debian's postgresql package when initdb is missing. Safe to run again.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
PGPORT=${PGPORT:-55432}
PGDATA=${PGDATA:-/tmp/security-pgdata}
DBNAME=${DBNAME:-smart}

bindir=$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1 || true)
if [ -z "$bindir" ] || [ ! -x "$bindir/initdb" ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
	bindir=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
fi

# initdb and the server refuse root: run them as the postgres user then.
as_pg() {
	if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}

if [ ! -s "$PGDATA/PG_VERSION" ]; then
	mkdir -p "$PGDATA"
	[ "$(id -u)" = 0 ] && chown postgres "$PGDATA"
	as_pg "$bindir/initdb" -D "$PGDATA" -A trust -U postgres >/dev/null
fi
if ! as_pg "$bindir/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
	as_pg "$bindir/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w \
		-o "-p $PGPORT -k $PGDATA -c listen_addresses=127.0.0.1" start >/dev/null
fi

psql_pg() { PGOPTIONS=--client-min-messages=warning psql -h 127.0.0.1 -p "$PGPORT" -U postgres -v ON_ERROR_STOP=1 -q "$@"; }
if [ -z "$(psql_pg -d postgres -tAc "select 1 from pg_database where datname='$DBNAME'")" ]; then
	psql_pg -d postgres -c "create database $DBNAME"
fi
psql_pg -d "$DBNAME" -f "$here/schema.sql"
psql_pg -d "$DBNAME" -f "$here/sample.sql"
echo "database $DBNAME on 127.0.0.1:$PGPORT"
