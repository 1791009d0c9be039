/*
 * Interface with no members, serving only as a type marker.
 */
package survey.api;

public interface Marker {}
