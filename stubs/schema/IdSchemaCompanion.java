// Stand-in: layout-engine schema class (not served); only the markers the validators read.
package schema;

public interface IdSchemaCompanion {
}
