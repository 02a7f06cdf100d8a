// Stand-in: layout-engine model class (not served); only the markers the validators read.
package model;

public interface TemplateCompanion {
}
