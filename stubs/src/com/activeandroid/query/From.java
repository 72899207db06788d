// Stand-in for ActiveAndroid (com.activeandroid), not served by any reachable registry:
// the FROM part of a query with its WHERE clauses, order and limit; builds the SQL with
// bound arguments and runs it.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> arguments = new ArrayList<>();
    private String orderBy;
    private String limit;

    From(Class<T> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Replaces the WHERE clause and its arguments. */
    public From<T> where(String clause) {
        where.setLength(0);
        arguments.clear();
        where.append(clause);
        return this;
    }

    public From<T> where(String clause, Object... args) {
        where(clause);
        Collections.addAll(arguments, args);
        return this;
    }

    public From<T> and(String clause) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(clause);
        return this;
    }

    public From<T> and(String clause, Object... args) {
        and(clause);
        Collections.addAll(arguments, args);
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From<T> limit(int limit) {
        return limit(String.valueOf(limit));
    }

    public From<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder(delete ? "DELETE FROM " : "SELECT * FROM ")
                .append(ActiveAndroid.getTableName(type));
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!delete && orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (!delete && limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }

    public String[] getArguments() {
        String[] args = new String[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            Object arg = arguments.get(i);
            if (arg instanceof Boolean) {
                args[i] = (Boolean) arg ? "1" : "0";
            } else if (arg instanceof Model) {
                args[i] = String.valueOf(((Model) arg).getId());
            } else {
                args[i] = String.valueOf(arg);
            }
        }
        return args;
    }

    /** Runs the query: the matching rows of a SELECT; a DELETE removes its rows and returns null. */
    public List<T> execute() {
        if (delete) {
            SQLiteUtils.execSql(toSql(), (Object[]) getArguments());
            return null;
        }
        return SQLiteUtils.rawQuery(type, toSql(), getArguments());
    }

    /** The first matching row, or null. */
    public T executeSingle() {
        if (delete) {
            execute();
            return null;
        }
        // This stub restores the earlier limit after the query. The library's executeSingle calls
        // limit(1) and leaves that limit set on the builder.
        String previous = limit;
        limit = "1";
        List<T> rows = execute();
        limit = previous;
        return rows.isEmpty() ? null : rows.get(0);
    }
}
