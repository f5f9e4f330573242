/* Stand-in for DBFlow 4 (not served by any registry here): a name written into a query as given (rawBuilder), e.g. "*". */
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {

    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static Builder rawBuilder(String name) {
        return new Builder(name);
    }

    public String getQuery() {
        return name;
    }

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public NameAlias build() {
            return new NameAlias(name);
        }
    }
}
