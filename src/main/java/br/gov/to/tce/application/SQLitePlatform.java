/*
 * EclipseLink DatabasePlatform subclass whose overrides only touch identity reads and schema
 * generation; all other SQL comes from DatabasePlatform unchanged.
 */
package br.gov.to.tce.application;

import java.io.IOException;
import java.io.Writer;

import org.eclipse.persistence.internal.databaseaccess.FieldTypeDefinition;
import org.eclipse.persistence.platform.database.DatabasePlatform;
import org.eclipse.persistence.queries.ValueReadQuery;
import org.eclipse.persistence.tools.schemaframework.FieldDefinition;

/**
 * EclipseLink platform for the SQLite units. An IDENTITY id is declared INTEGER, so with the
 * table's PRIMARY KEY it is the rowid. SQLite has no ALTER TABLE ADD CONSTRAINT, so foreign keys
 * are left out and unique constraints go into CREATE TABLE. Index names are per database in SQLite,
 * while the models name theirs per table (index1), so each gets its table's name in front.
 */
public class SQLitePlatform extends DatabasePlatform {

    @Override
    public boolean supportsIdentity() {
        return true;
    }

    @Override
    public ValueReadQuery buildSelectQueryForIdentity() {
        // EclipseLink runs this right after an insert to read the id the database generated for
        // that row.
        return new ValueReadQuery("select last_insert_rowid()");
    }

    @Override
    public void printFieldTypeSize(Writer writer, FieldDefinition field, FieldTypeDefinition fieldType, boolean identity) throws IOException {
        // The bare word INTEGER is written with no size, whatever Java type the id maps to, so an
        // Integer id and a Long id both produce INTEGER.
        if (identity) {
            writer.write("INTEGER");
        } else {
            super.printFieldTypeSize(writer, field, fieldType, identity);
        }
    }

    @Override
    public boolean supportsForeignKeyConstraints() {
        return false;
    }

    @Override
    public boolean requiresUniqueConstraintCreationOnTableCreate() {
        return true;
    }

    @Override
    public String buildCreateIndex(String fullTableName, String indexName, String qualifier, boolean isUnique, String... columnNames) {
        // Example: index1 on table Edital is created as Edital_index1, so index1 on two tables no
        // longer collide.
        return super.buildCreateIndex(fullTableName, fullTableName + "_" + indexName, qualifier, isUnique, columnNames);
    }
}
