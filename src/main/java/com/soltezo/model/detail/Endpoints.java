/*
 * Holds an origin and a destination as b_2 values, each null until its setter runs; Transfer
 * extends this class.
 */
package com.soltezo.model.detail;

import com.codename1.location.b_2;

/**
 *  Класс {@code Endpoints} определяющий конечные точки
 *
 */

public class Endpoints
{
    private b_2 origin;
    private b_2 destination;

    public Endpoints()
    {
        super();
    }

    public void setOrigin(b_2 value)
    {
        origin = value;
    }

    public void setDestination(b_2 value)
    {
        destination = value;
    }

}
