/*
 * Keeps an encoded polyline string and decodes it into c_2 points, one for each latitude and
 * longitude pair.
 */
package com.soltezo.model.detail;

import com.codename1.h.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 *  Класс {@code Polyline} полилиния.
 *
 */

public class Polyline
{
    private String encoded;

    public Polyline()
    {
        super();
    }

    public void setEncoded(String value)
    {
        encoded = value;
    }

    // каждая координата хранится как разность с предыдущей,
    // по 5 бит на символ со смещением 63, в масштабе 1e5
    public List<c_2> decodePoints()
    {
        List < c_2 > polylinePoints = new ArrayList < c_2 > ();
        // The encoded string must be set first; an empty string yields an empty list.
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len)
        {
            int shift = 0, result = 0;
            int b;

            // After subtracting 63, a value of 32 or more carries a continuation bit, and the
            // five-bit groups are joined least significant first.
            do
            {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // A set low bit marks a negative delta stored inverted: result 3 gives -2, while
            // result 4 gives 2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            lat += dlat;
            shift = 0;
            result = 0;

            do
            {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

            lng += dlng;

            // Running totals are scaled down, so lat 3850000 becomes 38.5.
            c_2 point = new c_2(
                                    lat / 100000d,
                                    lng / 100000d
            );

            polylinePoints.add(point);
        }

        return polylinePoints;
    }
}
