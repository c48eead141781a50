package za.co.pelvarix.roadtrip.c;

/**
 * Empty type, held by User but never serialized.
 */
public class Placeholder {

}
