// Replacement for xUtils 2's Selector, written from the app's caller (LoginPresenter): the entity
// class to read and one "column op value" condition, whose value DbUtils binds as a parameter.
package com.lidroid.xutils.db.sqlite;

public class Selector {

    private final Class<?> entityType;
    private String whereColumn;
    private String whereOp;
    private Object whereValue;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        whereColumn = column;
        whereOp = op;
        whereValue = value;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** " WHERE "column" op ?", or "" without a condition. */
    public String getWhereSql() {
        return whereColumn == null ? "" : " WHERE \"" + whereColumn + "\" " + whereOp + " ?";
    }

    public String[] getWhereArgs() {
        return whereColumn == null ? null : new String[]{String.valueOf(whereValue)};
    }
}
