/*
 * An empty class with no fields or methods; User holds one through setPlaceholder.
 */
package za.co.pelvarix.roadtrip.model;

public class Placeholder {

}
