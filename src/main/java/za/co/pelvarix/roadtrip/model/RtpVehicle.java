package za.co.pelvarix.roadtrip.model;

/**
 * Empty type, the element type of Member's vehicles list, which nothing reads or writes.
 */
public class RtpVehicle {

}
