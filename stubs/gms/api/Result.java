// Stand-in for the Play-services Result type (package gms.api in this code): the outcome of an API call.
package gms.api;

public interface Result {
}
